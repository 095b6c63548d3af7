/*
 * Drives the kit commands end to end. start boots the mod's main entrypoints once and keeps the
 * dispatcher that received its commands. Each test then types commands through run as one player
 * whose slots it fills by hand. run records every message the mod sends as "[colour] text", so
 * tests check those lists, the int each command returns, the kit JSON files and the restored
 * slots. Kit files stay on disk between tests, so any kit a test expects to find is imported in
 * that test first.
 */
package DrariTra.draritra_kits;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.ServerLauncher;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class Draritra_kitsTest {
    static CommandDispatcher<class_2168> dispatcher;
    /**
     * JUnit makes a new instance per test by default, so each test starts with a fresh player, no
     * messages and level 2.
     */
    final class_3222 player = new class_3222();
    final class_1661 inventory = player.method_31548();
    final List<String> messages = new ArrayList<>();
    int level = 2;

    @BeforeAll
    static void start() throws Exception {
        dispatcher = ServerLauncher.start();
    }

    int run(String command) {
        messages.clear();
        // The source is built on each call from the current level, so changing level between calls
        // takes effect. The override captures messages instead of printing them.
        return dispatcher.execute(command, new class_2168(player, level) {
            @Override
            public void method_45068(class_2561 message) {
                messages.add(message.toString());
            }
        });
    }

    /**
     * The registry gives back the same item for the same identifier, which lets the load test map
     * a slot's item back to its id.
     */
    static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(id)), count);
    }

    static File kit(String name) {
        return new File("config/draritra_kits/kits", name + ".json");
    }

    @Test
    void help() {
        assertEquals(1, run("kit help"));
        assertEquals(List.of("[yellow] Example Kits Help Page", "[aqua] /kit import <name>", "[aqua] /kit load <name>",
                "[aqua] /kit delete <name>", "[red] https://kits.example/project/kits"), messages);
    }

    @Test
    void importWritesEverySlot() throws Exception {
        inventory.method_5447(0, stack("minecraft:diamond_sword", 1));
        inventory.method_5447(40, stack("minecraft:bread", 16));
        assertEquals(1, run("kit import imported"));
        assertEquals(List.of("[green] Kit imported!"), messages);
        JsonArray inv = JsonParser.parseString(Files.readString(kit("imported").toPath())).getAsJsonObject().getAsJsonArray("inventory");
        // All 41 slots are written, and empty ones are stored as minecraft:air with count 0, so
        // two filled slots still give 41 entries.
        assertEquals(41, inv.size());
        assertEquals("{\"slot\":0,\"id\":\"minecraft:diamond_sword\",\"count\":1}", inv.get(0).toString());
        assertEquals("{\"slot\":1,\"id\":\"minecraft:air\",\"count\":0}", inv.get(1).toString());
        assertEquals("{\"slot\":40,\"id\":\"minecraft:bread\",\"count\":16}", inv.get(40).toString());
        level = 0;
        // At level 0 no branch this source may use matches, so the dispatcher throws and the
        // command never runs.
        assertThrows(IllegalArgumentException.class, () -> run("kit import refused"));
    }

    @Test
    void loadRestoresSlotsOrReportsMissingKit() {
        inventory.method_5447(0, stack("minecraft:diamond_sword", 1));
        run("kit import loaded");
        inventory.method_5447(0, stack("minecraft:stone", 64));
        class_1799 apple = stack("minecraft:apple", 3);
        inventory.method_5447(1, apple);

        // A missing kit gives 0 and leaves slot 1 holding the very same apple stack.
        assertEquals(0, run("kit load missing"));
        assertEquals(List.of("[red] Kit not found!"), messages);
        assertSame(apple, inventory.method_5438(1));
        level = 0;
        assertThrows(IllegalArgumentException.class, () -> run("kit load loaded"));
        level = 2;

        // Loading sets every slot from the kit: slot 0 gets the sword back, and slot 1, stored as
        // air, ends empty.
        assertEquals(1, run("kit load loaded"));
        assertEquals(List.of("[green] Kit loaded!"), messages);
        assertEquals("minecraft:diamond_sword", class_7923.field_41178.method_10221(inventory.method_5438(0).method_7909()).toString());
        assertEquals(1, inventory.method_5438(0).method_7947());
        assertTrue(inventory.method_5438(1).method_7960());
    }

    @Test
    void deleteRemovesKitOrReportsMissingKit() {
        run("kit import deleted");
        level = 0;
        assertThrows(IllegalArgumentException.class, () -> run("kit delete deleted"));
        assertTrue(kit("deleted").exists());
        level = 2;
        assertEquals(1, run("kit delete deleted"));
        assertEquals(List.of("[green] Kit deleted!"), messages);
        assertFalse(kit("deleted").exists());
        assertEquals(0, run("kit delete deleted"));
        assertEquals(List.of("[red] Kit not found!"), messages);
    }

    @Test
    void entrypointsAreOfTheirKinds() throws Exception {
        // fabric.mod.json must list exactly one main and one client entrypoint, and together the
        // data generation entrypoints must create one pack.
        assertEquals(1, ServerLauncher.entrypoints("main", ModInitializer.class).size());
        assertEquals(1, ServerLauncher.entrypoints("client", ClientModInitializer.class).size());
        assertEquals(1, ServerLauncher.generate());
    }
}
