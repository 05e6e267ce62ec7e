/*
 * Changes block loot tables through the Fabric loot events. MODIFY appends pools to existing
 * builtin tables: a fixed extra item for field_10183 and a drop of the block's own item for each
 * block in a long list. REPLACE swaps the whole builtin table for five blocks with a fresh one
 * that drops only the block's own item. Each helper compares the block's loot table key with the
 * key being loaded, so a block only affects its own table.
 */
package com.ml.minablethings.loot;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7225;
import net.minecraft.class_77;

public final class LootTableModifier {

    private LootTableModifier() {}

    /**
     * Both handlers run for every loot table loaded; each does its own key matching.
     */
    public static void register() {
        LootTableEvents.MODIFY.register(LootTableModifier::modifyLootTables);
        LootTableEvents.REPLACE.register(LootTableModifier::replaceLootTables);
    }

    private static void modifyLootTables(
    		class_5321<class_52> key,
            class_52.class_53 tableBuilder,
            LootTableSource source,
            class_7225.class_7874 registries
    ) {
        // Tables not from the builtin source, such as data pack overrides, keep their contents
        // unchanged.
        if (!source.isBuiltin()) {
            return;
        }

        // Bloco com drop extra fixo
        if (
                net.minecraft.class_2246.field_10183.method_26162().isPresent()
                        && net.minecraft.class_2246.field_10183.method_26162().get().equals(key)
        ) {
            // Added next to the table's existing pools, so the normal drops stay and this item
            // drops as well.
            tableBuilder.method_336(
                    class_55.method_347()
                            .method_352(class_44.method_32448(1.0f))
                            .method_351(
                                    class_77.method_411(net.minecraft.class_1802.field_17534)
                            )
            );
        }

        // Blocos que passam a dropar a si mesmos
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10033);
        // Every call compares its block's key on its own; a key matches at most one of these
        // blocks, so a table gets one extra self-drop pool, on top of whatever pools it already
        // had.
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10087);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10227);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10574);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10271);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10049);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10157);

        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10317);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10555);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_9996);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10248);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10399);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10060);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10073);

        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10357);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10272);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_9997);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10285);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_9991);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10496);

        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10469);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10193);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10578);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10305);

        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10565);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10077);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10129);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10355);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10152);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_9982);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10163);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10419);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10118);
        addBlockDrop(tableBuilder, key, net.minecraft.class_2246.field_10070);
    }
    
    /**
     * Under the Fabric REPLACE contract a null result leaves the loaded table as it is, while a
     * returned table takes the place of the original entirely.
     */
    private static class_52 replaceLootTables(
            class_5321<class_52> key,
            class_52 original,
            LootTableSource source,
            class_7225.class_7874 registries
    ) {
        // Non-builtin tables are never replaced, matching the check in modifyLootTables.
        if (!source.isBuiltin()) return null;

        // Ender Chest
        class_52 enderChest = selfDropIfMatches(key, net.minecraft.class_2246.field_10443);
        if (enderChest != null) return enderChest;

        class_52 ice = selfDropIfMatches(key, net.minecraft.class_2246.field_10295);
        if (ice != null) return ice;

        class_52 packedIce = selfDropIfMatches(key, net.minecraft.class_2246.field_10225);
        if (packedIce != null) return packedIce;

        class_52 blueIce = selfDropIfMatches(key, net.minecraft.class_2246.field_10384);
        if (blueIce != null) return blueIce;

        class_52 seaLantern = selfDropIfMatches(key, net.minecraft.class_2246.field_10174);
        if (seaLantern != null) return seaLantern;

        // None of the five blocks owns this key, so the original table is kept.
        return null;
    }

    /**
     * Returns a new table with one pool built from the constant 1.0f and one entry for
     * block.method_8389(), or null when the block has no loot table key or a different one. The
     * pool is given no conditions, so the block's own item is all the table yields.
     */
    private static class_52 selfDropIfMatches(class_5321<class_52> key, class_2248 block) {
        if (block.method_26162().isPresent() && block.method_26162().get().equals(key)) {
            return class_52.method_324()
                    .method_336(
                            class_55.method_347()
                                    .method_352(class_44.method_32448(1.0f))
                                    .method_351(class_77.method_411(block.method_8389()))
                    )
                    .method_338();
        }
        return null;
    }

    private static void addBlockDrop(
            class_52.class_53 tableBuilder,
            class_5321<class_52> key,
            class_2248 block
    ) {
        // Blocks without a loot table key return an empty Optional and are skipped here.
        if (
                block.method_26162().isPresent()
                        && block.method_26162().get().equals(key)
        ) {
            // Adds one pool with the constant 1.0f and a single entry for the block's own item,
            // alongside the pools already in the builder.
            tableBuilder.method_336(
                    class_55.method_347()
                            .method_352(class_44.method_32448(1.0f))
                            .method_351(
                                    class_77.method_411(block.method_8389())
                            )
            );
        }
    }
}
