// Stand-in for the Umeng share SDK (not served by any registry): the share listeners.
package com.umeng.socialize.controller.listener;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    /** Runs when a custom platform of the share panel is picked. */
    public interface OnSnsPlatformClickListener {
        void onClick(Context context, SocializeEntity entity, SnsPostListener listener);
    }

    /** Told of a post's outcome; the app uses it as a type only. */
    public interface SnsPostListener {
    }
}
