/*
 * Smoke test of application start. It checks the Application subclass, the shared HTTP client's
 * timeout, an IM login, a round trip through the Book table, and that the launcher opens the login
 * screen with its user field and button.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.belvanor.ccgszjd.Activity.LoginActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.db.Book;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppTestCase {

    @Test
    public void applicationStartsAndTheLauncherShowsTheLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Expects a 10000 ms connect timeout on the OkHttpUtils singleton, so that client must be
        // configured during application start.
        assertEquals(10000, com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        final boolean[] imLogin = new boolean[1];
        EMClient.getInstance().login("expert9", "123456", new EMCallBack() {
            @Override public void onSuccess() { imLogin[0] = true; }
            @Override public void onError(int code, String message) { }
            @Override public void onProgress(int progress, String status) { }
        });
        // Checked right after login returns, so onSuccess must run within the login call itself;
        // an onError callback leaves the flag false and the test fails here.
        assertTrue(imLogin[0]);
        // Saves a Book row and reads it back by username, binding expert9 to the ? placeholder,
        // which shows the local table works.
        new Book("expert9", "测试").save();
        assertEquals("测试", Book.find(Book.class, "username = ?", "expert9").get(0).getNick());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.belvanor.ccgszjd");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first MAIN/LAUNCHER activity of the package must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), launchers.get(0).activityInfo.name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.auname));
        assertTrue(login.findViewById(R.id.btn).isShown());
    }
}
