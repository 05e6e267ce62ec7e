// Stand-in for Minecraft's Items (intermediary class_1802): the item the mod reads.
package net.minecraft;

public final class class_1802 {

    public static final class_1792 field_17534 = new class_1792("field_17534");

    private class_1802() {}
}
