/*
 * Base class for the app tests. Each test gets a freshly started ExpertApiServer: it can change
 * the server's JSON state through data() and read the actions the server received through
 * requests(). Static helpers drive screens the way a user would. login, start and started chain
 * together: login yields the intent the login screen started, start turns an intent into an
 * activity that has been set up, and started yields the next intent an activity launched. Work
 * posted to the main looper runs only when the looper is idled, so the helpers idle it before
 * reading results.
 */
package com.belvanor.ccgszjd;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvanor.ccgszjd.Activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import expertapi.ExpertApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the expert-api stand-in, loaded afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Replaced before each test; subclasses reach server.data() and server.requests() through this
     * field.
     */
    protected ExpertApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ExpertApiServer.start();
    }

    /** Lets what the test left queued run, such as ButterKnife's re-enabling of clicks. */
    @After
    public void finishQueuedWork() {
        shadowOf(getMainLooper()).idle();
    }

    /** Puts a project into the server's state, as ProjectImp would; its id. */
    protected int addProject(String name, int creator, Integer... members) {
        JSONArray projects = server.data().getJSONArray("projects");
        JSONObject project = new JSONObject();
        // Ids follow the array length: with two projects already present, the new one gets id 3
        // and the method returns 3. This holds only while the ids run from 1 with no gaps.
        project.put("id", projects.size() + 1);
        project.put("proName", name);
        project.put("deadline", "2027-03-31");
        project.put("description", "研发费用归集的审核");
        project.put("companyName", "长春财税咨询有限公司");
        project.put("createId", creator);
        // The given user ids become the members array, which is empty when none are passed.
        project.put("members", Arrays.asList(members));
        project.put("status", "0");
        project.put("createTime", "1765584000");
        projects.add(project);
        return projects.size();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 10_000_000_000 ns is ten seconds.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(getMainLooper()).idle();
            // The condition is checked before the deadline, so a condition that is met on the last
            // pass still counts.
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("timed out waiting for " + what);
            try {
                // The short sleep lets work on other threads move forward between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static boolean toastShown(String text) {
        shadowOf(getMainLooper()).idle();
        // Plain toasts are matched by their text. Toasts with a custom view, such as ToastStyle's,
        // are found by searching the texts in that view.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) return true;
        }
        return false;
    }

    /** Logs in through the login screen; the intent it started, or null when it started none. */
    protected static Intent login(String user, String pwd) {
        // Builds a new LoginActivity on each call, so an earlier attempt leaves no typed state
        // behind.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.auname, user);
        type(login, R.id.aupass, pwd);
        login.findViewById(R.id.btn).performClick();
        // The attempt is over once the activity is finishing, as after a successful login, or its
        // button accepts clicks again.
        waitFor("the login", () -> login.isFinishing() || login.findViewById(R.id.btn).isClickable());
        // Null when the screen started no activity, as after a refused login.
        return shadowOf(login).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            // The intent must name a component. Its class name picks the activity type, and setup
            // brings the activity to resumed.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent started(Activity activity) {
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out and gives the row at that position. */
    protected static View row(RecyclerView list, int position) {
        // Exact 480 by 3000 pixel specs force a layout so that view holders exist; only rows that
        // fit in that height have a holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        // A list with no adapter counts as having zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts that the view and those inside it show. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A RecyclerView has children only after layout, so a list with rows is laid out first.
        if (view instanceof RecyclerView && rows((RecyclerView) view) > 0) row((RecyclerView) view, 0);
        // EditText and Button are TextViews, so typed text and button labels are collected too. A
        // view's own text comes before its children's texts, in depth-first child order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The view showing exactly this text, inside the given one. */
    protected static View withText(View view, String text) {
        // Depth-first search in which the first exact match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
