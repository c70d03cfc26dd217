package com.zalredor.wcg.ui.membercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;

import org.robolectric.Robolectric;

/** Test helper: the logged-in user's member tab, and the screen one of its rows opens. */
final class Member {

    private Member() {
    }

    /** MainActivity on the member tab, once the account info has come. */
    static MainActivity tab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.member_layout).performClick();
        Stub.await(() -> main.findViewById(R.id.listview_mbcenter) != null && AppConfig.getInstance().inviteCode != null);
        return main;
    }

    /** Clicks the row at the list position and starts the screen it opens. */
    static <T extends Activity> T row(int position, Class<T> screen) throws InterruptedException {
        MainActivity main = tab();
        ListView list = main.findViewById(R.id.listview_mbcenter);
        list.performItemClick(null, position, 0);
        return next(main, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
