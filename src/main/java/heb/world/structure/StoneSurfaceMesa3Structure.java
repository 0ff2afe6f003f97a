/*
 * Adds a surface decoration to five badlands biomes that drops copies of a saved structure
 * template onto suitable ground. The nested handler runs on the mod event bus and does three
 * things: it builds the feature, wraps it with a config and a placement into a configured feature,
 * and registers both under stone_surface_mesa_3. Both objects are kept in static fields. The outer
 * handler runs on the Forge bus during biome loading and appends a supplier of that configured
 * feature to the surface-structures stage. Each generation call rolls once, then tries random
 * columns of the chunk and places the template on top of any column whose surface block is one of
 * four accepted types.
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
public class StoneSurfaceMesa3Structure {
	/**
	 * Assigned once by registerFeature; both the Feature registry entry and the configured feature
	 * wrap this same anonymous subclass.
	 */
	private static Feature<NoFeatureConfig> feature = null;
	/**
	 * Stays null until registerFeature runs, and the biome supplier hands out whatever this holds
	 * when it is asked.
	 */
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
					// The right then left shift by 4 clears the low four bits, flooring to a
					// multiple of 16 for negatives too: 37 becomes 32 and -5 becomes -16, so the
					// offsets of 0 to 15 below stay inside that span.
					int chunkX = pos.func_177958_n() >> 4 << 4;
					int chunkZ = pos.func_177952_p() >> 4 << 4;

					RegistryKey<World> worldKey = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// Any world whose key is not this one makes the call return false before
					// random is drawn from.
					if (worldKey == World.field_234918_g_)
						dimensionCriteria = true;
					if (!dimensionCriteria)
						return false;
					// nextInt(1000000)+1 spans 1 to 1000000, so the 200000 cut passes 20 percent
					// of calls; a pass then makes 1 to 16 attempts, since nextInt(16)+1 spans 1 to
					// 16.
					if (random.nextInt(1000000) + 1 <= 200000) {
						int count = random.nextInt(16) + 1;
						for (int i = 0; i < count; i++) {
							int x = chunkX + random.nextInt(16);
							int z = chunkZ + random.nextInt(16);
							int y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
							// Stepping down one makes blockAt the block directly under the
							// OCEAN_FLOOR_WG heightmap value for this column.
							--y;
							BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
							boolean blockCriteria = false;
							// The four checks only ever set the flag, so a match on any one of
							// them is enough and their order does not matter.
							if (blockAt.func_177230_c() == Blocks.field_196611_F)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196660_k)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196777_fo)
								blockCriteria = true;
							if (blockAt.func_177230_c() == Blocks.field_196778_fp)
								blockCriteria = true;
							if (blockCriteria) {
								Rotation rotation = Rotation.NONE;
								Mirror mirror = Mirror.NONE;
								// Using y + 1 puts the template's origin on top of the tested
								// block instead of in its place.
								BlockPos spawnTo = new BlockPos(x, y + 1, z);
								Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("heb", "badlands1x1_andesitewall"));
								// A missing template ends the whole call with false, but copies
								// placed by earlier loop passes stay in the world.
								if (template == null)
									return false;
								template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror).func_215222_a(BlockIgnoreStructureProcessor.field_215206_c).func_186218_a(null).func_186222_a(false), random);
							}
						}
					}
					// True comes back even when the roll failed or no column matched, so false
					// marks only the wrong dimension or a missing template.
					return true;
				}
			};
			// Biomes receive this configured feature, which joins the feature to a fixed config
			// and a placement decorator, not the bare feature.
			configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));

			event.getRegistry().register(feature.setRegistryName("stone_surface_mesa_3"));
			// The configured feature goes into the world-gen registry under the same heb path that
			// the Feature registry name uses.
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("heb:stone_surface_mesa_3"), configuredFeature);
		}
	}

	@SubscribeEvent
	public static void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;

		// A name given without a namespace resolves to the default minecraft namespace. A biome
		// that matches none of the five returns before its feature list is touched.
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
		// The lambda reads configuredFeature only when the supplier is called, so it yields the
		// value registerFeature stored by then.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> configuredFeature);
	}
}
