// Stand-in for a Minecraft 1.16.5 server with Forge 36, not their code: it loads the mod through its
// META-INF/mods.toml as Forge does, lets one biome load, and decorates a flat overworld with it.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.World;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.registries.ForgeRegistry;

public class StandInServer {
	/** The id of the mod being loaded. */
	public static String loadingModId;
	/** The Forge feature registry. */
	public final ForgeRegistry<Feature<?>> features = new ForgeRegistry<>();
	private final EnumMap<Bus, List<Method>> buses = new EnumMap<>(Bus.class);

	/** Loads each mod on the classpath, then posts the feature registry event on the mod bus. */
	public StandInServer() throws Exception {
		buses.put(Bus.FORGE, new ArrayList<>());
		buses.put(Bus.MOD, new ArrayList<>());
		ClassLoader loader = StandInServer.class.getClassLoader();
		Enumeration<URL> modFiles = loader.getResources("META-INF/mods.toml");
		while (modFiles.hasMoreElements()) {
			Path root = Paths.get(modFiles.nextElement().toURI()).getParent().getParent();
			List<Class<?>> classes = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
				}
			}
			for (Class<?> type : classes)
				if (type.isAnnotationPresent(Mod.class)) {
					loadingModId = type.getAnnotation(Mod.class).value();
					type.getDeclaredConstructor().newInstance();
				}
			for (Class<?> type : classes)
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
					for (Method method : type.getDeclaredMethods())
						if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
							method.setAccessible(true);
							buses.get(type.getAnnotation(Mod.EventBusSubscriber.class).bus()).add(method);
						}
		}
		post(Bus.MOD, new RegistryEvent.Register<>(features));
	}

	private void post(Bus bus, Object event) throws Exception {
		for (Method method : buses.get(bus))
			if (method.getParameterTypes()[0].isInstance(event))
				method.invoke(null, event);
	}

	/** Posts the biome's loading event on the Forge bus; gives back its surface structures. */
	public List<Supplier<ConfiguredFeature<?, ?>>> loadBiome(ResourceLocation biome) throws Exception {
		// Each stage list of this event starts empty, whereas a real biome's loading event comes
		// with the biome's own features, so the list given back holds only what subscribers added.
		BiomeLoadingEvent event = new BiomeLoadingEvent(biome);
		post(Bus.FORGE, event);
		return event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES);
	}

	/** Places the biome's feature at index once, at the chunk's minimum corner; true when it ran. */
	public static boolean decorate(ServerWorld world, List<Supplier<ConfiguredFeature<?, ?>>> features, int index, int chunkX, int chunkZ, long seed) {
		long mix = 0x9E3779B97F4A7C15L;
		// This seed mix is not the game's per-feature decoration seed, so a seed here does not
		// reproduce the placements of a real world with that seed.
		Random random = new Random(((seed * mix + chunkX) * mix + chunkZ) * mix + index);
		// The chunk generator passed is null, whereas the game hands each feature its
		// ChunkGenerator.
		return features.get(index).get().place(world, null, random, new BlockPos(chunkX * 16, 0, chunkZ * 16));
	}

	/** Runs the mod in the biome named, on a flat overworld of the ground block named: biome ground [seed]. */
	public static void main(String[] args) throws Exception {
		String[] blocks = { "grass_block", "mycelium", "red_sand", "coarse_dirt", "white_terracotta", "orange_terracotta" };
		Block[] blockValues = { Blocks.field_196658_i, Blocks.field_150391_bh, Blocks.field_196611_F, Blocks.field_196660_k, Blocks.field_196777_fo, Blocks.field_196778_fp };
		int block = args.length < 2 ? -1 : Arrays.asList(blocks).indexOf(args[1]);
		if (block < 0) {
			System.out.println("usage: <biome> <ground block: " + String.join(", ", blocks) + "> [seed]");
			System.exit(2);
		}
		StandInServer server = new StandInServer();
		ResourceLocation biome = new ResourceLocation(args[0]);
		List<Supplier<ConfiguredFeature<?, ?>>> features = server.loadBiome(biome);
		List<ResourceLocation> ids = new ArrayList<>();
		for (Supplier<ConfiguredFeature<?, ?>> feature : features) {
			ids.add(WorldGenRegistries.field_243653_e.getKey(feature.get()));
			System.out.println(biome + " gets " + ids.get(ids.size() - 1));
		}
		ServerWorld world = new ServerWorld(World.field_234918_g_, blockValues[block]);
		long seed = args.length > 2 ? Long.parseLong(args[2]) : 0;
		for (int chunkX = -4; chunkX <= 3; chunkX++)
			for (int chunkZ = -4; chunkZ <= 3; chunkZ++)
				for (int index = 0; index < features.size(); index++) {
					int before = world.placed.size();
					decorate(world, features, index, chunkX, chunkZ, seed);
					for (ServerWorld.Placed placed : world.placed.subList(before, world.placed.size()))
						System.out.println(ids.get(index) + " placed " + placed);
				}
	}
}
