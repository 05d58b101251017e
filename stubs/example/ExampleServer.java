package example;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.Snowable;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Example server: plays the Bukkit server's part for the plugin and no more. It enables the plugin
 * that plugin.yml names, asks it for the world generator of an id, lays a plain terrain over a
 * square of chunks around 0,0 in place of the server's own, runs the generator's populators on
 * every chunk and prints how many blocks of each material the world holds.
 *
 * Arguments: id [seed] [radius in chunks]
 */
public class ExampleServer {

	public static final long DEFAULT_SEED = 20210708L;
	/** Height of the terrain's top block. */
	public static final int SURFACE = 64;
	private static final Biome[] BIOMES = {Biome.FOREST, Biome.PLAINS, Biome.DESERT, Biome.JUNGLE, Biome.SNOWY_TAIGA};

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Arguments: id [seed] [radius in chunks]");
			return;
		}
		String id = args[0];
		long seed = args.length > 1 ? Long.parseLong(args[1]) : DEFAULT_SEED;
		int radius = args.length > 2 ? Integer.parseInt(args[2]) : 8;
		ChunkGenerator generator = loadPlugin().getDefaultWorldGenerator("world", id);
		if (generator == null) {
			System.out.println("The plugin has no world generator for id " + id);
			return;
		}
		World world = generate(generator, seed, radius);
		Map<Material, Integer> counts = new EnumMap<>(Material.class);
		int snowy = 0;
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				snowy += count(world, world.getChunkAt(x, z), counts);
			}
		}
		counts.forEach((material, count) -> System.out.println(material + " " + count));
		System.out.println("snowy GRASS_BLOCK " + snowy);
	}

	/**
	 * Makes the class that plugin.yml's main names and enables it, as the server does at its start.
	 */
	public static JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> description;
		try (InputStream in = ExampleServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Lays the terrain on every chunk within radius of chunk 0,0, then runs the generator's
	 * populators on each with a Random made from the seed and the chunk's coordinates.
	 */
	public static World generate(ChunkGenerator generator, long seed, int radius) {
		World world = new World(seed);
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				layTerrain(world.getChunkAt(x, z));
			}
		}
		List<BlockPopulator> populators = generator.getDefaultPopulators(world);
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				Random random = new Random(seed ^ (x * 341873128712L + z * 132897987541L));
				for (BlockPopulator populator : populators) {
					populator.populate(world, random, world.getChunkAt(x, z));
				}
			}
		}
		return world;
	}

	/**
	 * The plain terrain, one biome a chunk: stone, then four blocks of dirt, then grass (sand in
	 * DESERT) at SURFACE, with water instead along the chunk's z = 0 edge, and a cave room of air
	 * between heights 30 and 39.
	 */
	public static void layTerrain(Chunk chunk) {
		Biome biome = BIOMES[Math.floorMod(chunk.getX() + 2 * chunk.getZ(), BIOMES.length)];
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				chunk.getBlock(x, 0, z).setBiome(biome);
				for (int y = 0; y < SURFACE; y++) {
					boolean cave = x > 1 && x < 14 && z > 1 && z < 14 && y >= 30 && y < 40;
					chunk.getBlock(x, y, z).setType(cave ? Material.AIR : y < SURFACE - 4 ? Material.STONE : Material.DIRT, false);
				}
				Material top = z == 0 ? Material.WATER : biome == Biome.DESERT ? Material.SAND : Material.GRASS_BLOCK;
				chunk.getBlock(x, SURFACE, z).setType(top, false);
			}
		}
	}

	/**
	 * Adds the chunk's blocks to counts by material, and gives the number of its snowy grass
	 * blocks.
	 */
	public static int count(World world, Chunk chunk, Map<Material, Integer> counts) {
		int snowy = 0;
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = world.getMinHeight(); y < world.getMaxHeight(); y++) {
					Block block = chunk.getBlock(x, y, z);
					counts.merge(block.getType(), 1, Integer::sum);
					if (block.getType() == Material.GRASS_BLOCK && ((Snowable) block.getBlockData()).isSnowy()) {
						snowy++;
					}
				}
			}
		}
		return snowy;
	}
}
