// Stand-in for Fabric API's LootTableEvents: REPLACE (the first non-null table wins), then MODIFY.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;
import net.minecraft.class_52;
import net.minecraft.class_7225;

/**
 * A listener's exception surfaces wrapped in UndeclaredThrowableException in this stub, while
 * Fabric's invokers let it propagate unchanged.
 */
public final class LootTableEvents {

    public static final Event<Modify> MODIFY = new Event<>(Modify.class);
    public static final Event<Replace> REPLACE = new Event<>(Replace.class);

    private LootTableEvents() {}

    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, LootTableSource source, class_7225.class_7874 registries);
    }

    public interface Replace {
        class_52 replaceLootTable(class_5321<class_52> key, class_52 original, LootTableSource source, class_7225.class_7874 registries);
    }
}
