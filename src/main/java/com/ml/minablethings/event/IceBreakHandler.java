/*
 * Watches the spot where a player broke one of three blocks while icewater is off and keeps
 * clearing it for a short time. The break callback queues a Watch, and the end-of-tick callback
 * scans the same static list, replacing a position's block when its state fails the check and
 * counting the rest down. Both callbacks share the list, and a watch exists only between a break
 * and the expiry of its 40 ticks.
 */
package com.ml.minablethings.event;

import com.ml.minablethings.state.IcewaterState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class IceBreakHandler {

    /** ~2 segundos em 20 TPS */
    private static final int WATCH_TICKS = 40;

    /**
     * One pending position in a specific server level, with the number of ticks it will still be
     * checked.
     */
    private record Watch(class_3218 level, class_2338 pos, int ticksLeft) {}

    /**
     * Static and shared by onBlockBroken (which appends) and onServerTick (which rebuilds it);
     * breaking the same spot twice queues two watches for it.
     */
    private static final List<Watch> watches = new ArrayList<>();

    private IceBreakHandler() {}

    public static void register() {

        PlayerBlockBreakEvents.AFTER.register(IceBreakHandler::onBlockBroken);
        ServerTickEvents.END_SERVER_TICK.register(IceBreakHandler::onServerTick);
    }

    private static void onBlockBroken(
            class_1937 world,
            class_1657 player,
            class_2338 pos,
            class_2680 state,
            class_2586 blockEntity
    ) {
        // só no servidor
        if (!(world instanceof class_3218 serverLevel)) return;

        // se a config estiver ON, não precisa do hotfix
        if (IcewaterState.isEnabled()) return;

        if (
                state.method_27852(class_2246.field_10295)
                || state.method_27852(class_2246.field_10225)
                || state.method_27852(class_2246.field_10384)
        ) {
            // Nothing is queued when the world is not a class_3218 or icewater is on, so those
            // breaks are never touched afterwards.
            watches.add(new Watch(serverLevel, pos.method_10062(), WATCH_TICKS));
        }
    }

    private static void onServerTick(MinecraftServer server) {
        if (watches.isEmpty()) return;

        // Survivors go into a new list and then replace the old contents, so the loop never
        // removes from the list it is walking.
        List<Watch> next = new ArrayList<>(watches.size());

        for (Watch watch : watches) {
            var current = watch.level().method_8320(watch.pos());

            // When the fluid state from method_26227 fails method_15769, the position is set to
            // the default state of field_10124 and that watch ends at once, without waiting out
            // its count.
            if (!current.method_26227().method_15769()) {
                watch.level().method_8501(watch.pos(), class_2246.field_10124.method_9564());
                continue;
            }

            // A fresh watch starts at 40: it is kept at 39 down to 1 and dropped when the count
            // reaches 0, giving at most 40 checks.
            int ticksLeft = watch.ticksLeft() - 1;
            if (ticksLeft > 0) {
                next.add(new Watch(watch.level(), watch.pos(), ticksLeft));
            }
        }

        watches.clear();
        watches.addAll(next);
    }
}
