/*
 * Registers the /minablethings icewater command and routes each branch to IcewaterState. Setting,
 * toggling and reading all go through IcewaterState's static flag, so a change is saved and seen
 * at once by the block-break hook. Every handler returns 1 on success, and the toggle returns 0
 * when the source lacks permission level 2.
 */
package com.ml.minablethings.command;

import com.ml.minablethings.state.IcewaterState;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public final class ModCommands {

    private ModCommands() {}

    /**
     * Only attaches the callback; the tree is built each time the command registration event
     * fires.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register(ModCommands::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        // Tree: /minablethings icewater [on|off|info]. With no argument, the bare icewater node
        // toggles the current state. Changes need permission level 2.
        dispatcher.register(
                class_2170.method_9247("minablethings")
                        .then(
                                class_2170.method_9247("icewater")
                                        .then(class_2170.method_9247("on").requires(source -> source.method_9259(2))
                                                .executes(ctx -> setIcewater(ctx.getSource(), true)))
                                        .then(class_2170.method_9247("off").requires(source -> source.method_9259(2))
                                                .executes(ctx -> setIcewater(ctx.getSource(), false)))
                                        .then(class_2170.method_9247("info")
                                                .executes(ctx -> showInfo(ctx.getSource())))
                                        .executes(ctx -> toggleIcewater(ctx.getSource()))
                        )
        );
    }

    /**
     * The requires(...) guards on the on and off nodes already filter sources below level 2, so no
     * check is repeated here.
     */
    private static int setIcewater(class_2168 source, boolean value) {
        IcewaterState.setEnabled(value);
        sendStateMessage(source, value, true);
        return 1;
    }

    private static int toggleIcewater(class_2168 source) {
        // The bare icewater node has no requires(...), so the level-2 check lives here; a refused
        // toggle returns 0 and sends no message.
        if (!source.method_9259(2)) return 0;
        boolean newValue = !IcewaterState.isEnabled();
        IcewaterState.setEnabled(newValue);
        sendStateMessage(source, newValue, true);
        return 1;
    }

    private static int showInfo(class_2168 source) {
        sendStateMessage(source, IcewaterState.isEnabled(), false);
        return 1;
    }

    /**
     * Picks one of four translation keys from the two flags: enabled=true with isChange=false, for
     * example, gives the icewater_info_on key used by the info branch.
     */
    private static void sendStateMessage(class_2168 source, boolean enabled, boolean isChange) {
        String key;
        if (isChange) {
            key = enabled ? "message.minable_things.icewater_on"
                          : "message.minable_things.icewater_off";
        } else {
            key = enabled ? "message.minable_things.icewater_info_on"
                          : "message.minable_things.icewater_info_off";
        }

        // isChange is passed as the second argument, so change messages and info lookups differ in
        // that flag; the text is built lazily from the key by the supplier.
        source.method_9226(() -> class_2561.method_43471(key), isChange);
    }
}
