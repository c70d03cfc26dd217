// Stand-in for the Umeng share SDK (not served by any registry): an app-defined entry of the
// share panel; picking it runs mClickListener.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.OnSnsPlatformClickListener;

public class CustomPlatform {

    public final String name;
    public final int icon;
    public OnSnsPlatformClickListener mClickListener;

    public CustomPlatform(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
