// Stand-in for the Umeng analytics SDK (not served by any registry): events are kept in a list
// instead of being sent, and online parameters are read from settings on this machine.
package com.umeng.analytics;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MobclickAgent {

    /** Event ids passed to onEvent, oldest first. */
    public static final List<String> events = new ArrayList<String>();

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Nothing to fetch: getConfigParams reads the settings each time it is called. */
    public static void updateOnlineConfig(Context context) {
    }

    /**
     * The online parameter named key: the system property "online.&lt;key&gt;" if set, else the key
     * in the UTF-8 properties file named by the system property "online.config", else "".
     */
    public static String getConfigParams(Context context, String key) {
        String value = System.getProperty("online." + key);
        if (value != null) {
            return value;
        }
        String file = System.getProperty("online.config");
        if (file != null) {
            Properties properties = new Properties();
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                return "";
            }
            return properties.getProperty(key, "");
        }
        return "";
    }
}
