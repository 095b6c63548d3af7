// Stand-in for the Fabric server launcher and the server console: loads the mod's entrypoints from fabric.mod.json,
// registers its commands, and runs the commands typed on standard input as one player, whose inventory the arguments fill,
// at the permission level that -Dpermission-level sets (4, an operator's, by default).
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ServerLauncher {
    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        List<T> entrypoints = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(ServerLauncher.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // Each entry is read as a plain class name and built with its no-argument
                // constructor. Fabric Loader also accepts objects naming a language adapter, and
                // Class::member references, which this cannot load.
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    // Initializes the mod and hands the server's dispatcher to every command registration listener.
    public static CommandDispatcher<class_2168> start() throws Exception {
        for (ModInitializer mod : entrypoints("main", ModInitializer.class)) mod.onInitialize();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT.listeners) {
            // This always passes DEDICATED and an empty registry access, while Fabric API passes
            // the environment the server actually runs in.
            listener.register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        }
        return dispatcher;
    }

    // Runs the mod's data generation entrypoints and gives the number of packs they created.
    public static int generate() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (DataGeneratorEntrypoint entrypoint : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
            entrypoint.onInitializeDataGenerator(generator);
        }
        return generator.packs;
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            System.out.println("Data generation created " + generate() + " pack(s)");
            return;
        }
        CommandDispatcher<class_2168> dispatcher = start();
        class_3222 player = new class_3222();
        class_1661 inventory = player.method_31548();
        for (int i = 0; i + 1 < args.length; i += 2) {
            inventory.method_5447(i / 2, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(args[i])), Integer.parseInt(args[i + 1])));
        }
        class_2168 source = new class_2168(player, Integer.getInteger("permission-level", 4));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String command = line.startsWith("/") ? line.substring(1) : line;
            try {
                dispatcher.execute(command, source);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage() + ": " + command);
            }
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960()) {
                    System.out.println("slot " + slot + ": " + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
                }
            }
        }
    }
}
