/*
 * Tests for creating an IM group on the new-group screen: picking members from an experts sheet,
 * refusing an empty name, ignoring a second save tap, and closing the progress dialog when the
 * server's experts no longer match the user. Helpers find the sheet's ListView anywhere under the
 * window, touch a view the way a finger would, and count the IM groups that have a given name.
 */
package com.belvanor.ccgszjd;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvanor.ccgszjd.Activity.GroupNewActivity;
import com.belvanor.ccgszjd.Activity.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.easeui.db.Book;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends AppTestCase {

    /**
     * Depth-first search for the first ListView under the view; null while the sheet is not shown.
     */
    private static ListView sheet(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = sheet(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the view as a finger would, so that a view that isn't clickable takes no click. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event at (1,1) go through the normal touch path; idling
        // afterwards runs the click that the view posts on the up event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts the groups held by the IM client whose name matches exactly.
     */
    private static int groupsNamed(String name) {
        int count = 0;
        for (EMGroup each : EMClient.getInstance().groupManager().getAllGroups()) {
            if (each.getGroupName().equals(name)) count++;
        }
        return count;
    }

    @Test
    public void picksTwoExpertsAndCreatesTheGroup() {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.group).performClick();
        final GroupNewActivity group = start(started(main));
        group.findViewById(R.id.add_prouser).performClick();
        final View decor = group.getWindow().getDecorView();
        // The sheet appears only after the experts request returns.
        waitFor("the experts sheet", () -> sheet(decor) != null);
        ListView sheet = sheet(decor);
        assertEquals("李四", Book.find(Book.class, "username = ?", "expert2").get(0).getNick());
        // Items are read from positions 1 to 3, and each is a DialogBean with a real name.
        assertEquals(Arrays.asList("张三", "李四", "王五"), Arrays.asList(
                ((com.belvanor.ccgszjd.Bean.DialogBean) sheet.getItemAtPosition(1)).geteRealName(),
                ((com.belvanor.ccgszjd.Bean.DialogBean) sheet.getItemAtPosition(2)).geteRealName(),
                ((com.belvanor.ccgszjd.Bean.DialogBean) sheet.getItemAtPosition(3)).geteRealName()));
        // Clicks positions 1, 2, 3 and then 1 again. The grid check below expects the second click
        // on position 1 to unpick that expert, leaving only the experts at positions 2 and 3.
        sheet.performItemClick(null, 1, 0);
        sheet.performItemClick(null, 2, 1);
        sheet.performItemClick(null, 3, 2);
        sheet.performItemClick(null, 1, 0);
        decor.findViewById(R.id.footer_confirm_button).performClick();
        // The grid lists the picked names, followed by the [修改] entry.
        waitFor("the members grid", () -> texts(group.findViewById(R.id.recyclerview)).equals(Arrays.asList("李四", "王五", "[修改]")));
        TextView modify = (TextView) withText(group.findViewById(R.id.recyclerview), "[修改]");
        assertEquals(group.getResources().getColor(R.color.expertup), modify.getCurrentTextColor());
        modify.performClick();
        // Tapping [修改] requests the experts again, so GetExperts.action appears twice in the
        // server's request list.
        waitFor("the sheet again", () -> java.util.Collections.frequency(server.requests(), "GetExperts.action") == 2);

        type(group, R.id.edit_group_name, "汇算清缴交流群");
        type(group, R.id.edit_group_introduction, "年度汇算清缴问题交流");
        group.findViewById(R.id.save).performClick();
        // Saving finishes the screen once the group exists.
        waitFor("the new group", group::isFinishing);
        EMGroup created = null;
        for (EMGroup each : EMClient.getInstance().groupManager().getAllGroups()) {
            // If several groups share the name, the last one is kept.
            if (each.getGroupName().equals("汇算清缴交流群")) created = each;
        }
        assertEquals("年度汇算清缴问题交流", created.getDescription());
        // The group must be private with only the owner able to invite, owned by the logged-in
        // expert1, with the two picked experts as members and an invitation reason built from the
        // owner and the group name.
        assertEquals(EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite, created.getStyle());
        assertEquals("expert1", created.getOwner());
        assertEquals(Arrays.asList("expert2", "expert3"), created.getMembers());
        assertEquals("expert1邀请加入群组汇算清缴交流群", created.getReason());
    }

    @Test
    public void anEmptyNameIsRefused() {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.group).performClick();
        GroupNewActivity group = start(started(main));
        // The group count before saving, compared after the refused save.
        int groups = EMClient.getInstance().groupManager().getAllGroups().size();
        group.findViewById(R.id.save).performClick();
        // The latest alert must carry the empty-name message. The screen stays open, no group is
        // added, and the alert is still up.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("群组名称不能为空", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        assertFalse(group.isFinishing());
        assertEquals(groups, EMClient.getInstance().groupManager().getAllGroups().size());
        assertTrue(alert.isShowing());
    }

    @Test
    public void aSecondTapOnSaveMakesNoSecondGroup() throws Exception {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.group).performClick();
        GroupNewActivity group = start(started(main));
        type(group, R.id.edit_group_name, "研发费用交流群");
        // Two real taps in a row, with no wait between them.
        tap(group.findViewById(R.id.save));
        tap(group.findViewById(R.id.save));
        waitFor("the new group", group::isFinishing);
        // Leaves time for a second group to be created before counting; exactly one group with the
        // name must exist.
        Thread.sleep(300);
        assertEquals(1, groupsNamed("研发费用交流群"));
    }

    @Test
    public void anExpertListTheServerRefusesClosesTheSpinner() {
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.group).performClick();
        GroupNewActivity group = start(started(main));
        // Before the sheet is requested, every expert's taxAuthorityId in the server's data is set
        // to 9, which differs from the logged-in user's value of 1.
        for (Object expert : server.data().getJSONArray("experts")) ((JSONObject) expert).put("taxAuthorityId", "9");
        group.findViewById(R.id.add_prouser).performClick();
        // The latest dialog must close rather than stay up, and the experts request must have been
        // made.
        waitFor("the spinner to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests().contains("GetExperts.action"));
    }
}
