// Working replacement for the share SDK's share action (the share SDK is not served by any registry):
// it hands the content to the platform's app with an ACTION_SEND intent aimed at that app's package.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMWeb web;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(platform.packageName);
            if (web != null) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
                intent.putExtra(Intent.EXTRA_TEXT, web.title + "\n" + web.description + "\n" + web.url);
            } else {
                if (image == null || image.bitmap == null) {
                    throw new IllegalArgumentException("no image to share");
                }
                File file = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + "."
                        + image.compressFormat.name().toLowerCase());
                try (OutputStream out = new FileOutputStream(file)) {
                    image.bitmap.compress(image.compressFormat, 100, out);
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            callback.onError(platform, e);
            return;
        }
        // onResult fires as soon as the intent is started, before the target app has shared
        // anything, unlike the share SDK, which reports the result its platform sends back.
        callback.onResult(platform);
    }
}
