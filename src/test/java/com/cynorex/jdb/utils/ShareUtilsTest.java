/*
 * Drives sharing end to end through a freshly launched DartHost that has been sent "init": each
 * share test sends a "share" message with a type, platform and url, then checks the intent
 * DartHost.nextStarted returns and the latest toast text. The logout test instead seeds the share
 * SDK's preference file and checks which entries ShareUtils.get().logout() leaves.
 */
package com.cynorex.jdb.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.cynorex.jdb.DartHost;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilsTest {
    private DartHost host;

    @Before
    public void launch() {
        host = new DartHost().launch();
        host.send("init", null);
    }

    /**
     * Map.of rejects null values, so every argument must be non-null; the reply's value is what
     * the tests compare with "success".
     */
    private Object share(String type, String platform, String url) {
        return host.send("share", Map.of("type", type, "platform", platform, "url", url)).value;
    }

    @Test
    public void urlToWechatGoesToWechat() {
        assertEquals("success", share("other", "wechat", "https://example.com/s"));
        Intent intent = DartHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.tencent.mm", intent.getPackage());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/s"));
        assertEquals("微信好友 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void base64ImageToQqHandsOverAFileThatDecodes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        share("base64", "qq", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        Intent intent = DartHost.nextStarted();
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        Uri file = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image arrives as a file Uri, so its path decodes straight from disk; a width of 4
        // shows the 4 by 3 bitmap came through the base64 round trip.
        Bitmap sent = BitmapFactory.decodeFile(file.getPath());
        assertEquals(4, sent.getWidth());
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingImageFails() {
        share("image", "qzone", "/no/such/image.png");
        assertNull(DartHost.nextStarted());
        assertEquals("QQ空间 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherPlatformSharesNothing() {
        assertEquals("success", share("other", "weibo", "https://example.com/s"));
        assertNull(DartHost.nextStarted());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void logoutDeauthorisesWechatAndQq() {
        host.activity.getSharedPreferences(UMShareAPI.PREFS, Context.MODE_PRIVATE).edit()
                .putString("WEIXIN", "t").putString("QQ", "t").putString("QZONE", "t").apply();
        ShareUtils.get().logout();
        // Only QZONE survives: logout drops the WEIXIN and QQ entries but not QZONE, so clearing
        // the whole file would fail here.
        assertEquals(Map.of("QZONE", "t"), host.activity.getSharedPreferences(UMShareAPI.PREFS, Context.MODE_PRIVATE).getAll());
    }
}
