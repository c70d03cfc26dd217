// Stand-in for the Umeng share SDK (not served by any registry): hands out share services and
// remembers which one last opened its share panel.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    /** The service whose openShare ran last, or null; its getConfig() lists the panel. */
    public static UMSocialService lastOpened;

    /** Each caller gets its own service, with its own content and panel platforms. */
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
