package com.cynorex.jdb.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share platform with its icon and the title that the share toasts show.
 */
public class ShareDTO {
    private final SHARE_MEDIA platform;
    private final int icon;
    private final String title;

    public ShareDTO(SHARE_MEDIA platform, int icon, String title) {
        this.platform = platform;
        this.icon = icon;
        this.title = title;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
