/*
 * Spreads a medium mushroom template over the two mushroom biomes, registered as
 * surface_mushroom_medium_mi_2. The mod-bus handler builds the feature and its configured form,
 * stores them in static fields and registers them. The Forge-bus handler adds a supplier of the
 * stored configured feature to the surface-structures stage of those biomes. Per generation call,
 * a 10 percent roll allows one to four attempts. Each attempt places the template over a random
 * column whose top block is the one accepted type.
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

@Mod.EventBusSubscriber
public class SurfaceMushroomMediumMI2Structure {
	/**
	 * Assigned during registration and shared with the configured feature built from it.
	 */
	private static Feature<NoFeatureConfig> feature = null;
	/**
	 * Null until registerFeature runs, and read later through the biome supplier.
	 */
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
					int chunkX = pos.func_177958_n() >> 4 << 4;
					// Dropping and restoring the low four bits floors to a multiple of 16, for
					// example 23 to 16 or -3 to -16.
					int chunkZ = pos.func_177952_p() >> 4 << 4;

					RegistryKey<World> worldKey = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// Generation happens only in the dimension with this key; any other returns
					// false.
					if (worldKey == World.field_234918_g_)
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					// A draw from 1 to 1000000 must be at most 100000, a 10 percent chance; count
					// then ranges 1 to 4 from nextInt(4)+1.
					if (random.nextInt(1000000) + 1 <= 100000) {
						int count = random.nextInt(4) + 1;
						for (int i = 0; i < count; i++) {
							int x = chunkX + random.nextInt(16);
							int z = chunkZ + random.nextInt(16);
							int y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
							// The block tested sits one below the OCEAN_FLOOR_WG heightmap value
							// at (x, z).
							--y;
							BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
							boolean blockCriteria = false;
							if (blockAt.func_177230_c() == Blocks.field_150391_bh)
								blockCriteria = true;
							// Non-matching columns are skipped and the next attempt draws fresh
							// coordinates.
							if (blockCriteria) {
								Rotation rotation = Rotation.NONE;
								Mirror mirror = Mirror.NONE;
								// The template corner is shifted 2 back on x and z, leaving the
								// tested column 2 blocks in. For z = 7 the corner is at z = 5, one
								// block above the tested block.
								BlockPos spawnTo = new BlockPos(x - 2, y + 1, z - 2);
								Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("heb", "mushroomislands5x9_mushroom2"));
								// Up to three copies from earlier attempts may already exist when
								// a missing template makes this return false.
								if (template == null)
									return false;
								// Rotation and mirror both stay NONE, so every copy keeps its
								// saved orientation.
								template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror).func_215222_a(BlockIgnoreStructureProcessor.field_215206_c).func_186218_a(null).func_186222_a(false), random);
							}
						}
					}
					// The result is true whether or not anything was placed.
					return true;
				}
			};
			// One configured instance serves both mushroom biomes.
			configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));

			event.getRegistry().register(feature.setRegistryName("surface_mushroom_medium_mi_2"));
			// Registered with the heb namespace and the path also used for the Feature registry
			// name.
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("heb:surface_mushroom_medium_mi_2"), configuredFeature);
		}
	}

	@SubscribeEvent
	public static void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;

		// A biome matching neither name leaves its generation settings unchanged.
		if (new ResourceLocation("mushroom_field_shore").equals(event.getName()))
			biomeCriteria = true;

		if (new ResourceLocation("mushroom_fields").equals(event.getName()))
			biomeCriteria = true;

		if (!biomeCriteria)
			return;
		// The lambda defers reading the static field until the generator asks for it.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> configuredFeature);
	}
}
