// Stand-in for the one-tap phone login SDK's page settings (sign-in services are not rebuilt here):
// each setter keeps its value under its name.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Each Builder setter only stores its argument in values under the setter's name, with paired
 * arguments kept as a two-element array, and create hands that same map to the config; unlike the
 * SDK, whose login page is laid out from these settings, nothing in this stub reads them to draw a
 * page.
 */
public class AuthUIConfig {
    public final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder keep(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setPageBackgroundDrawable(Drawable value) {
            return keep("PageBackgroundDrawable", value);
        }

        public Builder setNavText(String value) {
            return keep("NavText", value);
        }

        public Builder setNavColor(int value) {
            return keep("NavColor", value);
        }

        public Builder setNavTextColor(int value) {
            return keep("NavTextColor", value);
        }

        public Builder setNavReturnImgDrawable(Drawable value) {
            return keep("NavReturnImgDrawable", value);
        }

        public Builder setNavReturnImgHeight(int value) {
            return keep("NavReturnImgHeight", value);
        }

        public Builder setSloganHidden(boolean value) {
            return keep("SloganHidden", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return keep("StatusBarHidden", value);
        }

        public Builder setLogoImgDrawable(Drawable value) {
            return keep("LogoImgDrawable", value);
        }

        public Builder setLogoWidth(int value) {
            return keep("LogoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return keep("LogoHeight", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return keep("NumFieldOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return keep("LogBtnText", value);
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            return keep("LogBtnBackgroundDrawable", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return keep("LogBtnTextColor", value);
        }

        public Builder setLogBtnTypeface(Typeface value) {
            return keep("LogBtnTypeface", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return keep("LogBtnTextSizeDp", value);
        }

        public Builder setSwitchAccText(String value) {
            return keep("SwitchAccText", value);
        }

        public Builder setSwitchAccTextColor(int value) {
            return keep("SwitchAccTextColor", value);
        }

        public Builder setSwitchTypeface(Typeface value) {
            return keep("SwitchTypeface", value);
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            return keep("SwitchAccTextSizeDp", value);
        }

        public Builder setAppPrivacyTwo(String name, String value) {
            return keep("AppPrivacyTwo", new String[]{name, value});
        }

        public Builder setAppPrivacyOne(String name, String value) {
            return keep("AppPrivacyOne", new String[]{name, value});
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            return keep("AppPrivacyColor", new int[]{baseColor, color});
        }

        public Builder setCheckboxHidden(boolean value) {
            return keep("CheckboxHidden", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return keep("UncheckedImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return keep("CheckedImgPath", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return keep("CheckBoxWidth", value);
        }

        public Builder setCheckBoxHeight(int value) {
            return keep("CheckBoxHeight", value);
        }

        public Builder setLightColor(boolean value) {
            return keep("LightColor", value);
        }

        public Builder setAuthPageActIn(String name, String value) {
            return keep("AuthPageActIn", new String[]{name, value});
        }

        public Builder setAuthPageActOut(String name, String value) {
            return keep("AuthPageActOut", new String[]{name, value});
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return keep("VendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return keep("VendorPrivacySuffix", value);
        }

        public Builder setScreenOrientation(int value) {
            return keep("ScreenOrientation", value);
        }

        public Builder setProtocolLayoutGravity(int value) {
            return keep("ProtocolLayoutGravity", value);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            return keep("PrivacyAlertIsNeedShow", value);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) {
            return keep("PrivacyAlertIsNeedAutoLogin", value);
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean value) {
            return keep("PrivacyAlertMaskIsNeedShow", value);
        }

        public Builder setTapPrivacyAlertMaskCloseAlert(boolean value) {
            return keep("TapPrivacyAlertMaskCloseAlert", value);
        }

        public Builder setPrivacyAlertAlignment(int value) {
            return keep("PrivacyAlertAlignment", value);
        }

        public Builder setPrivacyAlertBackgroundColor(int value) {
            return keep("PrivacyAlertBackgroundColor", value);
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            return keep("PrivacyAlertCornerRadiusArray", value);
        }

        public Builder setPrivacyAlertWidth(int value) {
            return keep("PrivacyAlertWidth", value);
        }

        public Builder setPrivacyAlertHeight(int value) {
            return keep("PrivacyAlertHeight", value);
        }

        public Builder setPrivacyAlertTitleOffsetY(int value) {
            return keep("PrivacyAlertTitleOffsetY", value);
        }

        public Builder setPrivacyAlertTitleColor(int value) {
            return keep("PrivacyAlertTitleColor", value);
        }

        public Builder setPrivacyAlertTitleTextSize(int value) {
            return keep("PrivacyAlertTitleTextSize", value);
        }

        public Builder setPrivacyAlertContentColor(int value) {
            return keep("PrivacyAlertContentColor", value);
        }

        public Builder setPrivacyAlertContentBaseColor(int value) {
            return keep("PrivacyAlertContentBaseColor", value);
        }

        public Builder setPrivacyAlertContentTextSize(int value) {
            return keep("PrivacyAlertContentTextSize", value);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int value) {
            return keep("PrivacyAlertContentVerticalMargin", value);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            return keep("PrivacyAlertContentHorizontalMargin", value);
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable value) {
            return keep("PrivacyAlertBtnBackgroundImgDrawable", value);
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            return keep("PrivacyAlertBtnTextColor", value);
        }

        public Builder setPrivacyAlertBtnTextSize(int value) {
            return keep("PrivacyAlertBtnTextSize", value);
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            return keep("PrivacyAlertBtnWidth", value);
        }

        public Builder setPrivacyAlertBtnHeigth(int value) {
            return keep("PrivacyAlertBtnHeigth", value);
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value) {
            return keep("PrivacyAlertCloseBtnShow", value);
        }

        public Builder setPrivacyAlertCloseImagDrawable(Drawable value) {
            return keep("PrivacyAlertCloseImagDrawable", value);
        }

        public Builder setPrivacyAlertCloseScaleType(ImageView.ScaleType value) {
            return keep("PrivacyAlertCloseScaleType", value);
        }

        public Builder setPrivacyAlertCloseImgWidth(int value) {
            return keep("PrivacyAlertCloseImgWidth", value);
        }

        public Builder setPrivacyAlertCloseImgHeight(int value) {
            return keep("PrivacyAlertCloseImgHeight", value);
        }

        public Builder setPrivacyState(boolean value) {
            return keep("PrivacyState", value);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
