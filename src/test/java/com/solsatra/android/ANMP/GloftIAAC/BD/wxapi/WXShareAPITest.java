/*
 * Tests WXShareAPI's web-page share and the answer path through WXEntryActivity. setUp registers
 * the API with the app id and creates its singleton. With no "com.tencent.mm" package installed, a
 * share is refused with -1 and a toast. Otherwise the share goes out as an activity intent
 * addressed to that package. A WeChat answer arrives as an intent to WXEntryActivity, which shows
 * a toast and finishes.
 */
package com.solsatra.android.ANMP.GloftIAAC.BD.wxapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.solsatra.android.ANMP.GloftIAAC.BD.R;
import com.tencent.mm.sdk.openapi.BaseResp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXShareAPITest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXShareAPI.initWXShareAPI(activity, Constants.APP_ID);
        WXShareAPI.getSingleton();
    }

    @Test
    public void shareWithoutWeChatIsRefused() {
        // -1 marks the refusal; the thumbnail path does not exist and is not needed for it.
        assertEquals(-1, WXShareAPI.sendWebPageToWX("", "Title", "Desc", "http://example.com/page", "/missing.png"));
        assertEquals("WX is not install", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareHandsThePageToWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with that name is enough for the API to treat WeChat as present.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        File thumb = new File(activity.getCacheDir(), "thumb.png");
        // These bytes must come back unchanged as the thumbData extra, as the last assertion
        // checks.
        Files.write(thumb.toPath(), new byte[] {1, 2, 3});

        assertEquals(0, WXShareAPI.sendWebPageToWX("", "Title", "Desc", "http://example.com/page", thumb.getPath()));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Title", sent.getStringExtra("title"));
        assertEquals("Desc", sent.getStringExtra("description"));
        assertEquals("http://example.com/page", sent.getStringExtra("webpageUrl"));
        assertArrayEquals(new byte[] {1, 2, 3}, sent.getByteArrayExtra("thumbData"));
    }

    @Test
    public void cancelAnswerToastsTheCancelString() {
        // The errCode extra carries the cancel code in the same form as a WeChat answer.
        Intent answer = new Intent(activity, WXEntryActivity.class).putExtra("errCode", BaseResp.ErrCode.ERR_USER_CANCEL);
        // create() alone runs onCreate, where the answer is handled, the toast shown and finish
        // called.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertEquals(activity.getString(R.string.wx_share_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
