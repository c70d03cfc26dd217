// Stand-in for the Umeng share SDK (not served by any registry): the share panel's platforms
// for one UMSocialService, and the SSO handlers of the process.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

    /** Handlers are process-wide, since addToSocialSDK names no service. */
    private static final Map<SHARE_MEDIA, UMSsoHandler> ssoHandlers =
            new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    /** The panel offers every platform until setPlatforms or removePlatform narrows it. */
    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));
    private final List<CustomPlatform> customPlatforms = new ArrayList<CustomPlatform>();

    public void setSsoHandler(UMSsoHandler handler) {
        addSsoHandler(handler);
    }

    /** Registers a handler; it replaces any earlier handler of its platform. */
    public static void addSsoHandler(UMSsoHandler handler) {
        synchronized (ssoHandlers) {
            ssoHandlers.put(handler.getPlatform(), handler);
        }
    }

    /** The registered handler whose request code this is, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (ssoHandlers) {
            for (UMSsoHandler handler : ssoHandlers.values()) {
                if (handler.getRequestCode() == requestCode) {
                    return handler;
                }
            }
        }
        return null;
    }

    public void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }

    public void removePlatform(SHARE_MEDIA... media) {
        platforms.removeAll(Arrays.asList(media));
    }

    public void addCustomPlatform(CustomPlatform platform) {
        customPlatforms.add(platform);
    }

    /** The platforms the panel offers, in order. */
    public List<SHARE_MEDIA> getPlatforms() {
        return new ArrayList<SHARE_MEDIA>(platforms);
    }

    /** The custom entries the panel offers after the platforms. */
    public List<CustomPlatform> getCustomPlatforms() {
        return new ArrayList<CustomPlatform>(customPlatforms);
    }
}
