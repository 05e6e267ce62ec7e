/*
 * Holds the icewater flag for the running server and keeps it in a text file in the server
 * directory obtained from field_24188. The file is read when the server starts and written on
 * every change and again when the server stops. Until the first start, currentPath is null, so
 * changes stay in memory only.
 */
package com.ml.minablethings.state;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class IcewaterState {

	/**
	 * Shared static flag read by ModCommands and IceBreakHandler; false whenever nothing could be
	 * loaded.
	 */
	private static boolean enabled = false;
	/**
	 * Null until SERVER_STARTED sets it; load and save both check this first.
	 */
	private static Path currentPath = null;

	private IcewaterState() {}

	public static void register() {
		ServerLifecycleEvents.SERVER_STARTED.register(IcewaterState::onServerStarted);
		ServerLifecycleEvents.SERVER_STOPPING.register(IcewaterState::onServerStopping);
	}

	private static void onServerStarted(net.minecraft.server.MinecraftServer server) {
		Path worldDir = server.method_27050(net.minecraft.class_5218.field_24188);
		currentPath = worldDir.resolve("minablethings_icewater.txt");
		load();
	}

	private static void onServerStopping(net.minecraft.server.MinecraftServer server) {
		save();
	}

	/**
	 * RETORNA SEMPRE O ESTADO ATUAL (never null)
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Saving right away keeps the file current even if the stop hook never runs.
	 */
	public static void setEnabled(boolean value) {
		enabled = value;
		save();
	}

	private static void load() {
		if (currentPath == null || !Files.exists(currentPath)) {
			enabled = false;
			return;
		}

		try {
			// trim drops surrounding whitespace and a trailing newline, and Boolean.parseBoolean
			// is true only for "true" in any letter case, so "yes" or an empty file load as false.
			String content = Files.readString(currentPath, StandardCharsets.UTF_8).trim();
			enabled = Boolean.parseBoolean(content);
		} catch (IOException e) {
			enabled = false;
		}
	}

	private static void save() {
		// Before the server has started there is no path, so the value is kept but not written.
		if (currentPath == null) return;
		try {
			// createDirectories does nothing when the parent directory already exists.
			Files.createDirectories(currentPath.getParent());
			// Writes "true" or "false", which load reads back through parseBoolean; a write error
			// is swallowed, leaving the in-memory flag and the file possibly out of step.
			Files.writeString(currentPath, Boolean.toString(enabled), StandardCharsets.UTF_8);
		} catch (IOException ignored) {}
	}
}
