// Stand-in for the WindMill ad SDK's privacy controller (ad services are not rebuilt here).
package com.windmill.sdk;

public abstract class WMCustomController {
    public abstract boolean isCanUseLocation();

    public abstract String getDevOaid();

    public abstract boolean isCanUseOaid();

    public abstract boolean isCanUseAppList();
}
