// Stand-in for Minecraft's LootTable (intermediary class_52) and its builder class_53.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {

    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    public static class_53 method_324() {
        return new class_53();
    }

    /** Rolls every pool once: what a break of the block drops. */
    public List<class_1792> drops() {
        List<class_1792> drops = new ArrayList<>();
        pools.forEach(pool -> pool.roll(drops));
        return drops;
    }

    public static final class class_53 {

        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public class_52 method_338() {
            return new class_52(pools);
        }
    }
}
