/*
 * Bridges the Flutter method channel "com.jdb.get" to Android-side helpers. register binds the
 * channel to a FlutterEngine's messenger and keeps the host activity in a static field. After
 * that, each Dart call reaches onMethodCall and is routed by method name to device queries,
 * settings and app-store jumps, sharing, ads, maps or event posting. The stored activity is shared
 * through app() with those branches and with other classes. Calls toward Dart go through
 * invokeMethod on the same channel, so register must run before traffic in either direction. Every
 * branch except initAds answers Dart before returning.
 */
package com.cynorex.jdb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.iningke.baseproject.utils.UIUtils;
import com.cynorex.jdb.event.IEvent;
import com.cynorex.jdb.utils.AdsUtils;
import com.cynorex.jdb.utils.LjUtils;
import com.cynorex.jdb.utils.Logs;
import com.cynorex.jdb.utils.MapUtils;
import com.cynorex.jdb.utils.MarketUtils;
import com.cynorex.jdb.utils.OneBindHelper;
import com.cynorex.jdb.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;

public class PluginUtils implements MethodChannel.MethodCallHandler{

    /**
     * Static so that app() can hand the activity to the dispatch branches and to other classes; it
     * stays null until register runs, so branches that use app() depend on that order.
     */
    private static Activity activity;

    /**
     * Assigned only in register; invokeMethod dereferences it, so register must come first.
     */
    private MethodChannel channel;
    private final String CHANNEL = "com.jdb.get";


    private static PluginUtils instance;

    private PluginUtils() {

    }

    /**
     * Creates the single instance lazily, re-checking inside the lock so that two concurrent first
     * calls still build only one.
     */
    public static PluginUtils get(){
        if(instance == null){
            synchronized (PluginUtils.class){
                if(instance == null){
                    instance = new PluginUtils();
                }
            }
        }
        return instance;
    }

    public static Activity app(){
        return activity;
    }

    /**
     * Reach this through get(): the handler installed below is the static instance, which only
     * get() assigns. A repeated call replaces both the stored activity and the channel.
     */
    public void register(FlutterEngine flutterEngine, FlutterActivity flutterActivity){
        PluginUtils.activity = flutterActivity;
        channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);

        channel.setMethodCallHandler(instance);
        Log.e("xxx", "activity = " + activity + ", channel = " + channel);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Log.e("xxx", "method = " + methodCall.method);
        if(methodCall.method.equals("init")){
            // UIUtils.init is skipped below API 17, but Dart still receives true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                UIUtils.init(activity);
            }
            result.success(true);

        } else if(methodCall.method.equals("getModel")){
            result.success(Build.MODEL); //获取手机型号

        } else if(methodCall.method.equals("getHuawei")){
            result.success(LjUtils.checkBrand());

        } else if(methodCall.method.equals("jumpSetting")){

            // Opens this app's page in system settings; any failure to start it is only printed,
            // and Dart is told true either way.
            try {
                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setData(Uri.parse("package:" + app().getPackageName()));
                app().startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.success(true);

        } else if(methodCall.method.equals("hideStatusBar")){
            // Setting the window's fullscreen flag hides the status bar; showStatusBar clears the
            // same flag, so the two calls undo each other.
            app().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            result.success("success");
        } else if(methodCall.method.equals("showStatusBar")){
            app().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            result.success("success");
        } else if(methodCall.method.equals("goToAppStore")){
            MarketUtils.get().startMarket(app());
            result.success(true);
        } else if(methodCall.method.equals("jumpAppStore")){
            String appUrl = methodCall.argument("appUrl");
            String appMarket = methodCall.argument("appMarket");
            String marketPackageName = methodCall.argument("marketPackageName");
            Logs.e("应用商店 appUrl = " + appUrl + ", appMarket = " + appMarket + ", marketPackageName = " + marketPackageName);
            MarketUtils.get().startMarket(app(), appUrl, appMarket, marketPackageName);
            result.success(true);
        } else if(methodCall.method.equals("getOnePhone")){
            String data = methodCall.argument("data");
            OneBindHelper.get().start(data);

            result.success("success");
        } else if(methodCall.method.equals("share")){

            String type = methodCall.argument("type");
            String platform = methodCall.argument("platform");
            String url = methodCall.argument("url");
            Logs.e("分享 type = " + type + ", platform = " + platform + ", url = " + url);
            // Only these four platform strings map to a share target; any other value, including
            // null, shares nothing yet still returns "success".
            if("wechat".equals(platform)){
                ShareUtils.get().share(type, SHARE_MEDIA.WEIXIN, url);
            } else if("circle".equals(platform)){
                ShareUtils.get().share(type, SHARE_MEDIA.WEIXIN_CIRCLE, url);
            } else if("qq".equals(platform)){
                ShareUtils.get().share(type, SHARE_MEDIA.QQ, url);
            } else if("qzone".equals(platform)){
                ShareUtils.get().share(type, SHARE_MEDIA.QZONE, url);
            }

            result.success("success");
        } else if(methodCall.method.equals("initAds")){
            String appId = methodCall.argument("appId");
            // argument yields a boxed Boolean, so Dart has to send isOpenAds for the unboxing to
            // work.
            boolean isOpenAds = methodCall.argument("isOpenAds");
            // No reply is sent here; the Dart future completes only when the ads helper invokes
            // this callback, with whatever object it passes.
            AdsUtils.get().initAds(appId, isOpenAds, new AdsUtils.Callback() {
                @Override
                public void onCallback(Object o) {
                    result.success(o);
                }
            });
        } else if(methodCall.method.equals("setOpenAds")){
            boolean isOpenAds = methodCall.argument("isOpenAds");
            AdsUtils.get().setOpenAds(isOpenAds);
            result.success(true);
        } else if(methodCall.method.equals("splashAds")){
            String uid = methodCall.argument("uid");
            String id = methodCall.argument("id");
            AdsUtils.get().splashAds(uid, id);
            result.success(true);
        } else if(methodCall.method.equals("destroyAds")){
            AdsUtils.get().release();
            result.success(true);

        } else if(methodCall.method.equals("onEvent")){
            String type = methodCall.argument("type");
            Object object = methodCall.argument("object");
            Logs.e("@@@ android type = " + type + ", object = " + object);
            // The same type and object go to two consumers: first OneBindHelper directly, then
            // every EventBus subscriber through a separate IEvent. Dart gets the type string back.
            OneBindHelper.get().onEvent(new IEvent(type, object));
            EventBus.getDefault().post(new IEvent(type, object));
            result.success(type);
        } else if(methodCall.method.equals("mapInit")){
            MapUtils.get().init();
            result.success("success");
        } else if(methodCall.method.equals("mapCheckSettings")){
            MapUtils.get().checkSettings();
            result.success("success");
        } else if(methodCall.method.equals("mapStartLocation")){
            MapUtils.get().startLocation();
            result.success("success");

        } else {
            // Unrecognised method names are reported to Dart as not implemented rather than as an
            // error.
            result.notImplemented();
        }
    }

    /**
     * Wraps an event as JSON; for example type "close" with object 1 gives
     * {"type":"close","object":1}.
     */
    public JSONObject getEvent(String type, Object object){
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("object", object);
        return data;
    }

    /**
     * Calls a Dart-side handler with no wait for a reply; success and not-implemented replies are
     * dropped, and only errors are logged together with the method and params.
     */
    public void invokeMethod(String method, Object params){
        channel.invokeMethod(method, params, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object o) {

            }

            @Override
            public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
                Logs.e(method + " error：" + params + ", s：" + s + ", s1：" + s1 + ", o：" + o);
            }

            @Override
            public void notImplemented() {

            }
        });
    }

}
