/*
 * Drives the app under Robolectric. Robolectric records each startActivity call instead of opening
 * the screen, so every next activity is built by hand from the recorded intent. show runs the main
 * looper, prints the visible texts that collect finds, and renders the decor view into a 480 by
 * 800 bitmap. next fails when nothing was started, while started returns null; the tab loop uses
 * that null to tell a tab switch in place from a newly opened activity.
 */
package com.zalredor.wcg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start (README: mvn test -Dtest=AppStart). Robolectric is the host: it starts the
 * stub server, points the online config at it, starts the Application and the launcher activity
 * the manifest names, runs the main looper through the splash, and follows the screens a first
 * run reaches (welcome pages, then MainActivity's three tabs), printing each screen's visible
 * texts and writing a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The screens.dir system property can override this folder; it is created the first time a
     * picture is written.
     */
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        StubServer server = Stub.start();
        System.out.println("stub server at " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity in this package that answers MAIN/LAUNCHER; get(0) throws if
        // there is none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        show(activity, "1-splash");
        // The splash's first request reaching the server shows that it has started. Two seconds of
        // main-looper time then let its posted, delayed work run before the next started intent is
        // read.
        Stub.await(() -> !server.state.log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity = next(activity);
        show(activity, "2-welcome");
        activity.findViewById(R.id.guide_btn).performClick();
        activity = next(activity);
        // Waits until the server has logged the home screen's request, so the capture includes its
        // data.
        Stub.await(() -> server.state.log.toString().contains("get_index_deal"));
        show(activity, "3-main-home");
        // The home tab is already showing, so only these two tabs are clicked. Their pictures are
        // numbered from 4: i=0 gives 4, i=1 gives 5.
        int[] tabs = {R.id.financial_layout, R.id.member_layout};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Stub.settle();
            // A tab may start an activity of its own. In that case that activity is captured and
            // named after its class; otherwise the main screen is captured again as "-main-tab".
            Activity top = started(activity);
            show(top == null ? activity : top, (4 + i) + (top == null ? "-main-tab" : "-" + top.getClass().getSimpleName()));
        }
        server.stop();
    }

    /**
     * Same as started, but fails the test and names the activity that launched nothing.
     */
    private Activity next(Activity from) {
        Activity a = started(from);
        if (a == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return a;
    }

    /**
     * Takes the next recorded start intent of from, removing it, and builds its activity through
     * create, start and resume with setup. Returns null when no start was recorded.
     */
    private Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded means the intent named a wrong class, so it
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the posted work first, so the texts reflect the screen after any pending updates.
     */
    private void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // twice: a pager adds its pages while it is measured, and they show after the looper runs
        for (int i = 0; i < 2; i++) {
            // Exactly 480 by 800 pixels, the size of the bitmap below, so the drawing fills the
            // whole picture.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        // An existing picture with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that skips a hidden view together with all its children. Only TextViews
     * with non-empty text are added, Buttons and EditTexts included since they extend it, each as
     * " [text]".
     */
    private static void collect(View v, StringBuilder texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
