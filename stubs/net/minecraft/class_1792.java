// Stand-in for Minecraft's Item (intermediary class_1792): an id only.
package net.minecraft;

public record class_1792(String id) {

    @Override
    public String toString() {
        return id;
    }
}
