/*
 * Entry point run once at mod initialization: it prints a console line, attaches the loot table,
 * icewater state, command and block-break callbacks, then logs completion. Registration only
 * attaches callbacks, so none of these features act until their events fire.
 */
package com.ml.minablethings;

import com.ml.minablethings.command.ModCommands;
import com.ml.minablethings.event.IceBreakHandler;
import com.ml.minablethings.loot.LootTableModifier;
import com.ml.minablethings.state.IcewaterState;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinableThings implements ModInitializer {

    public static final String MOD_ID = "minable_things";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        System.out.println("MINABLE THINGS ESTÁ VIVO");

        LootTableModifier.register();
        IcewaterState.register();
        ModCommands.register();
        IceBreakHandler.register();

        LOGGER.info("Minable Things loaded!");
    }
}
