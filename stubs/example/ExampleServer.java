// Example host standing in for Fabric Loader and a Minecraft server: loads the mod, then drives it from console lines.
package example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ExampleServer {

    private ExampleServer() {}

    /** As Fabric Loader: creates each main entrypoint named in fabric.mod.json and initializes it. */
    public static void loadMods() throws Exception {
        // Only this one fabric.mod.json is read, while Fabric Loader reads that of every mod.
        try (var in = ExampleServer.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject mod = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** As the game: REPLACE may swap the builtin table, else MODIFY changes the loaded (here empty) one. */
    public static class_52 loadLootTable(class_2248 block) {
        class_5321<class_52> key = block.method_26162().orElseThrow();
        // REPLACE gets an empty table as the original here, not the loaded builtin table that the
        // game passes.
        class_52 table = LootTableEvents.REPLACE.invoker().replaceLootTable(key, class_52.method_324().method_338(), LootTableSource.VANILLA, null);
        if (table != null) return table;
        class_52.class_53 builder = class_52.method_324();
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, null);
        return builder.method_338();
    }

    private static class_2248 block(String field) throws ReflectiveOperationException {
        return (class_2248) class_2246.class.getField(field).get(null);
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3218 world = new class_3218();
        class_2168 console = new class_2168((text, broadcastToOps) -> System.out.println(text.getString()), 4);
        System.out.println("Ready: loot <block>, break <block> <x> <y> <z>, a command, or stop");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].equals("loot") && words.length == 2) {
                    System.out.println(words[1] + " drops " + loadLootTable(block(words[1])).drops());
                } else if (words[0].equals("break") && words.length == 5) {
                    class_2248 broken = block(words[1]);
                    class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    world.method_8501(pos, (broken.equals(class_2246.field_10295) ? class_2246.field_10382 : class_2246.field_10124).method_9564());
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, new class_1657(), pos, broken.method_9564(), null);
                    for (int tick = 0; tick < 40; tick++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                    System.out.println("40 ticks later it holds " + world.method_8320(pos).block());
                } else {
                    dispatcher.execute(line, console);
                }
            } catch (CommandSyntaxException | NumberFormatException | ReflectiveOperationException e) {
                System.out.println("Error: " + e);
            }
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }
}
