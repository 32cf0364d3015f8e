/*
 * Covers creating a project: the form, its date dialog, and the member picker with its two tabs.
 * tick waits for a name to appear in the picker's pager, then climbs from that text to the row the
 * RecyclerView holds and taps it; fill types the three text fields. The main test goes from the
 * main screen to the form, sets today's date, ticks members on both tabs, hands the picker's
 * result to the form, submits, and then checks the creator's list and each member's joined list.
 * The other tests check an incomplete form, a picker recreated as on rotation, and a project the
 * server refuses.
 */
package com.belvanor.ccgszjd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.belvanor.ccgszjd.Activity.MainActivity;
import com.belvanor.ccgszjd.Activity.ProPickUsersActivity;
import com.belvanor.ccgszjd.Activity.ProjectActivity;
import com.belvanor.ccgszjd.Activity.ProjectNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class ProjectNewTest extends AppTestCase {

    /** Ticks the row showing this name in the picker's current tab. */
    private static void tick(ProPickUsersActivity pick, final String name) {
        final ViewPager pager = (ViewPager) pick.findViewById(R.id.fragment_tabmain_viewPager);
        // The tab's list can fill after the picker starts, so the name is waited for before it is
        // searched.
        waitFor(name + " in the list", () -> texts(pager).contains(name));
        // withText finds the text view itself; the loop below climbs parents until the parent is
        // the RecyclerView, so the click lands on the whole row.
        View row = withText(pager, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** Types the title, company and description into the new-project form. */
    private static void fill(ProjectNewActivity form) {
        type(form, R.id.ed_titel, "高新技术企业认定");
        type(form, R.id.ed_companyName, "长春财税咨询有限公司");
        type(form, R.id.ed_reply, "研发费用归集的审核");
    }

    @Test
    public void createsAProjectWithMembersFromBothTabsThatShowsInBothLists() {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.imgbtn_xmgl).performClick();
        ProjectActivity projects = start(started(main));
        projects.findViewById(R.id.right_layout).performClick();
        ProjectNewActivity form = start(started(projects));
        fill(form);
        form.findViewById(R.id.ll_date).performClick();
        // The date dialog's neutral button must set today's date, which is asserted below in
        // yyyy-MM-dd form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the tasks pending on the main looper, so the click's effects reach the date view
        // before it is read.
        shadowOf(getMainLooper()).idle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((android.widget.TextView) form.findViewById(R.id.date)).getText().toString());

        form.findViewById(R.id.add_prouser).performClick();
        Intent pickIntent = started(form);
        ProPickUsersActivity pick = start(pickIntent);
        assertTrue(texts(pick.findViewById(R.id.fragment_tabmain_indicator)).containsAll(Arrays.asList("国家税务局人员", "地方税务局人员")));
        // 张三 is ticked, then ticked again at 348, which must untick it: only 王五 and then 李四
        // remain, in that order at 354 and as ids 3 and 2 at 361.
        tick(pick, "张三");
        tick(pick, "王五");
        tick(pick, "张三");
        // Switches to the second tab by tapping its title in the indicator.
        withText(pick.findViewById(R.id.fragment_tabmain_indicator), "地方税务局人员").performClick();
        tick(pick, "李四");
        // Tapping 保存 (save) must finish the picker with its result set.
        withText(pick.getWindow().getDecorView(), "保存").performClick();
        assertTrue(pick.isFinishing());
        // The picker was started on its own, so its result intent is handed to the form by hand
        // through receiveResult.
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(Arrays.asList("王五", "李四"), texts(form.findViewById(R.id.recyclerview)));

        form.findViewById(R.id.btn).performClick();
        waitFor("the new project", form::isFinishing);
        assertTrue(toastShown("创建项目成功！"));
        JSONObject project = server.data().getJSONArray("projects").getJSONObject(0);
        assertEquals(today, project.getString("deadline"));
        // Members are stored as ids in tick order: 王五 is 3 and 李四 is 2.
        assertEquals(Arrays.asList(3, 2), project.getJSONArray("members"));

        // Pausing and resuming the list screen must make it reload, so the new project shows in
        // the creator's first list with its title and date.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(projects);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(projects);
        final RecyclerView own = (RecyclerView) projects.findViewById(R.id.recyclerview1);
        waitFor("the creator's list", () -> rows(own) == 1);
        assertEquals(Arrays.asList("高新技术企业认定", today), texts(row(own, 0)));

        // Each ticked member, logging in, finds the project in the joined list with status 未接收
        // (not yet received).
        for (String member : new String[]{"lisi", "wangwu"}) {
            login(member, "123456");
            ProjectActivity joined = start(new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class));
            final RecyclerView list = (RecyclerView) joined.findViewById(R.id.recyclerview2);
            waitFor(member + "'s joined list", () -> rows(list) == 1);
            assertEquals(Arrays.asList("高新技术企业认定", "未接收"), texts(row(list, 0)));
        }
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        login("zhangsan", "123456");
        ProjectNewActivity form = start(new Intent(RuntimeEnvironment.getApplication(), ProjectNewActivity.class));
        fill(form);
        // Counts the dialogs shown so far, so the check below can prove that two taps on the date
        // row open one dialog, not two.
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.ll_date).performClick();
        form.findViewById(R.id.ll_date).performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // No date was chosen, so the form must be refused on the device with no ProjectImp.action
        // request.
        form.findViewById(R.id.btn).performClick();
        assertTrue(toastShown("请完整填写信息！"));
        assertFalse(form.isFinishing());
        assertFalse(server.requests().contains("ProjectImp.action"));
    }

    @Test
    public void thePickerStillSavesAfterTheScreenIsRotated() {
        // setup() takes the picker through create, start and resume; recreate() below destroys it
        // and builds a new instance, as a rotation does.
        ActivityController<ProPickUsersActivity> screen = Robolectric.buildActivity(ProPickUsersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProPickUsersActivity.class)).setup();
        final ViewPager pager = (ViewPager) screen.get().findViewById(R.id.fragment_tabmain_viewPager);
        // The first tab's list has loaded before the recreation, so the rebuilt picker is one
        // whose list was already filled.
        waitFor("the state tab's list", () -> texts(pager).contains("张三"));
        ProPickUsersActivity pick = screen.recreate().get();
        tick(pick, "张三");
        withText(pick.getWindow().getDecorView(), "保存").performClick();
        assertTrue(pick.isFinishing());
        // Ticking 张三 alone yields newmembers {1}, so the result carries user ids.
        assertArrayEquals(new int[]{1}, shadowOf(pick).getResultIntent().getIntArrayExtra("newmembers"));
    }

    @Test
    public void aProjectTheServerRefusesSaysSoAndKeepsTheForm() {
        login("zhangsan", "123456");
        // Removes the first entry of the server's experts list; with it gone, a project with
        // member 3 must be refused, as the toast below shows.
        server.data().getJSONArray("experts").remove(0);
        ProjectNewActivity form = start(new Intent(RuntimeEnvironment.getApplication(), ProjectNewActivity.class));
        fill(form);
        form.findViewById(R.id.ll_date).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        form.findViewById(R.id.add_prouser).performClick();
        // Feeds the form a picker result directly: member ids in newmembers and their names in
        // newmembernames.
        shadowOf(form).receiveResult(started(form), Activity.RESULT_OK,
                new Intent().putExtra("newmembers", new int[]{3}).putExtra("newmembernames", new String[]{"王五"}));
        form.findViewById(R.id.btn).performClick();
        waitFor("the refusal", () -> toastShown("创建项目失败！"));
        // After the refusal the form stays open, so its input is kept.
        assertFalse(form.isFinishing());
    }
}
