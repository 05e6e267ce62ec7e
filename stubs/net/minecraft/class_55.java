// Stand-in for Minecraft's LootPool (intermediary class_55), which here is its own builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class class_55 {

    private class_44 rolls = class_44.method_32448(1.0f);
    private final List<class_77> entries = new ArrayList<>();

    public static class_55 method_347() {
        return new class_55();
    }

    public class_55 method_352(class_44 rolls) {
        this.rolls = rolls;
        return this;
    }

    public class_55 method_351(class_77 entry) {
        entries.add(entry);
        return this;
    }

    /** Each roll picks one entry. */
    void roll(List<class_1792> drops) {
        for (int i = 0; i < rolls.rolls() && !entries.isEmpty(); i++) {
            drops.add(entries.get(ThreadLocalRandom.current().nextInt(entries.size())).item());
        }
    }
}
