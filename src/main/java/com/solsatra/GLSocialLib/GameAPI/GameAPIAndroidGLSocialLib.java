/*
 * Bridges native game code to a sign-in helper and to achievement requests, exposing static
 * methods that native code calls and native callbacks through which outcomes are reported. The
 * constructor must run first: it stores the Activity and layout in static fields that
 * GetGameHelper, the UI-thread posts and AchievementManager read. Sign-in runs on the UI thread
 * through a lazily created GameHelper. The GameHelperListener callbacks then decide from static
 * flags whether to report completion, failure or nothing. onActivityResult routes results of
 * screens started with the request codes declared here back to native code or to the helper.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import org.json.JSONArray;

public class GameAPIAndroidGLSocialLib implements GameHelper.GameHelperListener {

    // Android Activity
    private static Activity mGameActivity;
    public static GameAPIAndroidGLSocialLib s_instance;
    // Layout passed by the activity
    public static RelativeLayout sFrameLayout;
    /**
     * Initialised at class load, so it is the same instance AchievementManager.getInstance returns
     * everywhere else.
     */
    private static AchievementManager mAchievementManager = AchievementManager.getInstance();

    // Data for requests
    private static boolean isAvatarRequest = false;
    /**
     * Bitmask of the CLIENT_ flags below, set by SetRequestedClients and tested with bitwise AND.
     */
    protected static int mRequestedClients = 0;

    // Status flags
    public static boolean isLogged = false;
    public static boolean canViewOneButton = false;
    
    // Native plus button link
    public static String sOneButtonLink = "";

    // Client request codes
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;
    public static final int CLIENT_APPSTATE = 4;
    /**
     * Equals 1 | 2 | 4 = 7, with every client bit set.
     */
    public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS
            | CLIENT_APPSTATE;

    // Request codes
    public static final int FAILED_SIGN_IN = 9001;
    public static final int RC_UNUSED = 9002;

    // Helper object for GameAPI methods
    protected static GameHelper mHelper = null;

	private static JSONArray s_userData = null;
    
    // Android Activity callback identifiers
    public static final int REQUEST_ACHIEVEMENTS = 1001;
    public static final int REQUEST_LEADEARBOARD = 1002;
    public static final int POST_ON_PAGE = 1004;
    public static final int PLUS_ONE_REQUEST_CODE = 1005;
    public static final int OPEN_BROWSER = 1006;

    /**
     * These flags are static and shared by every instance; the sign-in callbacks read and clear
     * them to choose what to report.
     */
    private static boolean  sIsConnectingOnResume = false;
    private static boolean  sInitRequestIsCalling = false;
    static boolean sAuthRequestIsCalling = false;
    static boolean sLoginRequestIsCalling = false;
    // Native methods
    public static native void nativeInit();

    /**
     * Callbacks implemented in native code
     */
    public static native void nativeGameAPIComplete();

    public static native void nativeGameAPICompleteWithData(String cappedid,
                                                            boolean isCachedAvatar, byte[] rawData);

    public static native void nativeGameAPIDidNotComplete(
            String errorDescription);

    public static native void nativeGameAPISetCanceled();

    public static native void nativeGameAPIDidPlusOneButton();

    public static native void nativeGameAPINotifyLogout();

    /* JNI internal calls */

    public static void ConnectToService() {
        ConsoleAndroidGLSocialLib.Log_Debug("ConnectToService()");
        // The sign-in call is posted to the UI thread, so this method returns before sign-in
        // starts. The result reaches native code later through onSignInSucceeded or
        // onSignInFailed.
        mGameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                	// Both flags are raised before the call so the callbacks can see a request is
                	// pending; the catch lowers them again and reports the failure itself.
                	sAuthRequestIsCalling = true;
                	sLoginRequestIsCalling = true;
                    GetGameHelper().beginUserInitiatedSignIn();
                } catch (Exception e) {
                	sAuthRequestIsCalling = false;
                	sLoginRequestIsCalling = false;
                    nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
                }
            }
        });

    }

    public static void DisconnectFromService() {

        ConsoleAndroidGLSocialLib.Log_Debug("Signing out!!");

        mGameActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                	sAuthRequestIsCalling = true;
                    GetGameHelper().signOut();
                    // Completion is reported as soon as signOut returns, without waiting for a
                    // listener callback.
                    nativeGameAPIComplete();
                } catch (Exception e) {
                	sAuthRequestIsCalling = false;
                    ConsoleAndroidGLSocialLib.Log_Debug("Sign out Exception: "
                            + e.toString());
                    nativeGameAPIDidNotComplete("Sign out Exception: "
                            + e.toString());
                }
            }
        });

    }


    /**
     * Any exception, such as an unset activity instance, is reported to native code as a failure;
     * otherwise the result arrives later through onActivityResult with REQUEST_ACHIEVEMENTS.
     */
    public static void ShowAchievements() {
        try {
            mAchievementManager.showAchievements();
        } catch (Exception e) {
            nativeGameAPIDidNotComplete("Not logged in! Exception: " + e.toString());
        }
    }


    public static void SubmitScore(String szLeaderboardId, int score) {

    }  

    public static void ShowLeadearboardWithId(String szLeaderboardId) {

    }

    public static void ShowAllLeadearboards() {

    }


 
    public static void GetFriends(String szType) {

    }

    public static void GetFriendsData(boolean first, boolean second, int firstValue, int secondValue) {

    }

    public static void GetPlayerAvatar() {

    }

    /**
     * Unlike GetGameHelper, this never creates a helper, so it returns false until one exists.
     */
    public static boolean IsLoggedIn() {
        if (mHelper != null) {
            return mHelper.isSignedIn();
        }

        return false;
    }

    public static void PostToWall(String szMessage, String szLink,
                                  String szActionLabel, String szDeepLinkID) {
        ConsoleAndroidGLSocialLib.Log_Info("postToWall()");
        ConsoleAndroidGLSocialLib.Log_Info("postToWall() msg: " + szMessage);
        ConsoleAndroidGLSocialLib.Log_Info("postToWall() link: " + szLink);
        ConsoleAndroidGLSocialLib.Log_Info("postToWall() actionLabel: "
                + szActionLabel);
        ConsoleAndroidGLSocialLib.Log_Info("postToWall() deepLinkID: "
                + szDeepLinkID);

    }

    public static void PostPhotoToWall(String szUrl, String szPhotoUrl) {

        // Example: with clients set to 5 (games and appstate), 5 & 2 is 0, so native code receives
        // "No Plus Client".
        if ((mRequestedClients & CLIENT_PLUS) != 0) {

        } else {
            nativeGameAPIDidNotComplete("No Plus Client");
        }

    }


    public static void GetPlayerName() {

    }

    public static void GetPlayerID() {

    }

  

    public static void GetUserData(String szPlayerId) {

    }

    /**
     * An instance method writing a static field, so the bytes are shared across every instance.
     */
    public void SetData(byte data[]) {
        mRawData = data;
    }

    private static byte mRawData[] = null;

	
	public static void InitGameAPI(boolean achievements,
			boolean gamesApi, boolean plusApi) {

	}
	
    public static void SetRequestedClients(int clients) {
    	 mRequestedClients = clients;
    }

    public static GameHelper GetGameHelper() {
    	if(mHelper == null){
    		ConsoleAndroidGLSocialLib.Log_Debug("GameAPIAndroidGLSocialLib create a new GameHelper");
    		// Uses the stored Activity, so the constructor must have run first; every later call
    		// reuses this helper.
    		mHelper = new GameHelper(mGameActivity);
    	}
        return mHelper;
    }

    public static void sendGameRequestToFriends(String title, String link,
			String message) {
	}

    public static void IncrementAchievement(String szAchievementId, int step) {
        try {
            mAchievementManager.incrementAchievement(szAchievementId, step);
        } catch (Exception e) {
            nativeGameAPIDidNotComplete("Not logged in! Exception: "
                    + e.toString());
        }
    }

    public static void ResetAchievements() {
        try {
            // Any exception from the reset request is turned into a native failure report.
            mAchievementManager.resetAchievement("all", mGameActivity);
        } catch (Exception e) {
            nativeGameAPIDidNotComplete("Not logged in! Exception: "
                    + e.toString());
        }

    }

    public static String GetAccessToken() {
    	ConsoleAndroidGLSocialLib.Log_Debug("GetAccessToken");
    	// Called for its side effect: it ensures a helper exists before the static token field is
    	// read.
    	GetGameHelper();
    	return GameHelper.mToken;
	}

    public static void UnlockAchievement(String szAchievementId) {
        try {
            mAchievementManager.unlockAchievement(szAchievementId);
        } catch (Exception e) {
            nativeGameAPIDidNotComplete("Not logged in! Exception: "
                    + e.toString() + " " + e.getMessage());
        }

    }

    public static void ShowPlusOneButton(String szURL) {

    }

    public static void insideShowPlusOneButton(String szURL, int alignLeft,
                                                                                                        int alignTop) {

    }

    public static void ShowPlusOneButton(String szURL, int right, int bottom, int w, int h) {

    }

    public static void HidePlusOneButton() {


    }


    public GameAPIAndroidGLSocialLib(Activity activity,
                                     RelativeLayout framelayout) {
        ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib constructor");
        // Stored statically, so a later instance replaces the Activity, layout and s_instance seen
        // by all static methods.
        mGameActivity = activity;

        GameAPIAndroidGLSocialLib.s_instance = this;
        sFrameLayout = framelayout;
    }

    public Activity getGameActivity() {
        return mGameActivity;
    }

    @Override
    public void onSignInFailed() {
    	sAuthRequestIsCalling = false;
        ConsoleAndroidGLSocialLib.Log_Debug("onSignInFailed");

        // An init request takes priority: it reports completion even though sign-in failed, and
        // clears only the init flag.
        if (sInitRequestIsCalling) {
        	sInitRequestIsCalling = false;
        	nativeGameAPIComplete();
        } else {
	        // Otherwise a user-driven attempt reports failure, while a resume-triggered attempt
	        // just clears its flag without telling native code.
	        if (!sIsConnectingOnResume) {
	        	sLoginRequestIsCalling = false;
	            nativeGameAPIDidNotComplete("Sign In Failed!");
	        } else {
	        	sIsConnectingOnResume = false;
	        }
        }
    }

    @Override
    public void onSignInSucceeded() {
    	sAuthRequestIsCalling = false;
    	
        ConsoleAndroidGLSocialLib.Log_Debug("onSignInSucceeded");
        // Same three-way choice as onSignInFailed: init and user-driven attempts report
        // completion, while a resume-triggered one stays silent.
        if (sInitRequestIsCalling) {
        	sInitRequestIsCalling = false;
        	nativeGameAPIComplete();
        } else {
	        if (!sIsConnectingOnResume) {
	        	sLoginRequestIsCalling = false;
	            nativeGameAPIComplete();
	        } else {
	        	sIsConnectingOnResume = false;
	            // Do nothing here. If we are already connected, we don't need to do anything
	        }
        }
    }

    // Dispatches activity results by request code
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConsoleAndroidGLSocialLib.Log_Debug("Google: onActivityResult() requestCode=" + requestCode + " and resultCode=" + resultCode);
        // Request codes not listed here fall through and are ignored.
        switch (requestCode) {
            case REQUEST_LEADEARBOARD:
            case REQUEST_ACHIEVEMENTS:
                nativeGameAPIComplete();
                break;
            // Only logged; no native callback is made for this code, whatever the result.
            case PLUS_ONE_REQUEST_CODE:
                // Handle the result
            	ConsoleAndroidGLSocialLib.Log_Debug("PLUS_ONE_REQUEST_CODE: resultCode=" + resultCode);
                if (resultCode != Activity.RESULT_CANCELED) {
                    ConsoleAndroidGLSocialLib.Log_Debug("onPlusOneButton: You set +1 for this app!");
                    break;
                }
                break;
            case FAILED_SIGN_IN:
                if (mHelper == null) {
                	ConsoleAndroidGLSocialLib.Log_Debug("Google: mHelper is null");
                } else {
                	// pass the sign-in result to the helper
                    mHelper.onActivityResult(requestCode, resultCode, data);
                }
                
    	        // The cancel notice is sent whether or not a helper existed to receive the result.
    	        if (resultCode == Activity.RESULT_CANCELED) {
            		nativeGameAPISetCanceled();
            	}
                 
                break;
            case POST_ON_PAGE:
                if (resultCode == Activity.RESULT_OK) {
                    nativeGameAPIComplete();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    nativeGameAPISetCanceled();
                    nativeGameAPIDidNotComplete("USER CANCELED!");
                } else {
                    nativeGameAPIDidNotComplete("UNKNOWN_ERROR!");
                }
                break;
        }
    }

    public void onResume() {

    }
    
   
}
