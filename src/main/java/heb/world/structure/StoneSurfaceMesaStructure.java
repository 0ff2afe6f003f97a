/*
 * Scatters a rock template across five badlands biomes at the surface-structures stage, under the
 * name stone_surface_mesa. The mod-bus handler creates the feature, configures it with a placement
 * and keeps both in static fields, then registers them. The Forge-bus biome handler later gives
 * matching biomes a supplier that reads the stored configured feature. At generation time, one
 * random roll decides whether anything happens. If it passes, up to sixteen random columns are
 * checked and the template is placed wherever the surface block is one of four accepted types.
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
public class StoneSurfaceMesaStructure {
	/**
	 * Set in registerFeature and wrapped by the configured feature below; nothing else writes it.
	 */
	private static Feature<NoFeatureConfig> feature = null;
	/**
	 * Null before registration; the supplier added to biomes returns this field's current value.
	 */
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
					// Flooring by shifting out four bits aligns to the 16-block grid, for example
					// 100 gives 96 and -1 gives -16.
					int chunkX = pos.func_177958_n() >> 4 << 4;
					int chunkZ = pos.func_177952_p() >> 4 << 4;

					RegistryKey<World> worldKey = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// Generation is limited to this one dimension key; elsewhere the method
					// answers false at once.
					if (worldKey == World.field_234918_g_)
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					// A uniform draw in 1 to 1000000 at or below 200000 succeeds one time in five,
					// and success brings between 1 and 16 placement attempts.
					if (random.nextInt(1000000) + 1 <= 200000) {
						int count = random.nextInt(16) + 1;
						for (int i = 0; i < count; i++) {
							int x = chunkX + random.nextInt(16);
							int z = chunkZ + random.nextInt(16);
							// Each attempt draws x and z from random before the heightmap lookup,
							// whether or not the column later matches.
							int y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
							// The heightmap value is lowered by one so the test looks at the block
							// directly beneath it.
							--y;
							BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
							boolean blockCriteria = false;
							if (blockAt.func_177230_c() == Blocks.field_196611_F)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196660_k)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196777_fo)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196778_fp)
								blockCriteria = true;
							// A column whose block matched none of the four types is skipped
							// silently, and the loop goes on.
							if (blockCriteria) {
								Rotation rotation = Rotation.NONE;
								Mirror mirror = Mirror.NONE;
								// The origin sits at y itself, the tested block's own position, so
								// the template starts at the surface block rather than one above
								// it.
								BlockPos spawnTo = new BlockPos(x, y, z);
								Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("heb", "badlands-1x-1_rock"));
								// A null template aborts with false midway; earlier placements in
								// this call are not undone.
								if (template == null)
									return false;
								// Rotation and mirror are both NONE, so the template always
								// appears in its saved orientation.
								template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror).func_215222_a(BlockIgnoreStructureProcessor.field_215206_c).func_186218_a(null).func_186222_a(false), random);
							}
						}
					}
					// Reached whether zero or all attempts placed something.
					return true;
				}
			};
			// Built once per registration and shared by every biome that accepts the feature.
			configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));

			event.getRegistry().register(feature.setRegistryName("stone_surface_mesa"));
			// Registered under heb:stone_surface_mesa, matching the path given to setRegistryName.
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("heb:stone_surface_mesa"), configuredFeature);
		}
	}

	@SubscribeEvent
	public static void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;

		// Each check can only set the flag, so a biome listed twice or matched once behaves the
		// same.
		if (new ResourceLocation("badlands").equals(event.getName()))
			biomeCriteria = true;

		if (new ResourceLocation("badlands_plateau").equals(event.getName()))
			biomeCriteria = true;

		if (new ResourceLocation("eroded_badlands").equals(event.getName()))
			biomeCriteria = true;

		if (new ResourceLocation("modified_wooded_badlands_plateau").equals(event.getName()))
			biomeCriteria = true;

		if (new ResourceLocation("wooded_badlands_plateau").equals(event.getName()))
			biomeCriteria = true;

		if (!biomeCriteria)
			return;
		// The supplier defers the field read, so biome loading must follow registration for a
		// non-null result.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> configuredFeature);
	}
}
