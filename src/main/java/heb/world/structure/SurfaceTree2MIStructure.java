/*
 * Registers a feature that, in the World.field_234918_g_ dimension only, tries to place the
 * heb:mushroomislands5x9_smalltree template, and hooks it into two biomes. registerFeature on the
 * MOD bus builds the feature and its configured form and stores both in the static fields.
 * addFeatureToBiomes on the default bus adds a supplier that reads the configured field each time
 * it is called, not when the biome loads.
 */
package heb.world.structure;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.Mirror;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds a template on mycelium ground in mushroom biomes of one dimension. The feature is
 * built during registration, so both static fields stay null until that event has run.
 */
@Mod.EventBusSubscriber
public class SurfaceTree2MIStructure {
	private static Feature<NoFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	/**
	 * Nested so it can listen on the MOD bus, where registry events fire, while the outer class
	 * listens on the default bus.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
					// Flooring keeps negative coordinates in the right cell: -5 / 16.0 = -0.3125
					// floors to -1, so the cell starts at -16, where integer division would give
					// 0.
					int chunkIndexX = (int) Math.floor(pos.func_177958_n() / 16.0);
					int chunkIndexZ = (int) Math.floor(pos.func_177952_p() / 16.0);
					RegistryKey<World> worldKey = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					if (worldKey == World.field_234918_g_) {
						dimensionCriteria = true;
					}
					if (!dimensionCriteria)
						return false;
					// nextInt(1000000) + 1 spans 1 to 1000000, so 50000 outcomes pass: a 5% chance
					// per call.
					if (random.nextInt(1000000) + 1 <= 50000) {
						// Yields 9 to 12 attempts, each at its own random column in the cell.
						int count = random.nextInt(4) + 9;
						for (int a = 0; a < count; a++) {
							int x = chunkIndexX * 16 + random.nextInt(16);
							int z = chunkIndexZ * 16 + random.nextInt(16);
							int y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
							// One below the heightmap value is the block under the template, which
							// is placed back at y + 1.
							y -= 1;
							BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
							boolean blockCriteria = false;
							if (blockAt.func_177230_c() == Blocks.field_150391_bh) {
								blockCriteria = true;
							}
							if (blockCriteria) {
								Rotation rotation = Rotation.NONE;
								Mirror mirror = Mirror.NONE;
								// Shifting back 2 on x and z puts the checked column 2 blocks
								// inside the template: a column at 37, 10 gives an origin of 35,
								// 8.
								BlockPos spawnTo = new BlockPos(x - 2, y + 1, z - 2);
								Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("heb", "mushroomislands5x9_smalltree"));
								// A missing template ends the call with false and skips the
								// remaining attempts; otherwise the call returns true even if
								// nothing was placed.
								if (template == null)
									return false;
								template.func_237144_a_(world, spawnTo,
										new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror).func_215222_a(BlockIgnoreStructureProcessor.field_215206_c)
												.func_186218_a(null).func_186222_a(false),
										random);
							}
						}
					}
					return true;
				}
			};
			configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));
			event.getRegistry().register(feature.setRegistryName("surface_tree_2_mi"));
			// Same id as the feature, filed in the world-generation registry.
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("heb:surface_tree_2_mi"), configuredFeature);
		}
	}

	@SubscribeEvent
	public static void addFeatureToBiomes(BiomeLoadingEvent event) {
		// These names take the default minecraft namespace, and any other name returns before
		// touching the generation settings.
		boolean biomeCriteria = false;
		if (new ResourceLocation("mushroom_field_shore").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("mushroom_fields").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> configuredFeature);
	}
}
