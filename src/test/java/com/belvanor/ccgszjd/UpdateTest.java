/*
 * Covers the update check that runs once the main screen starts after login. updateDialog takes
 * the latest alert dialog but gives null for a ProgressDialog, so only a plain alert counts as the
 * update offer. The tests accept the offer and check the saved package, press cancel and then
 * ignore and check their toasts, and set the server's version to 1 so that no offer appears.
 */
package com.belvanor.ccgszjd;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateTest extends AppTestCase {

    private static AlertDialog updateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without this check a progress window would count
        // as the offer.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void theMainScreenOffersANewerVersionAndDownloadsIt() throws Exception {
        start(login("zhangsan", "123456"));
        waitFor("the update dialog", () -> updateDialog() != null);
        assertTrue(toastShown("检查到有更新"));
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(toastShown("下载开始"));
        waitFor("the download", () -> toastShown("下载完成"));
        // The package is saved in the update folder of the external cache, named after the app and
        // version 1.1.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update/ccgszjd-1.1.apk");
        assertEquals("stand-in package of version 1.1", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void cancelAndIgnoreReachTheirCallbacks() {
        start(login("zhangsan", "123456"));
        waitFor("the update dialog", () -> updateDialog() != null);
        updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(toastShown("用户取消更新"));
        // Clears the remembered dialogs, so the next wait sees only the dialog from the second
        // start.
        ShadowAlertDialog.reset();
        start(login("zhangsan", "123456"));
        waitFor("the update dialog", () -> updateDialog() != null);
        updateDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(toastShown("用户忽略此版本更新"));
    }

    @Test
    public void aVersionThatIsNotNewerGivesNoNotice() {
        // Sets the server's version to 1, which must not count as newer than the installed app.
        server.data().getJSONObject("version").put("version", 1);
        start(login("zhangsan", "123456"));
        waitFor("the version check", () -> server.requests().contains("GetExpertVersion.action"));
        // Twenty waits on a condition that is already true, so pending work can run before the
        // test asserts that no dialog and no toast appeared.
        for (int i = 0; i < 20; i++) waitFor("a while", () -> true);
        assertNull(updateDialog());
        assertFalse(toastShown("检查到有更新"));
    }
}
