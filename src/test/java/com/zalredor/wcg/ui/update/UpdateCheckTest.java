/*
 * Tests the version check that MainActivity makes on start, and the download that follows an
 * accepted update. start builds MainActivity, waits until the server log shows the get_version
 * request, lets pending work settle and returns the latest alert dialog, or null if none was
 * shown. The tests change server.state.version to choose the case, whether a suggested update, a
 * forced one, a missing file or the same version. They then read the UpdateManager singleton's
 * progress views and context, and the activity started from the application.
 */
package com.zalredor.wcg.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** MainActivity's update check against get_version, and the download of the new version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends ServerTest {

    /** Starts MainActivity and returns the update dialog once the version answer is in. */
    private AlertDialog start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server log is polled until the version request shows up. Then the pending work is
        // settled and the main looper is idled so that any dialog has been shown.
        Stub.await(() -> server.state.log.toString().contains("get_version"));
        Stub.settle();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aSuggestedUpdateDownloadsTheServersFileAndStartsTheInstaller() throws Exception {
        AlertDialog ask = start();
        assertEquals(server.state.version.update_content, shadowOf(ask).getMessage().toString());
        // A suggested update can be dismissed.
        assertTrue(shadowOf(ask).isCancelable());

        // External storage must read as mounted for the download to be tried.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file is expected under the app's external files directory, in Update, named with the
        // new version.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Update/WCG_App_2.apk");
        Stub.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A file over 64 KiB shows that the server's file was really fetched.
        assertTrue(apk.length() > 64 * 1024);
        // The progress text shows downloaded and total size in MB with two decimals. For example,
        // 1572864 bytes is 1572864 / 1024 / 1024 = 1.50, giving "1.50MB/1.50MB" when the download
        // completes.
        String size = new java.text.DecimalFormat("0.00").format(apk.length() / 1024f / 1024f) + "MB";
        assertEquals(size + "/" + size, UpdateManager.getInstance().progressText.getText().toString());
        assertEquals(100, UpdateManager.getInstance().progressBar.getProgress());
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSo() throws Exception {
        AlertDialog ask = start();
        // the server no longer has the file the version answer named
        server.state.version.downloadurl = "/download/gone.apk";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed download shows this toast, closes the progress dialog and starts no installer.
        assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        assertFalse(UpdateManager.getInstance().progressDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateOnlyUpdatesOrLeavesAndTheSameVersionAsksNothing() throws Exception {
        // update_type "3" makes the update forced. The dialog cannot be cancelled, and its
        // negative button finishes MainActivity instead of dismissing.
        server.state.version.update_type = "3";
        AlertDialog ask = start();
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UpdateManager.getInstance().context instanceof MainActivity);
        assertTrue(((MainActivity) UpdateManager.getInstance().context).isFinishing());

        // Dialogs from the first start are cleared, so a null from the second start means that no
        // dialog was shown.
        ShadowAlertDialog.reset();
        // With version_code "1" the server reports the same version, so no dialog is shown.
        server.state.version.version_code = "1";
        assertNull(start());
    }
}
