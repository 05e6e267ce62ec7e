// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the mod and the host read, each with its field name as id.
package net.minecraft;

public final class class_2246 {

    public static class_2248 field_10124, field_10382, field_10183,
            field_10033, field_10087, field_10227, field_10574, field_10271, field_10049, field_10157,
            field_10317, field_10555, field_9996, field_10248, field_10399, field_10060, field_10073,
            field_10357, field_10272, field_9997, field_10285, field_9991, field_10496,
            field_10469, field_10193, field_10578, field_10305,
            field_10565, field_10077, field_10129, field_10355, field_10152, field_9982, field_10163,
            field_10419, field_10118, field_10070,
            field_10443, field_10295, field_10225, field_10384, field_10174;

    static {
        for (var field : class_2246.class.getFields()) {
            try {
                field.set(null, new class_2248(field.getName()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class_2246() {}
}
