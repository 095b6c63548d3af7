/*
 * Registers a /kit command tree that saves a player's whole inventory to a named JSON file and
 * later writes that file back into the same player's slots. Kits are stored as <name>.json in one
 * folder, which is the only state the subcommands share: import writes the file, load reads it and
 * delete removes it. Load and delete report a missing kit until an import has created it. Each
 * handler replies to the command source and returns 1 on success and 0 on failure.
 */
package DrariTra.draritra_kits;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Mod entry point; all behaviour lives in the command handlers set up in onInitialize.
 */
public class Draritra_kits implements ModInitializer {

    /**
     * The path is relative, so it resolves against the server's working directory, and each kit
     * name maps to exactly one file here.
     */
    private static final File KIT_FOLDER =
             new File("config/draritra_kits/kits");

	@Override
	public void onInitialize() {
        System.out.println("Server running with custom mod");
        // Creates the folder and any missing parents before any command can run. FileWriter does
        // not create directories, so without this the first import would fail. A false result is
        // ignored.
        KIT_FOLDER.mkdirs();

        // The lambda only builds the tree; reading and writing files happens later, inside the
        // executes handlers, each time a subcommand runs.
        CommandRegistrationCallback.EVENT.register(( dispatcher, registryAccess, environment ) -> {
            dispatcher.register(
                    class_2170.method_9247("kit")
                            .then(class_2170.method_9247("help")
                                    .executes(ctx -> {
                                        // Help has no requires gate, unlike the other three
                                        // subcommands, so any source can see the syntax, and it
                                        // always returns 1.
                                        ctx.getSource().method_45068(class_2561.method_43470("Example Kits Help Page").method_27692(class_124.field_1054));
                                        ctx.getSource().method_45068(class_2561.method_43470("/kit import <name>").method_27692(class_124.field_1075));
                                        ctx.getSource().method_45068(class_2561.method_43470("/kit load <name>").method_27692(class_124.field_1075));
                                        ctx.getSource().method_45068(class_2561.method_43470("/kit delete <name>").method_27692(class_124.field_1075));
                                        ctx.getSource().method_45068(class_2561.method_43470("https://kits.example/project/kits").method_27692(class_124.field_1061));
                                        return 1;
                                    })
                            )
                            // /kit import <name>
                            .then(class_2170.method_9247("import")
                                    .requires(source -> source.method_9259(2))
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> {
                                                // StringArgumentType.word() limits the name to one
                                                // unquoted word, and the requires gate, shared with
                                                // load and delete, has already filtered the source.
                                                // Any exception below, from getting the player to
                                                // writing the file, ends in the catch and yields 0.
                                                try {
                                                    String name =
                                                            StringArgumentType.getString(ctx, "name");

                                                    class_3222 player =
                                                            ctx.getSource().method_44023();

                                                    JsonArray inv =
                                                            new JsonArray();

                                                    // Every slot from 0 to method_5439() - 1 is written,
                                                    // empty ones included, so the array length equals
                                                    // the inventory size and load can restore empty
                                                    // slots as well as items.
                                                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                                                        class_1799 stack =
                                                                player.method_31548().method_5438(i);

                                                        JsonObject item =
                                                                new JsonObject();

                                                        // The index is stored explicitly so that load places
                                                        // each entry by its saved slot, not by its array
                                                        // position.
                                                        item.addProperty("slot", i);

                                                        if (!stack.method_7960()) {
                                                            // A non-empty stack is saved as its registry id
                                                            // string plus its count, so 16 stone in slot 3
                                                            // becomes
                                                            // {"slot":3,"id":"minecraft:stone","count":16}. Only
                                                            // id and count are written for a stack.
                                                            item.addProperty(
                                                                    "id",
                                                                    class_7923.field_41178.method_10221(
                                                                            stack.method_7909()
                                                                    ).toString()
                                                            );

                                                            item.addProperty(
                                                                    "count",
                                                                    stack.method_7947()
                                                            );
                                                        } else {
                                                            // An empty slot uses the air id with count 0; load
                                                            // checks for exactly this id to empty the slot
                                                            // again.
                                                            item.addProperty("id", "minecraft:air");
                                                            item.addProperty("count", 0);
                                                        }

                                                        inv.add(item);
                                                    }

                                                    JsonObject root =
                                                            new JsonObject();

                                                    root.add("inventory", inv);

                                                    File file =
                                                            new File(
                                                                    KIT_FOLDER,
                                                                    name + ".json"
                                                            );

                                                    Gson gson =
                                                            new GsonBuilder()
                                                                    .setPrettyPrinting()
                                                                    .create();

                                                    // FileWriter truncates an existing file, so
                                                    // importing a name that already exists replaces the
                                                    // old kit. Try-with-resources closes the writer even
                                                    // if serialisation throws.
                                                    try (FileWriter writer =
                                                                 new FileWriter(file)) {
                                                        gson.toJson(root, writer);
                                                    }

                                                    ctx.getSource().method_45068(class_2561.method_43470("Kit imported!").method_27692(class_124.field_1060));

                                                    return 1;

                                                } catch (Exception e) {
                                                    // The stack trace goes to the server console, while
                                                    // the player sees only the generic failure line.
                                                    e.printStackTrace();
                                                    ctx.getSource().method_45068(class_2561.method_43470("Failed to import kit!").method_27692(class_124.field_1061));
                                                    return 0;
                                                }
                                            })
                                    )
                            )

                            // /kit load <name>
                            .then(class_2170.method_9247("load")
                                    .requires(source -> source.method_9259(2))
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> {
                                                try {
                                                    String name =
                                                            StringArgumentType.getString(ctx, "name");

                                                    class_3222 player =
                                                            ctx.getSource().method_44023();

                                                    File file =
                                                            new File(KIT_FOLDER, name + ".json");

                                                    // This is checked before parsing, so a missing kit
                                                    // gets its own message instead of the generic
                                                    // failure from the catch.
                                                    if (!file.exists()) {
                                                        ctx.getSource().method_45068(class_2561.method_43470("Kit not found!").method_27692(class_124.field_1061));
                                                        return 0;
                                                    }

                                                    JsonObject root;
                                                    // The whole file is parsed at once, and content that
                                                    // is not a JSON object throws and is reported as a
                                                    // failed load.
                                                    try (FileReader reader = new FileReader(file)) {
                                                        root = JsonParser.parseReader(reader).getAsJsonObject();
                                                    }

                                                    // This returns null when the key is absent;
                                                    // inv.size() then throws into the catch.
                                                    JsonArray inv = root.getAsJsonArray("inventory");

                                                    // Entries are applied in file order, and each one
                                                    // sets only its own slot. Slots without an entry
                                                    // keep their current contents, and if an entry fails
                                                    // partway through, the slots already set stay
                                                    // changed.
                                                    for (int i = 0; i < inv.size(); i++) {
                                                        JsonObject item = inv.get(i).getAsJsonObject();

                                                        String id = item.get("id").getAsString();
                                                        int count = item.get("count").getAsInt();
                                                        // A missing id, count or slot field makes get return
                                                        // null, so the getAs call throws and the load ends
                                                        // in the catch.
                                                        int slot = item.get("slot").getAsInt();

                                                        if (!id.equals("minecraft:air")) {
                                                            // The id string is parsed and looked up in the same
                                                            // registry that import used to turn items into ids,
                                                            // and a stack of the saved count is built from it.
                                                            class_1799 stack =
                                                                    new class_1799(
                                                                            class_7923.field_41178.method_63535(
                                                                                    class_2960.method_60654(id)
                                                                            ),
                                                                            count
                                                                    );

                                                            player.method_31548()
                                                                    .method_5447(slot, stack);
                                                        } else {
                                                            // The air marker puts class_1799.field_8037 into the
                                                            // slot, so a slot that was empty at import is reset
                                                            // instead of keeping what the player holds now.
                                                            player.method_31548()
                                                                    .method_5447(slot, class_1799.field_8037);
                                                        }
                                                    }

                                                    ctx.getSource().method_45068(class_2561.method_43470("Kit loaded!").method_27692(class_124.field_1060));

                                                    return 1;

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ctx.getSource().method_45068(class_2561.method_43470("Failed to load kit!").method_27692(class_124.field_1061));
                                                    return 0;
                                                }
                                            })
                                    )
                            )

                            // /kit delete <name>
                            .then(class_2170.method_9247("delete")
                                    .requires(source -> source.method_9259(2))
                                    .then(class_2170.method_9244("name", StringArgumentType.word())
                                            .executes(ctx -> {

                                                // Unlike import and load, this handler has no try
                                                // block and never reads the player; it needs only
                                                // the name.
                                                String name =
                                                        StringArgumentType.getString(ctx, "name");

                                                File file =
                                                        new File(KIT_FOLDER, name + ".json");

                                                // A missing file returns 0 with the not-found
                                                // message and never reaches delete.
                                                if (!file.exists()) {
                                                    ctx.getSource().method_45068(class_2561.method_43470("Kit not found!").method_27692(class_124.field_1061));

                                                    return 0;
                                                }

                                                // File.delete returns false instead of throwing when
                                                // removal fails, so that case falls through to the
                                                // failure message below.
                                                if (file.delete()) {
                                                    ctx.getSource().method_45068(class_2561.method_43470("Kit deleted!").method_27692(class_124.field_1060));

                                                    return 1;
                                                }
                                                ctx.getSource().method_45068(class_2561.method_43470("Failed to delete kit!").method_27692(class_124.field_1061));
                                                return 0;
                                            })
                                    )
                            )
            );
        }

        );

	}
}
