/*
 * Drives the mod only through the stub host and the Fabric events it listens to, then checks what
 * comes back. The mod is loaded once, and its commands go into one static dispatcher that every
 * test shares. Loot tests pass table builders through MODIFY or REPLACE and compare the rolled
 * drops. Command tests check IcewaterState and the state file, and tick tests break blocks in a
 * stub world and fire END_SERVER_TICK. IcewaterState is static, so each test that depends on it
 * first calls start, which loads it from that test's world directory.
 */
package com.ml.minablethings;

import static net.fabricmc.fabric.api.loot.v3.LootTableSource.*;
import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ml.minablethings.state.IcewaterState;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import example.ExampleServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod once through fabric.mod.json, as the host does, and fires the events it hooks. */
class MinableThingsTest {

    /**
     * Fills the table's own pool, so tests can see that the mod's pools come after it; a one-entry
     * pool always rolls that entry, so the drop order is fixed.
     */
    private static final class_1792 OWN_DROP = new class_1792("own_drop");
    private static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /**
     * An expected feedback entry is the message key plus " broadcast", which the source appends
     * when a message also goes to operators.
     */
    private static final String ON = "message.minable_things.icewater_on broadcast";
    private static final String OFF = "message.minable_things.icewater_off broadcast";
    private static final class_2338 A = new class_2338(0, 64, 0), B = new class_2338(1, 64, 0);

    /**
     * JUnit gives each test a fresh directory, so state files never carry over between tests; one
     * test reassigns it to a subfolder.
     */
    @TempDir
    Path worldDir;
    private MinecraftServer server;
    private final List<String> feedback = new ArrayList<>();
    /**
     * Has permission level 2. Each message must have an en_us translation, because getString falls
     * back to the bare key; only the key is recorded.
     */
    private final class_2168 source = new class_2168((text, toOps) -> {
        assertNotEquals(text.key(), text.getString());
        feedback.add(text.key() + (toOps ? " broadcast" : ""));
    }, 2);

    @BeforeAll
    static void loadMod() throws Exception {
        ExampleServer.loadMods();
        // Registry access and environment are null, so the mod's command callback must not use
        // them.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    private Path stateFile() {
        return worldDir.resolve("minablethings_icewater.txt");
    }

    private void start(String content) throws Exception {
        // Null writes no file, so the mod starts from its default.
        if (content != null) Files.writeString(stateFile(), content);
        server = new MinecraftServer(worldDir);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /**
     * Reads the file right after the command, so on and off must save at once, not only at stop.
     */
    private void run(String command, boolean enabled, String saved) throws Exception {
        dispatcher.execute(command, source);
        assertEquals(enabled, IcewaterState.isEnabled());
        assertEquals(saved, Files.readString(stateFile()));
    }

    /** A table loaded with one pool of its own, after MODIFY. */
    private static List<class_1792> modified(class_2248 block, LootTableSource source) {
        class_52.class_53 builder = class_52.method_324().method_336(class_55.method_347().method_351(class_77.method_411(OWN_DROP)));
        LootTableEvents.MODIFY.invoker().modifyLootTable(block.method_26162().get(), builder, source, null);
        return builder.method_338().drops();
    }

    @Test
    void modLoadsThroughFabricModJsonAndRegistersItsCommand() throws Exception {
        assertEquals(1, dispatcher.execute("minablethings icewater info", source));
    }

    @Test
    void extraDropIsAddedBesideTheTablesOwnPool() {
        assertEquals(List.of(OWN_DROP, class_1802.field_17534), modified(field_10183, VANILLA));
    }

    @Test
    void listedBlockGainsItsOwnItem() {
        assertEquals(List.of(OWN_DROP, field_10070.method_8389()), modified(field_10070, VANILLA));
    }

    @Test
    void iceTableIsReplacedByOneDroppingIce() {
        assertEquals(List.of(field_10295.method_8389()), ExampleServer.loadLootTable(field_10295).drops());
    }

    @Test
    void dataPackAndUnlistedTablesAreLeftAsLoaded() {
        class_52 loaded = class_52.method_324().method_338();
        assertEquals(List.of(OWN_DROP), modified(field_10183, DATA_PACK));
        // REPLACE answers null for a data-pack table, which keeps the loaded one.
        assertNull(LootTableEvents.REPLACE.invoker().replaceLootTable(field_10295.method_26162().get(), loaded, DATA_PACK, null));
        assertEquals(List.of(OWN_DROP), modified(field_10124, VANILLA));
        // With no replacement and no added pool, the host's empty builder rolls nothing.
        assertEquals(List.of(), ExampleServer.loadLootTable(field_10124).drops());
    }

    @Test
    void onAndOffSetSaveAndBroadcast() throws Exception {
        start(null);
        run("minablethings icewater on", true, "true");
        run("minablethings icewater off", false, "false");
        // Uses the same feedback sink with permission 0. On is refused as unknown, while the bare
        // command runs but returns 0, leaves the state off and adds no feedback.
        class_2168 player = new class_2168(source.feedback(), 0);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("minablethings icewater on", player));
        assertEquals(0, dispatcher.execute("minablethings icewater", player));
        assertFalse(IcewaterState.isEnabled());
        assertEquals(List.of(ON, OFF), feedback);
    }

    @Test
    void bareCommandToggles() throws Exception {
        start(null);
        run("minablethings icewater", true, "true");
        run("minablethings icewater", false, "false");
        assertEquals(List.of(ON, OFF), feedback);
    }

    @Test
    void infoTellsAndUnknownWordIsRefusedAndNeitherChangesAnything() throws Exception {
        start("true");
        run("minablethings icewater info", true, "true");
        // The unknown word throws inside execute, so run's checks after it are not reached.
        assertThrows(CommandSyntaxException.class, () -> run("minablethings icewater maybe", true, "true"));
        // Info goes only to the sender, so its entry has no broadcast suffix.
        assertEquals(List.of("message.minable_things.icewater_info_on"), feedback);
    }

    @Test
    void stateFileIsReadAtStartAndWrittenAtStop() throws Exception {
        // Surrounding whitespace and letter case are ignored when reading the file, while any
        // other text, such as the next "yes", reads as off.
        start(" TRUE\n");
        assertTrue(IcewaterState.isEnabled());
        start("yes");
        assertFalse(IcewaterState.isEnabled());
        start(" TRUE\n");
        // Stopping writes the state back as lowercase true.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        assertEquals("true", Files.readString(stateFile()));
        // The subfolder holds no state file, so off here shows that nothing carries over from the
        // previous start.
        worldDir = Files.createDirectory(worldDir.resolve("fresh"));
        start(null);
        assertFalse(IcewaterState.isEnabled());
    }

    private static void breakBlock(class_3218 world, class_2248 block, class_2338 pos, class_2248 left) {
        // The remaining block is set first, so listeners find it in place; player and block entity
        // are passed as null.
        world.method_8501(pos, left.method_9564());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, null, pos, block.method_9564(), null);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    @Test
    void waterLeftByBrokenIceBecomesAirWithIcewaterOff() throws Exception {
        start(null);
        class_3218 world = new class_3218();
        breakBlock(world, field_10295, A, field_10382);
        // One tick is enough for the mod to clear the watched position.
        tick(1);
        assertTrue(world.method_8320(A).method_27852(field_10124));
    }

    @Test
    void nothingIsWatchedForOtherBlocksOrWithIcewaterOn() throws Exception {
        start(null);
        class_3218 world = new class_3218();
        // field_10033 is not watched, and B is broken with icewater on, so neither position is
        // cleared.
        breakBlock(world, field_10033, A, field_10382);
        IcewaterState.setEnabled(true);
        breakBlock(world, field_10384, B, field_10382);
        tick(1);
        assertTrue(world.method_8320(A).method_27852(field_10382));
        assertTrue(world.method_8320(B).method_27852(field_10382));
    }

    @Test
    void watchEndsAfterFortyTicks() throws Exception {
        start(null);
        class_3218 world = new class_3218();
        breakBlock(world, field_10225, A, field_10124);
        breakBlock(world, field_10225, B, field_10124);
        // At A, 39 ticks pass, A is refilled, and tick 40 clears it. B is refilled after that and
        // tick 41 leaves it, so a watch lasts exactly 40 ticks.
        tick(39);
        world.method_8501(A, field_10382.method_9564());
        tick(1);
        world.method_8501(B, field_10382.method_9564());
        tick(1);
        assertTrue(world.method_8320(A).method_27852(field_10124));
        assertTrue(world.method_8320(B).method_27852(field_10382));
    }
}
