package heb.world.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInServer;

class SurfaceStructuresTest {
	/**
	 * Feature paths in the namespace heb, grouped by the biomes that should get them; the
	 * registration test walks all three groups and the biome test expects each group as a set.
	 */
	private static final String[] SPRUCE = { "giant_spruce_tree_surface" };
	private static final String[] BADLANDS = { "grassblock_surface_mesa", "grassblock_surface_mesa_2", "stone_surface_mesa", "stone_surface_mesa_3" };
	private static final String[] MUSHROOM = { "surface_mushroom_giant_mi", "surface_mushroom_medium_mi", "surface_mushroom_medium_mi_2", "surface_mushroom_medium_mi_3", "surface_tree_mi", "surface_tree_2_mi" };
	/**
	 * Shared by every test, so all of them see the same subscribers and registrations.
	 */
	private static StandInServer server;

	@BeforeAll
	static void loadMod() throws Exception {
		// Constructing it loads the mod and runs its registry subscribers, which every later
		// loadBiome call depends on.
		server = new StandInServer();
	}

	@Test
	void loadingRegistersEachFeatureAndItsConfiguredFeature() {
		for (String[] names : new String[][] { SPRUCE, BADLANDS, MUSHROOM })
			for (String name : names) {
				assertNotNull(server.features.get(new ResourceLocation("heb", name)), name);
				assertNotNull(WorldGenRegistries.field_243653_e.get(new ResourceLocation("heb", name)), name);
			}
	}

	/**
	 * Per row: feature, biome to load, ground block, template, offset of the template corner from
	 * the chunk's minimum x and z, corner y, and the fewest and most placements in a chunk that
	 * gets any. The flat world's ground is at y 63 and its heightmap gives 64.
	 */
	static Stream<Arguments> features() {
		return Stream.of(
				Arguments.of("giant_spruce_tree_surface", "snowy_taiga", Blocks.field_196658_i, "spruce17x42_sprucetree", -8, 64, 1, 16),
				Arguments.of("grassblock_surface_mesa", "badlands", Blocks.field_196611_F, "badlands1x1_grass", 0, 63, 5, 16),
				Arguments.of("grassblock_surface_mesa_2", "wooded_badlands_plateau", Blocks.field_196660_k, "badlands1x1_grass2", 0, 63, 5, 16),
				Arguments.of("stone_surface_mesa", "eroded_badlands", Blocks.field_196777_fo, "badlands-1x-1_rock", 0, 63, 1, 16),
				Arguments.of("stone_surface_mesa_3", "badlands_plateau", Blocks.field_196778_fp, "badlands1x1_andesitewall", 0, 64, 1, 16),
				Arguments.of("surface_mushroom_giant_mi", "mushroom_fields", Blocks.field_150391_bh, "mushroomislands9x15_giantmushroom", -4, 64, 1, 1),
				Arguments.of("surface_mushroom_medium_mi", "mushroom_field_shore", Blocks.field_150391_bh, "mushroomislands5x9_mushroom", -2, 64, 1, 4),
				Arguments.of("surface_mushroom_medium_mi_2", "mushroom_fields", Blocks.field_150391_bh, "mushroomislands5x9_mushroom2", -2, 64, 1, 4),
				Arguments.of("surface_mushroom_medium_mi_3", "mushroom_fields", Blocks.field_150391_bh, "mushroomislands5x9_mushroom3", -2, 64, 1, 4),
				Arguments.of("surface_tree_mi", "mushroom_fields", Blocks.field_150391_bh, "mushroomislands9x15_pinktree", -4, 64, 2, 16),
				Arguments.of("surface_tree_2_mi", "mushroom_fields", Blocks.field_150391_bh, "mushroomislands5x9_smalltree", -2, 64, 9, 12));
	}

	@ParameterizedTest
	@MethodSource("features")
	void placesItsTemplateBesideColumnsOfEachChunk(String name, String biome, Block ground, String template, int offset, int y, int fewestAttempts, int mostAttempts) throws Exception {
		List<Supplier<ConfiguredFeature<?, ?>>> features = server.loadBiome(new ResourceLocation(biome));
		// The feature's position in the biome's list, which decorate uses both to pick it and in
		// its seed.
		int index = ids(features).indexOf("heb:" + name);
		ServerWorld world = new ServerWorld(World.field_234918_g_, ground);
		int chunksWithAny = 0;
		for (int chunkX = -4; chunkX <= 3; chunkX++)
			for (int chunkZ = -4; chunkZ <= 3; chunkZ++) {
				// Size before decorating, so the sublist below holds only this chunk's placements.
				int before = world.placed.size();
				StandInServer.decorate(world, features, index, chunkX, chunkZ, 0);
				List<ServerWorld.Placed> placed = world.placed.subList(before, world.placed.size());
				for (ServerWorld.Placed each : placed) {
					assertEquals("heb:" + template, each.template.toString());
					assertEquals(y, each.corner.func_177956_o());
					// Removing the offset must land the corner in this chunk; the shift floors
					// negatives, so a corner x of -40 with offset -8 gives -32 >> 4 = -2.
					assertEquals(chunkX, (each.corner.func_177958_n() - offset) >> 4, each.toString());
					assertEquals(chunkZ, (each.corner.func_177952_p() - offset) >> 4, each.toString());
				}
				if (!placed.isEmpty()) {
					chunksWithAny++;
					// The range applies only to chunks that got any placement; rows with 1 and 1
					// demand exactly one.
					assertTrue(placed.size() >= fewestAttempts && placed.size() <= mostAttempts, placed.size() + " in a chunk");
				}
			}
		assertTrue(chunksWithAny > 0);
	}

	@Test
	void eachListedBiomeGetsExactlyItsFeaturesAndAnUnlistedOneNone() throws Exception {
		// The last group expects no features: heb:taiga shares its path with minecraft:taiga, so
		// matching on paths alone would fail here.
		String[][] biomes = { { "snowy_mountains", "snowy_taiga", "snowy_taiga_hills", "snowy_taiga_mountains", "snowy_tundra", "taiga", "taiga_hills", "taiga_mountains" },
				{ "badlands", "badlands_plateau", "eroded_badlands", "modified_wooded_badlands_plateau", "wooded_badlands_plateau" }, { "mushroom_field_shore", "mushroom_fields" },
				{ "plains", "heb:taiga" } };
		String[][] expected = { SPRUCE, BADLANDS, MUSHROOM, {} };
		for (int group = 0; group < biomes.length; group++)
			for (String biome : biomes[group]) {
				Set<String> wanted = new HashSet<>();
				for (String name : expected[group])
					wanted.add("heb:" + name);
				List<String> got = ids(server.loadBiome(new ResourceLocation(biome)));
				assertEquals(wanted, new HashSet<>(got), biome);
				// The set comparison ignores duplicates, so the size check catches a feature added
				// twice.
				assertEquals(wanted.size(), got.size(), biome);
			}
	}

	@Test
	void groundNotAcceptedPlacesNothingYetEachFeatureReportsTrue() throws Exception {
		// Every call returns true on ground the features don't accept, while results checks that
		// nothing was placed.
		assertEquals(Arrays.asList(true), results(new ServerWorld(World.field_234918_g_, Blocks.field_150391_bh), "taiga"));
		assertEquals(Arrays.asList(true), results(new ServerWorld(World.field_234918_g_, Blocks.field_196658_i), "badlands", "mushroom_fields"));
	}

	@Test
	void outsideTheOverworldEachFeatureReportsFalseAndPlacesNothing() throws Exception {
		// A new key is its own instance and keys compare with ==, so this is not the overworld.
		RegistryKey<World> nether = new RegistryKey<>();
		assertEquals(Arrays.asList(false), results(new ServerWorld(nether, Blocks.field_196658_i), "taiga"));
		assertEquals(Arrays.asList(false), results(new ServerWorld(nether, Blocks.field_196611_F), "badlands"));
		assertEquals(Arrays.asList(false), results(new ServerWorld(nether, Blocks.field_150391_bh), "mushroom_fields"));
	}

	private static List<String> ids(List<Supplier<ConfiguredFeature<?, ?>>> features) {
		List<String> ids = new ArrayList<>();
		for (Supplier<ConfiguredFeature<?, ?>> feature : features)
			ids.add(String.valueOf(WorldGenRegistries.field_243653_e.getKey(feature.get())));
		return ids;
	}

	/** Decorates the area with the biomes' features; the distinct results, after checking that nothing was placed. */
	private static List<Boolean> results(ServerWorld world, String... biomes) throws Exception {
		// A set, so the many calls reduce to their distinct values; a mix of true and false gives
		// two elements and fails the single-value comparisons.
		Set<Boolean> results = new HashSet<>();
		for (String biome : biomes) {
			List<Supplier<ConfiguredFeature<?, ?>>> features = server.loadBiome(new ResourceLocation(biome));
			for (int chunkX = -4; chunkX <= 3; chunkX++)
				for (int chunkZ = -4; chunkZ <= 3; chunkZ++)
					for (int index = 0; index < features.size(); index++)
						results.add(StandInServer.decorate(world, features, index, chunkX, chunkZ, 0));
		}
		assertTrue(world.placed.isEmpty(), world.placed.toString());
		return new ArrayList<>(results);
	}
}
