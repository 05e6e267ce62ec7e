// Stand-in for Minecraft's RegistryKey (intermediary class_5321): equal when the ids are equal.
package net.minecraft;

public record class_5321<T>(String id) {}
