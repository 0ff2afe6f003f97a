/*
 * Adds a small saved template to a fixed list of biomes during world generation. The nested
 * handler reacts to the registry event by creating an anonymous feature, configuring it and
 * registering both, and it stores them in the static fields. addFeatureToBiomes later gives
 * matching biomes a supplier of the configured feature at the surface-structure stage. Each
 * generation call rolls once, then samples random columns in the chunk and pastes the template
 * onto those whose top block is one of four accepted types.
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
public class GrassblockSurfaceMesaStructure {
    /**
     * Null until registerFeature runs on the mod-bus registry event.
     */
    private static Feature<NoFeatureConfig> feature = null;
    private static ConfiguredFeature<?, ?> configuredFeature = null;

    /**
     * Registry events arrive on the mod bus; the outer class handles biome loading on the default
     * Forge bus.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class FeatureRegisterHandler {
        @SubscribeEvent
        public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
            feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
                @Override
                public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
                    // The arithmetic shift pair floors to a multiple of 16: x = 31 gives 16, and x
                    // = -17 gives -32.
                    int chunkX = pos.func_177958_n() >> 4 << 4;
                    int chunkZ = pos.func_177952_p() >> 4 << 4;
                    RegistryKey<World> worldKey = world.func_201672_e().func_234923_W_();
                    boolean dimensionCriteria = false;
                    // Generation proceeds only for this world key; anything else yields false.
                    if (worldKey == World.field_234918_g_)
                        dimensionCriteria = true;
                    if (!dimensionCriteria)
                        return false;
                    // With 1 to 1000000 drawn, 400000 or less passes, which means placement is
                    // tried on 40 percent of calls.
                    if (random.nextInt(1000000) + 1 <= 400000) {
                        // Gives 5 to 16 attempts, since nextInt(12) returns 0 to 11 and 5 is
                        // added.
                        for (int count = random.nextInt(12) + 5; count > 0; count--) {
                            int x = chunkX + random.nextInt(16);
                            int z = chunkZ + random.nextInt(16);
                            // The tested block is one below the height given by the OCEAN_FLOOR_WG
                            // heightmap.
                            int y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z) - 1;
                            BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
                            boolean blockCriteria = false;
                            // Each check can only set the flag, so any one of these four block
                            // types qualifies, and the order does not matter.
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
                                // The tested block itself is the paste origin, with no offset in
                                // any axis.
                                BlockPos spawnTo = new BlockPos(x, y, z);
                                Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("heb", "badlands1x1_grass"));
                                // A missing template stops the whole call with false, so later
                                // attempts never run.
                                if (template == null)
                                    return false;
                                // Paste settings use no rotation or mirror and reuse the
                                // generation random.
                                template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror).func_215222_a(BlockIgnoreStructureProcessor.field_215206_c).func_186218_a(null).func_186222_a(false), random);
                            }
                        }
                    }
                    // True once the world check passes, regardless of how many copies were pasted.
                    return true;
                }
            };
            // Biomes receive this configured form through the supplier added below.
            configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));
            event.getRegistry().register(feature.setRegistryName("grassblock_surface_mesa"));
            // The path under the heb namespace matches the feature's registry name.
            Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("heb:grassblock_surface_mesa"), configuredFeature);
        }
    }

    @SubscribeEvent
    public static void addFeatureToBiomes(BiomeLoadingEvent event) {
        boolean biomeCriteria = false;
        // A name given without a namespace means minecraft; any single match enables the feature
        // for that biome.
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
        // Because the lambda reads the field at call time, it returns the value registerFeature
        // stored.
        event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> configuredFeature);
    }
}
