/*
 * Drives a one-tap phone-number login through the PhoneNumberAuthHelper SDK and hands the outcome
 * back through PluginUtils.invokeMethod. start stores the caller's openid, nickName, headImage,
 * loginMethod and agreement links. Then init creates the token listener and SDK helper,
 * configLoginTokenPort applies the page styling and click listener, and getLoginToken opens the
 * page. SDK callbacks are posted onto handler. There a success with isToken set forwards the token
 * as "oneLoginPhone", and most failures close the page and send the stored fields as
 * "jumpLoginMobile". finish, loading and onEvent let other code close the page or hide its spinner
 * at any time.
 */
package com.cynorex.jdb.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.iningke.baseproject.utils.UIUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.cynorex.jdb.LxKeys;
import com.cynorex.jdb.PluginUtils;
import com.cynorex.jdb.R;
import com.cynorex.jdb.bean.OneMsgBean;
import com.cynorex.jdb.event.IEvent;

import java.lang.ref.WeakReference;

public class OneBindHelper {

    /**
     * Set by start just before getLoginToken and cleared on the first forwarded token, so a later
     * success callback does not send "oneLoginPhone" a second time; it also gates the
     * mobile-network toast in onTokenFailed.
     */
    boolean isToken = false;

    private static OneBindHelper        instance;
    private        TokenResultListener  mTokenListener;
    /**
     * Created by init, so it is null until the first start; finish checks for that and loading
     * swallows the resulting exception.
     */
    private        PhoneNumberAuthHelper mAlicomAuthHelper;

    /**
     * Built in the field initializer, so it binds to the looper of the thread that first calls
     * get(); the token callbacks post their work here so it runs on that thread.
     */
    public  Handler handler = new UIHandler(this);
    private void handler(Message msg) {

    }

    /**
     * Holds the helper only weakly, and a message that arrives after the helper has been collected
     * is dropped.
     */
    private static class UIHandler extends Handler {

        WeakReference<OneBindHelper> weak;

        public UIHandler(OneBindHelper obj) {
            weak = new WeakReference<OneBindHelper>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            OneBindHelper helper = weak.get();
            if(helper != null){
                helper.handler(msg);
            }
        }
    }

    private OneBindHelper() {
    }

    /**
     * Lazily creates the shared instance under a class lock, checking again inside the lock so two
     * racing first callers still end up with one object.
     */
    public static OneBindHelper get() {
        if (instance == null) {
            synchronized (OneBindHelper.class) {
                if (instance == null) {
                    instance = new OneBindHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on every start, so each call builds a fresh listener and registers it again with the
     * SDK helper returned by getInstance.
     */
    private void init() {

        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                Logs.e("测试：onTokenSuccess");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = null ;
                        try {
                            // A parse failure is only printed and leaves tokenRet null; the log
                            // line below then throws on getCode(), and the catch sends the user to
                            // jumpLoginMobile.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The SDK's loading indicator is hidden before any branch runs, whatever
                        // the returned code.
                        loading();

                        try {
                            Logs.e("tokenRet = " + tokenRet + ", tokenRet.getCode() = " + tokenRet.getCode());
                            // Code 600002 only closes the page; a 600000 result is forwarded only
                            // while isToken is set, and any other code leaves the page open.
                            if ( tokenRet != null && "600002".equals(tokenRet.getCode())) {
                                finish();
                            }
                            else if (tokenRet != null && "600000".equals(tokenRet.getCode()) && isToken) {

                                isToken = false;

                                // The token goes out together with the fields start stored, the
                                // same identity data jumpLoginMobile would send.
                                JSONObject jo = new JSONObject();
                                jo.put("token", tokenRet.getToken());
                                jo.put("openid", openid);
                                jo.put("nickName", nickName);
                                jo.put("headImage", headImage);
                                jo.put("loginMethod", loginMethod);
                                // Unlike jumpLoginMobile, this passes the JSONObject itself rather
                                // than its JSON text.
                                PluginUtils.get().invokeMethod("oneLoginPhone", jo);

                            }
                        }
                        catch (Exception e){
                            jumpLoginMobile();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {

                Logs.e("测试：onTokenFailed:" + ret);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading();

                        try {
                            // If ret does not parse, or parses to null, the exception lands in the
                            // catch below and the user goes to jumpLoginMobile.
                            OneMsgBean msgBean = new Gson().fromJson(ret,OneMsgBean.class);
                            //没开流量权限的提示
                            if("600008".equals(msgBean.getCode()) && isToken){
                                // The toast is extra: code 600008 is neither 700000 nor 700001, so
                                // it still falls into the else branch and also goes to
                                // jumpLoginMobile.
                                ToastUtils.toastShort(PluginUtils.app(), "要想使用此功能请先开启移动网络");
                            }

                            //用户关闭获取手机号页面，取消授权
                            if ("700000".equals(msgBean.getCode())) {
                                finish();
                            }
                            //点击切换账号，由点击监听处理
                            else if ("700001".equals(msgBean.getCode())) {
                            }
                            else{
                                // Every code other than 700000 and 700001 closes the page and
                                // hands off to mobile-number login.
                                Logs.e("@@@ onTokenFailed code = " +  msgBean.getCode());
                                jumpLoginMobile();
                            }
                        }
                        catch (Exception e){
                            jumpLoginMobile();
                        }
                    }
                });



            }
        };

        // getInstance receives the listener and setAuthListener registers it again, so the
        // listener built in this call is the one the SDK reports to.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(PluginUtils.app(), mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        //日志收集开关
        mAlicomAuthHelper.getReporter().setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        mAlicomAuthHelper.checkEnvAvailable(2);

    }

    /**
     * Closes the login page when an event of type LxKeys.EVENT_ONE_LOGIN_CLOSE arrives; every
     * other event is ignored.
     */
    public void onEvent(IEvent event) {
        if (LxKeys.EVENT_ONE_LOGIN_CLOSE.equals(event.getType())) {
            finish();
        }
    }

    /**
     * Any exception is swallowed, including the one thrown when no helper exists yet.
     */
    public void loading(){
        try {
            mAlicomAuthHelper.hideLoginLoading();//隐藏loading
        }
        catch (Exception e){

        }
    }

    /**
     * Null-checked and exception-swallowing, so jumpLoginMobile, onEvent and the callbacks can all
     * call it without guarding first.
     */
    public void finish(){
        try {
            if (mAlicomAuthHelper != null) {
                mAlicomAuthHelper.quitLoginPage();
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Closes the page first, then sends the stored fields as JSON text under "jumpLoginMobile"
     * with no token. It is reached from failure callbacks, from parse errors and from the
     * switch-account click.
     */
    public void jumpLoginMobile(){
        finish();
        JSONObject jo = new JSONObject();
        jo.put("openid", openid);
        jo.put("nickName", nickName);
        jo.put("headImage", headImage);
        jo.put("loginMethod", loginMethod);
        PluginUtils.get().invokeMethod("jumpLoginMobile", jo.toJSONString());
    }

    /**
     * Filled by start from the caller's JSON and read later by the callbacks and getAuthUIConfig;
     * they begin as empty strings and keep the previous call's values until start runs again.
     */
    private String openid = "", nickName = "", headImage = "", loginMethod = "", Protocol="", Privacy="";

    /**
     * Order matters here. Fields are parsed before init and configLoginTokenPort so the agreement
     * links exist when the UI config is built, and isToken is set before getLoginToken so the
     * success callback will forward the token.
     */
    public void start(String info) {

        Logs.e("info = " + info);

        JSONObject object = JsonUtils.parseJsonObject(info);
        openid      = JsonUtils.getJsonString(object, "openid");
        nickName    = JsonUtils.getJsonString(object, "nickName");
        headImage   = JsonUtils.getJsonString(object, "headImage");
        loginMethod = JsonUtils.getJsonString(object, "loginMethod");
        Protocol = JsonUtils.getJsonString(object, "Protocol");
        Privacy = JsonUtils.getJsonString(object, "Privacy");

        init();

        configLoginTokenPort();

        isToken = true;

        //闪验登录页面
        mAlicomAuthHelper.getLoginToken(PluginUtils.app(), 3000);

    }



    private void configLoginTokenPort() {

        // Clears custom XML and view registrations left by earlier runs before the new config is
        // applied.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        //一键登录相关配置
        AuthUIConfig config = getAuthUIConfig();
        mAlicomAuthHelper.setAuthUIConfig(config);
        mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(final String code, Context context, final String obj) {

                Logs.e("@@@ code = " + code  + ", obj = " + obj);

                // The switch-account tap is handled here, which is why onTokenFailed leaves code
                // 700001 alone.
                if ("700001".equals(code)) {
                    jumpLoginMobile();
                }

            }
        });

    }

    private AuthUIConfig getAuthUIConfig(){

        // Portrait following the sensor, except on API level 26 exactly, where the page takes the
        // orientation of the activity behind it.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // Privacy becomes the first agreement link and Protocol the second, both taken from
        // start's input. The privacy alert's size scales a 375-wide design to UIUtils.width: with
        // a width of 1080, 300*1080/375 gives 864 before px2dip converts it.
        AuthUIConfig.Builder config = new AuthUIConfig.Builder()
                //背景
                .setPageBackgroundDrawable(PluginUtils.app().getResources().getDrawable(R.drawable.jdb_shape_white))
                //导航栏
                .setNavText("一键登录")                             //导航栏文字
                .setNavColor(Color.parseColor("#FFFFFF"))           //导航栏背景
                .setNavTextColor(Color.parseColor("#1A1A1A"))       //导航栏文字颜色
                .setNavReturnImgDrawable(PluginUtils.app().getResources().getDrawable(R.mipmap.ic_back))
                .setNavReturnImgHeight(20)
                //隐藏运营商标签
                .setSloganHidden(true)
                //logo
                .setStatusBarHidden(false)
                .setLogoImgDrawable(PluginUtils.app().getResources().getDrawable(R.mipmap.ic_login_slogan))
                .setLogoWidth(240)
                .setLogoHeight(240)
                //号码栏偏移
                .setNumFieldOffsetY(-100)
                //设置登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundDrawable(PluginUtils.app().getResources().getDrawable(R.drawable.jdb_shape_gradient_orange_r13))
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnTextSizeDp(16)
                //切换账号
                .setSwitchAccText("切换账号")
                .setSwitchAccTextColor(Color.parseColor("#9A9A9A"))
                .setSwitchTypeface(Typeface.DEFAULT_BOLD)
                .setSwitchAccTextSizeDp(16)
                //协议设置
                .setAppPrivacyTwo("《用户协议》", Protocol )
                .setAppPrivacyOne("《隐私政策》", Privacy )
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#0068D0"))
                //显示复选框
                .setCheckboxHidden(false)
                .setUncheckedImgPath("ic_jdb_login_uncheck")
                .setCheckedImgPath("ic_jdb_login_check")
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                //状态栏字体变黑
                .setLightColor(true)
                //协议页面动画


                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(screenOrientation)
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)

                //隐私协议相关设置
                .setPrivacyAlertIsNeedShow(true)//是否需要显示隐私协议
                .setPrivacyAlertIsNeedAutoLogin(true)//协议弹窗自动登录
                .setPrivacyAlertMaskIsNeedShow(true)//弹窗是否需要遮罩
                .setTapPrivacyAlertMaskCloseAlert(true)//启用点击协议弹窗蒙层关闭协议弹窗
                .setPrivacyAlertAlignment(Gravity.CENTER)//协议弹窗位置
                .setPrivacyAlertBackgroundColor(Color.parseColor("#FFFFFF"))//设置协议弹窗框背景
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})//设置圆角弧度......上左、上右、下左、下右
                .setPrivacyAlertWidth(UIUtils.px2dip(300 * UIUtils.width / 375))//宽度
                .setPrivacyAlertHeight(UIUtils.px2dip(218 * UIUtils.width / 375));//高度
        config.setPrivacyAlertTitleOffsetY(24);//协议弹窗title偏移
        config.setPrivacyAlertTitleColor(Color.parseColor("#4E4E4E"));//协议弹窗title字体颜色
        config.setPrivacyAlertTitleTextSize(20);//协议弹窗title字体大小
        config.setPrivacyAlertContentColor(Color.parseColor("#0068D0"));//协议弹窗协议内容字体颜色
        config.setPrivacyAlertContentBaseColor(Color.parseColor("#B4B5C0"));
        config.setPrivacyAlertContentTextSize(14);
        config.setPrivacyAlertContentVerticalMargin(24);//协议弹窗协议内容上下间距
        config.setPrivacyAlertContentHorizontalMargin(24);//协议弹窗内容左右间距
        //协议弹窗同意按钮点击样式
        config.setPrivacyAlertBtnBackgroundImgDrawable(PluginUtils.app().getResources().getDrawable(R.drawable.jdb_shape_gradient_orange_r13));
        config.setPrivacyAlertBtnTextColor(Color.parseColor("#FFFFFF"));
        config.setPrivacyAlertBtnTextSize(14);
        config.setPrivacyAlertBtnWidth(100);//宽度
        config.setPrivacyAlertBtnHeigth(42);
        config.setPrivacyAlertCloseBtnShow(true);
        config.setPrivacyAlertCloseImagDrawable(PluginUtils.app().getResources().getDrawable(R.mipmap.ic_close));
        config.setPrivacyAlertCloseScaleType(ImageView.ScaleType.FIT_CENTER);
        config.setPrivacyAlertCloseImgWidth(15);
        config.setPrivacyAlertCloseImgHeight(15);
        config.setPrivacyState(false);

        return config.create();
    }


}
