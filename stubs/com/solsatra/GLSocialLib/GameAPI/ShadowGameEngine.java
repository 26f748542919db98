/*
 * Stand-in for the game's native engine: under Robolectric this shadow receives the native
 * callbacks of GameAPIAndroidGLSocialLib and records each one, in order, in callbacks.
 */
package com.solsatra.GLSocialLib.GameAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native method only appends a line to callbacks here, so none of the engine's native code
 * runs under these tests.
 */
@Implements(GameAPIAndroidGLSocialLib.class)
public class ShadowGameEngine {
	public static final List<String> callbacks = new CopyOnWriteArrayList<>();

	@Implementation
	protected static void nativeInit() {
		callbacks.add("init");
	}

	@Implementation
	protected static void nativeGameAPIComplete() {
		callbacks.add("complete");
	}

	@Implementation
	protected static void nativeGameAPICompleteWithData(String cappedid, boolean isCachedAvatar, byte[] rawData) {
		callbacks.add("completeWithData:" + cappedid + ":" + isCachedAvatar + ":" + (rawData == null ? 0 : rawData.length));
	}

	@Implementation
	protected static void nativeGameAPIDidNotComplete(String errorDescription) {
		callbacks.add("didNotComplete:" + errorDescription);
	}

	@Implementation
	protected static void nativeGameAPISetCanceled() {
		callbacks.add("setCanceled");
	}

	@Implementation
	protected static void nativeGameAPIDidPlusOneButton() {
		callbacks.add("didPlusOneButton");
	}

	@Implementation
	protected static void nativeGameAPINotifyLogout() {
		callbacks.add("notifyLogout");
	}
}
