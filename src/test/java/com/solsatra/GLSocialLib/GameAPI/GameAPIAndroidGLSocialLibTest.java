/*
 * Exercises the static sign-in, sign-out, achievement and activity-result entry points of
 * GameAPIAndroidGLSocialLib, and checks the engine callbacks that ShadowGameEngine collects.
 * Sign-in takes its token from an account registered with the shadow AccountManager. Work posted
 * to the main looper runs only when the test idles it. Achievement calls go over HTTPS to a
 * LocalServer on port 443. setUp clears the helper, the token and the collected callbacks, because
 * all three are static and would otherwise carry over from an earlier test.
 */
package com.solsatra.GLSocialLib.GameAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.solsatra.testsupport.LocalServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAPIAndroidGLSocialLibTest {
    private Activity activity;
    private GameAPIAndroidGLSocialLib api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new GameAPIAndroidGLSocialLib(activity, new RelativeLayout(activity));
        GameAPIAndroidGLSocialLib.mHelper = null;
        GameHelper.mToken = null;
        ShadowGameEngine.callbacks.clear();
    }

    private void connect(String token) {
        // A null token registers no account, so sign-in has no token to fetch and fails.
        if (token != null) {
            Account account = new Account("player@example.com", "com.google");
            AccountManager manager = AccountManager.get(activity);
            shadowOf(manager).addAccount(account);
            // The token is stored under "oauth2:" plus the scope, so only a lookup with exactly
            // that type finds it.
            manager.setAuthToken(account, "oauth2:" + RestManager.SIMPLE_SCOPE, token);
        }
        GameAPIAndroidGLSocialLib.ConnectToService();
        // Sign-in finishes on the main looper, and idling runs it before the callbacks are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCallbacks(String... expected) {
        assertEquals(Arrays.asList(expected), ShadowGameEngine.callbacks);
        ShadowGameEngine.callbacks.clear();
    }

    @Test
    public void signInWithAccountThenSignOut() {
        connect("tok");
        assertCallbacks("complete");
        assertTrue(GameAPIAndroidGLSocialLib.IsLoggedIn());
        GameAPIAndroidGLSocialLib.DisconnectFromService();
        shadowOf(Looper.getMainLooper()).idle();
        assertCallbacks("complete");
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());
    }

    @Test
    public void signInWithoutAccountFails() {
        connect(null);
        assertCallbacks("didNotComplete:Sign In Failed!");
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());
    }

    @Test
    public void unlockNeedsSignInThenPostsWithToken() throws Exception {
        try (LocalServer server = LocalServer.https()) {
            GameAPIAndroidGLSocialLib.UnlockAchievement("ach1");
            // Before connect no token is held, so the call is refused through a callback and sends
            // nothing, which is why the unlock below is request 0.
            assertCallbacks("didNotComplete:Client not connected");
            connect("tok");
            GameAPIAndroidGLSocialLib.UnlockAchievement("ach1");
            LocalServer.Request sent = server.requests.get(0);
            // The token travels in an Authorization header of the form "OAuth <token>".
            assertEquals("POST /games/v1/achievements/ach1/unlock OAuth tok", sent.method + " " + sent.uri + " " + sent.authorization);
            assertCallbacks("complete");
        }
    }

    @Test
    public void resetPostsAndUnauthorizedReachesRestError() throws Exception {
        try (LocalServer server = LocalServer.https()) {
            connect("tok");
            // From here on the server answers every request with 401.
            server.status = 401;
            GameAPIAndroidGLSocialLib.ResetAchievements();
            assertEquals("/games/v1management/achievements/reset", server.requests.get(0).uri);
            // The failure is checked through the log under tag GLSocialLib, whose message begins
            // with "Rest Error:" and the response status line.
            assertTrue(ShadowLog.getLogsForTag("GLSocialLib").stream()
                    .anyMatch(log -> log.msg.startsWith("Rest Error:Error HTTP/1.1 401")));
        }
    }

    @Test
    public void activityResults() {
        GameAPIAndroidGLSocialLib.GetGameHelper();
        api.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, Activity.RESULT_OK, null);
        api.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, Activity.RESULT_CANCELED, null);
        api.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, 2, null);
        api.onActivityResult(GameAPIAndroidGLSocialLib.FAILED_SIGN_IN, Activity.RESULT_CANCELED, null);
        // Four results give six callbacks. OK gives complete. CANCELED gives setCanceled, then
        // USER CANCELED!. Code 2 gives UNKNOWN_ERROR!. FAILED_SIGN_IN with CANCELED gives Sign In
        // Failed!, then setCanceled.
        assertCallbacks("complete", "setCanceled", "didNotComplete:USER CANCELED!",
                "didNotComplete:UNKNOWN_ERROR!", "didNotComplete:Sign In Failed!", "setCanceled");
    }
}
