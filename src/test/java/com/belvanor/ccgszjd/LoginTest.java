/*
 * Login tests. A good login stores the user's fields in SharedPreferences, signs in to the IM
 * client and leads to the home screen, whose buttons open the news page and the work visits page.
 * A wrong password is refused by the server, while an empty field is refused before any request is
 * sent.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;
import android.webkit.WebView;

import com.belvanor.ccgszjd.Activity.MainActivity;
import com.belvanor.ccgszjd.Activity.NewActivity;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void logsInAndOpensTheHomePages() {
        Intent next = login("zhangsan", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The values are read with a String default, so they must have been stored as text.
        assertEquals("1", SPUtils.get(app, "id", ""));
        assertEquals("张三", SPUtils.get(app, "name", ""));
        assertEquals("1", SPUtils.get(app, "taxAuthorityId", ""));
        // omg holds a 32-character lowercase hex value, the form MD5.getMD5 returns.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SPUtils.get(app, "omg", ""));
        assertEquals("expert1", EMClient.getInstance().getCurrentUser());

        MainActivity main = start(next);
        main.findViewById(R.id.imgbtn_zjzx).performClick();
        NewActivity page = start(started(main));
        // The news WebView must have loaded the URL that HttpUtils.getNews() builds.
        assertEquals(HttpUtils.getNews(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(page.findViewById(R.id.title_bar)).contains("专家资讯"));

        main.findViewById(R.id.imgbtn_gzzf).performClick();
        Intent visits = started(main);
        // The visits intent carries the list URL built from the stored id 1, plus its title.
        assertEquals(HttpUtils.TaxWorkVisitList("1"), visits.getStringExtra("url"));
        assertEquals("工作走访", visits.getStringExtra("title"));
    }

    @Test
    public void refusesAWrongPasswordAndSendsNothingForAnEmptyField() {
        assertNull(login("zhangsan", "654321"));
        assertTrue(toastShown("登录失败"));
        // A refused login stores no id.
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "id", ""));

        assertNull(login("", "123456"));
        assertTrue(toastShown("用户名不能为空"));
        // A password of one space is refused like an empty one.
        assertNull(login("zhangsan", " "));
        assertTrue(toastShown("密码不能为空"));
        // Only the wrong-password attempt reached the server; neither empty-field attempt sent a
        // request.
        assertEquals(Arrays.asList("ExpertLogin.action"), server.requests());
    }
}
