/*
 * Drives the password-change screen under Robolectric against the test server that AppTestCase
 * holds. The private helper opens the change screen directly, fills the old password and both
 * new-password fields, taps submit and returns the screen without waiting. The first test instead
 * reaches that screen from the main screen through the person centre and settings. Together the
 * tests check the success path, three refusals that must be decided without a request, and a
 * change whose screen is destroyed while it is being sent.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belvanor.ccgszjd.Activity.ChangePassActivity;
import com.belvanor.ccgszjd.Activity.LoginActivity;
import com.belvanor.ccgszjd.Activity.MainActivity;
import com.belvanor.ccgszjd.Activity.PersonCenterActivity;
import com.belvanor.ccgszjd.Activity.SettingActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AppTestCase {

    /**
     * Returns right after the click with no wait, so callers can read the toast or isFinishing at
     * once; any request the click started may still be running.
     */
    private ChangePassActivity change(String old, String new1, String new2) {
        ChangePassActivity change = start(new Intent(RuntimeEnvironment.getApplication(), ChangePassActivity.class));
        type(change, R.id.ed_oldpwd, old);
        type(change, R.id.ed_newpwd_1, new1);
        type(change, R.id.ed_newpwd_2, new2);
        change.findViewById(R.id.btn).performClick();
        return change;
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.person_center).performClick();
        PersonCenterActivity person = start(started(main));
        // The person centre shows the logged-in user's name and phone line, checked as text
        // anywhere in the window.
        assertTrue(texts(person.getWindow().getDecorView()).contains("张三"));
        assertTrue(texts(person.getWindow().getDecorView()).contains("手机：13800000001"));
        person.findViewById(R.id.rl_setting).performClick();
        SettingActivity setting = start(started(person));
        setting.findViewById(R.id.rl_changepwd).performClick();
        ChangePassActivity change = start(started(setting));
        type(change, R.id.ed_oldpwd, "123456");
        type(change, R.id.ed_newpwd_1, "abc789");
        type(change, R.id.ed_newpwd_2, "abc789");
        change.findViewById(R.id.btn).performClick();
        // The change goes to the server, so the test waits for the screen to finish before it
        // checks the toast and the screen started next.
        waitFor("the change", change::isFinishing);
        assertTrue(toastShown("提交成功，请重新登录"));
        assertEquals(LoginActivity.class.getName(), started(change).getComponent().getClassName());
        // A successful change closes the earlier person-centre screen too, not only the change
        // screen.
        assertTrue(person.isFinishing());
        // It also logs out of the IM client, whose current user the EMClient stub keeps in memory.
        assertNull(EMClient.getInstance().getCurrentUser());

        // The test expects login to give null for refused credentials: the old password must now
        // fail, and the new one must reach the main screen.
        assertNull(login("zhangsan", "123456"));
        assertEquals(MainActivity.class.getName(), login("zhangsan", "abc789").getComponent().getClassName());
    }

    @Test
    public void refusesAnEmptyNewPasswordTwoThatDifferAndAWrongOldOne() {
        login("zhangsan", "123456");
        // The request count taken before the attempts must be unchanged after all three, so each
        // refusal below is decided on the device.
        int before = server.requests().size();
        change("123456", "", "");
        assertTrue(toastShown("密码不能为空"));
        change("123456", "abc789", "abc788");
        assertTrue(toastShown("两次密码不一致"));
        // A wrong old password is also refused with no request, and this screen stays open.
        ChangePassActivity wrong = change("12345", "abc789", "abc789");
        assertTrue(toastShown("密码错误"));
        assertFalse(wrong.isFinishing());
        assertEquals(before, server.requests().size());
    }

    @Test
    public void leavingTheScreenWhileTheChangeIsSentCancelsIt() {
        login("zhangsan", "123456");
        ChangePassActivity change;
        // The pause, stop and destroy run while this thread holds the server object's lock, so the
        // screen goes away while the change is still being sent.
        synchronized (server) {
            change = change("123456", "abc789", "abc789");
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(change);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(change);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(change);
        }
        // The cancelled change ends in the failure toast, the IM user stays logged in, and no
        // further screen is started.
        waitFor("the cancelled change", () -> toastShown("提交失败"));
        assertNotNull(EMClient.getInstance().getCurrentUser());
        assertNull(started(change));
    }
}
