// Stand-in for Minecraft's Block (intermediary class_2248), only what the mod and the host call.
package net.minecraft;

import java.util.Optional;

public record class_2248(String id) {

    public Optional<class_5321<class_52>> method_26162() {
        return Optional.of(new class_5321<>("blocks/" + id));
    }

    public class_1792 method_8389() {
        return new class_1792(id);
    }

    public class_2680 method_9564() {
        return new class_2680(this);
    }

    @Override
    public String toString() {
        return id;
    }
}
