/*
 * Configures UMeng sharing for WeChat and QQ and sends images or web links to one platform at a
 * time. The private constructor calls init, so the platform keys and the "<package>.fileprovider"
 * authority are registered as soon as get() creates the singleton. share picks the media from its
 * type argument, and every share reports through umShareListener, which toasts the platform's
 * title from the shares table. The class is also its own UMAuthListener, with empty callbacks,
 * used when logout removes WeChat and QQ authorization.
 */
package com.cynorex.jdb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.iningke.baseproject.utils.UIUtils;
import com.cynorex.jdb.PluginUtils;
import com.cynorex.jdb.R;
import com.cynorex.jdb.bean.ShareDTO;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class ShareUtils implements UMAuthListener {

    private static ShareUtils instance;

    public static final String WXAPP_ID            = "YOUR_WX_APP_ID";
    public static final String WX_SECRET           = "YOUR_WX_SECRET";

    public static final String QQAPP_ID            = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET           = "YOUR_QQ_SECRET";


    /**
     * Each toast starts with the title from getShareTitle; a platform missing from shares yields
     * an empty title, so only the message text shows.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UIUtils.showToastSafe(getShareTitle(platform) + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UIUtils.showToastSafe(getShareTitle(platform) + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.showToastSafe(getShareTitle(platform) + " 分享取消了");
        }
    };

    /**
     * Lookup table for getShareIcon and getShareTitle, searched in this order, with the first
     * matching platform winning.
     */
    public ShareDTO[] shares = new ShareDTO[]{
            new ShareDTO(SHARE_MEDIA.WEIXIN, R.mipmap.ic_share_wechat, "微信好友"),
            new ShareDTO(SHARE_MEDIA.WEIXIN_CIRCLE, R.mipmap.ic_share_circle, "朋友圈"),
            new ShareDTO(SHARE_MEDIA.QQ, R.mipmap.ic_share_qq, "QQ"),
            new ShareDTO(SHARE_MEDIA.QZONE, R.mipmap.ic_share_qzone, "QQ空间")
    };

    private ShareUtils(){
        init();
    }

    public static ShareUtils get() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    public void init() {

        UMShareAPI.get(PluginUtils.app());

        // WeChat and QQ are both given this same authority, built from the running app's package
        // name.
        String authority = PluginUtils.app().getPackageName() + ".fileprovider";   //fileProvider

        PlatformConfig.setWeixin(WXAPP_ID, WX_SECRET);
        //微信图片分享必须进行相关的配置
        PlatformConfig.setWXFileProvider(authority);

        PlatformConfig.setQQZone(QQAPP_ID, QQ_SECRET);
        PlatformConfig.setQQFileProvider(authority);
        Tencent.setIsPermissionGranted(true);
    }

    /**
     * Both deleteOauth calls report to this object, whose auth callbacks do nothing, so logout
     * gives no feedback.
     */
    public void logout(){
        UMShareAPI umShareAPI = UMShareAPI.get(PluginUtils.app());

        umShareAPI.deleteOauth(PluginUtils.app(), SHARE_MEDIA.WEIXIN, this);
        umShareAPI.deleteOauth(PluginUtils.app(), SHARE_MEDIA.QQ, this);
    }


    /**
     * type selects how data is read: "base64" decodes it as an encoded image, "image" loads it as
     * a file path, and anything else, null included, treats it as a URL for a web card. Image
     * shares carry the fixed text, while the web card gets its title and description from
     * getUMWeb.
     */
    public void share(String type, SHARE_MEDIA platform,String data) {
        if("base64".equals(type)){
            //图片
            String shareText = "驾考顺利上岸，快来沾沾喜气~";
            new ShareAction(PluginUtils.app()).
                    setPlatform(platform).
                    withMedia(getUMImageBase64(data)).
                    withText(shareText).
                    setCallback(umShareListener).share();

        }
        else if("image".equals(type)){
            //图片
            String shareText = "驾考顺利上岸，快来沾沾喜气~";

            new ShareAction(PluginUtils.app()).
                    setPlatform(platform).
                    withMedia(getUMImagePath(data)).
                    withText(shareText).
                    setCallback(umShareListener).share();

        }
        else{
            new ShareAction(PluginUtils.app()).
                    setPlatform(platform).
                    withMedia(getUMWeb(data)).
                    setCallback(umShareListener).share();
        }

    }




    /**
     * The decoded bitmap is passed on as is; if the bytes do not form an image, decodeByteArray
     * yields null and that null goes into the UMImage.
     */
    public UMImage getUMImageBase64(String base64){
        Bitmap bitmap = base64ToBitmap(base64);
        UMImage umImage = new UMImage(PluginUtils.app(), bitmap);

        umImage.compressFormat = Bitmap.CompressFormat.PNG;

        return umImage;
    }

    /**
     * decodeFile returns null for a missing or unreadable file, and that null goes into the
     * UMImage unchanged.
     */
    public UMImage getUMImagePath(String path){

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        UMImage umImage = new UMImage(PluginUtils.app(), bitmap);

        umImage.compressFormat = Bitmap.CompressFormat.PNG;

        return umImage;
    }

    public UMWeb getUMWeb(String url){
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("驾考顺利上岸，快来沾沾喜气~");
        umWeb.setDescription("刷题，计学时，认准驾多宝");
        return umWeb;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }


    /**
     * Returns 0 when the platform is not in shares.
     */
    public int getShareIcon(SHARE_MEDIA platform){
        for(int i = 0; i < shares.length; i ++){
            if(platform == shares[i].getPlatform()){
                return shares[i].getIcon();
            }
        }
        return 0;
    }

    public String getShareTitle(SHARE_MEDIA platform){
        for(int i = 0; i < shares.length; i ++){
            if(platform == shares[i].getPlatform()){
                return shares[i].getTitle();
            }
        }
        return "";
    }

    /**
     * Malformed base64 makes Base64.decode throw IllegalArgumentException, which is not caught
     * here and reaches the caller of share.
     */
    public Bitmap base64ToBitmap(String str){
        byte[] bitmapArray = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0,
                bitmapArray.length);
    }
}
