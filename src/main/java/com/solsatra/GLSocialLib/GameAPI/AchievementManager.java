/*
 * Sends achievement updates as REST requests carrying the current access token, and opens the
 * system achievements screen. The increment, unlock and reveal paths first check that the shared
 * GameHelper reports a signed-in player. If none is signed in, they report "Client not connected"
 * to native code and stop; otherwise they append an id-based path to the achievements base URL.
 * One lazily created RestManager is shared by every request method, built from whichever Activity
 * the first call supplies.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public class AchievementManager {
	private static final String GAME_API_RESET_ACHIEVEMENTS = "https://www.googleapis.com/games/v1management/achievements/reset";
	private static final String GAME_API_ACHIEVEMENTS = "https://www.googleapis.com/games/v1/achievements/";
	private RestManager mRestManager;
	private static AchievementManager s_instance;

	private AchievementManager() {
	}

	/**
	 * The first call creates the instance and every later call returns that same one.
	 */
	public static AchievementManager getInstance() {
		if (s_instance == null) {
			s_instance = new AchievementManager();
		}
		return s_instance;
	}

	public void incrementAchievement(String achievementID, int step) {
		GameHelper gameHelper = GameAPIAndroidGLSocialLib.GetGameHelper();
		if (gameHelper == null || !gameHelper.isSignedIn()) {
			GameAPIAndroidGLSocialLib
					.nativeGameAPIDidNotComplete("Client not connected");
			return;
		}
		// For id "abc" and step 3 the appended path becomes "abc/increment?stepsToIncrement=3".
		postAchievement(achievementID + "/increment?stepsToIncrement=" + step);
	}

	public void unlockAchievement(String achievementID) {
		GameHelper gameHelper = GameAPIAndroidGLSocialLib.GetGameHelper();
		if (gameHelper == null || !gameHelper.isSignedIn()) {
			GameAPIAndroidGLSocialLib
					.nativeGameAPIDidNotComplete("Client not connected");
			return;
		}
		postAchievement(achievementID + "/unlock");
	}

	public void revealAchievement(String achievementId) {
		GameHelper gameHelper = GameAPIAndroidGLSocialLib.GetGameHelper();
		if (gameHelper == null || !gameHelper.isSignedIn()) {
			GameAPIAndroidGLSocialLib
					.nativeGameAPIDidNotComplete("Client not connected");
			return;
		}
		postAchievement(achievementId + "/reveal");
	}

	public void resetAchievement(String achievementId, Context con) {
		if(mRestManager == null){
			// The cast requires con to be an Activity; anything else throws ClassCastException,
			// which reaches the caller.
			mRestManager = new RestManager((Activity)con);
		}
		ConsoleAndroidGLSocialLib.Log_Debug("AchievementManager: resetAchievement");
		// Unlike the other requests, this one has no sign-in check and calls the fixed reset URL.
		this.mRestManager.getRest(GAME_API_RESET_ACHIEVEMENTS, GameAPIAndroidGLSocialLib.GetAccessToken());
	}
	public void showAchievements() {
		GameAPIAndroidGLSocialLib.s_instance.getGameActivity().startActivityForResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"), GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS);
	}

	private void postAchievement(String path) {
		if(mRestManager == null){
			// Reads the activity through GameAPIAndroidGLSocialLib.s_instance, so that class must
			// be constructed first or this throws NullPointerException, which the static wrappers
			// catch and report.
			mRestManager = new RestManager(GameAPIAndroidGLSocialLib.s_instance.getGameActivity());
		}
		this.mRestManager.getRest(GAME_API_ACHIEVEMENTS + path, GameAPIAndroidGLSocialLib.GetAccessToken());
	}

	private void onAchievementUpdated(int requestCode) {

	}
}
