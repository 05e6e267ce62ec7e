// Stand-in for Minecraft's BlockState (intermediary class_2680): the state of one block.
package net.minecraft;

public record class_2680(class_2248 block) {

    public boolean method_27852(class_2248 other) {
        return block.equals(other);
    }

    public class_3610 method_26227() {
        return new class_3610(!block.equals(class_2246.field_10382));
    }
}
