// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): hands feedback to whoever made it.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public record class_2168(BiConsumer<class_2561, Boolean> feedback, int permissionLevel) {

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.accept(message.get(), broadcastToOps);
    }
}
