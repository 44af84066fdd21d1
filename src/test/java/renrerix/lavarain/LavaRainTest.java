package renrerix.lavarain;

import static java.util.Arrays.asList;
import static org.bukkit.Bukkit.*;
import static org.bukkit.ChatColor.*;
import static org.bukkit.GameMode.*;
import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;

public class LavaRainTest {
	World world = new World(World.Environment.NORMAL);
	Player p;

	/**
	 * Players go into the static Bukkit.players list, which load() empties before every test.
	 */
	Player add(World w, int x, int y, GameMode mode) {
		players.add(new Player(new Location(w, x, y, 0), mode));
		return players.get(players.size() - 1);
	}

	@Before
	public void start() throws Exception {
		load();
		p = add(world, 0, 64, SURVIVAL);
	}

	@Test
	public void commands() {
		dispatch(p, "lavarain");
		dispatch(p, "lavarain pause");
		dispatch(p, "lavarain start");
		tick(1);
		dispatch(p, "lavarain start");
		dispatch(p, "lavarain stop");
		tick(20);
		dispatch(p, "lavarain start");
		assertEquals(RED + "/lavarain pause", p.messages.get(3));
		assertEquals(asList(RED + "/lavarain stop", GREEN + "Lava rain started.", RED + "Lava rain is already started.",
				GREEN + "Lava rain stopped.", GREEN + "Lava rain started."), p.messages.subList(6, p.messages.size()));
		// 1681 = 41 × 41, which is one square of drops from the single tick before stop.
		assertEquals(1681, world.particles.size());
	}

	@Test
	public void rainAndBurning() {
		World nether = new World(World.Environment.NETHER);
		// The creative player, the one at Y 50 under ground and the nether one under stone at Y 79
		// must not burn.
		List<Player> burn = asList(p, add(world, 1000, 100, ADVENTURE), add(nether, 1000, 64, SURVIVAL));
		add(world, 10, 64, CREATIVE);
		add(world, 400, 50, SURVIVAL);
		add(nether, 400, 64, SURVIVAL);
		nether.blocks.put(asList(1000, 80, 0), Material.STONE);
		nether.blocks.put(asList(400, 79, 0), Material.STONE);
		dispatch(p, "lavarain start");
		tick(10);
		int drops = 0;
		for (World w : asList(world, nether))
			for (Location l : w.particles)
				drops += Math.abs(l.getY() - (w == nether ? 81 : l.getBlockX() > 900 ? 127 : 87)) <= 2 ? 1 : 0;
		// The players at x 0 and 10 overlap into 41 + 10 = 51 columns by 41, and each of the other
		// four adds 41 × 41.
		assertEquals(51 * 41 + 4 * 41 * 41, drops);
		for (Player q : players)
			assertEquals(burn.contains(q) ? 20 : 0, q.getFireTicks());
	}

	@Test
	public void fire() {
		dispatch(p, "lavarain start");
		TreeSet<Integer> xs = new TreeSet<>(), zs = new TreeSet<>();
		for (int i = 0; i < 2000; i++, world.blocks.clear()) {
			tick(5);
			List<Integer> b = world.blocks.keySet().iterator().next();
			assertEquals(Collections.singletonMap(asList(b.get(0), 63, b.get(2)), Material.FIRE), world.blocks);
			xs.add(b.get(0));
			zs.add(b.get(2));
		}
		assertEquals(xs, zs);
		// The range -50..50 holds 101 values, or 100 without 0, so over 2000 rounds every offset
		// except 0 appeared.
		assertTrue(xs.size() == 100 && !xs.contains(0) && xs.first() == -50 && xs.last() == 50);
	}
}
