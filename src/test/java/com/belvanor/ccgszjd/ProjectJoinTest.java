/*
 * Covers the screen a member sees for a joined project: a reply text, an attached file, and
 * sending the two. openJoinedProject opens the second list of the project screen, taps its single
 * row and waits for the reply panel. pick writes a file to the cache folder, taps the attach
 * button and answers the content picker it starts with that file's URI. The first test sends a
 * reply and checks the server-side status, the replies list and the uploaded bytes, and the second
 * checks two refusals that must send no reply.
 */
package com.belvanor.ccgszjd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvanor.ccgszjd.Activity.ProJoinActivity;
import com.belvanor.ccgszjd.Activity.ProReplyActivity;
import com.belvanor.ccgszjd.Activity.ProjectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectJoinTest extends AppTestCase {

    private ProJoinActivity openJoinedProject() {
        ProjectActivity projects = start(new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class));
        final RecyclerView joined = (RecyclerView) projects.findViewById(R.id.recyclerview2);
        waitFor("the joined projects", () -> rows(joined) == 1);
        row(joined, 0).performClick();
        final ProJoinActivity project = start(started(projects));
        // Waits until ll_status becomes visible before the form is used.
        waitFor("the reply panel", () -> project.findViewById(R.id.ll_status).getVisibility() == View.VISIBLE);
        return project;
    }

    /**
     * Returns the file so that a test can delete it after the app has taken its URI, as the
     * refusal test does.
     */
    private static File pick(ProJoinActivity project, String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        project.findViewById(R.id.annex).performClick();
        Intent picker = started(project);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult hands the URI to the screen's onActivityResult, as if the user had chosen
        // the file.
        shadowOf(project).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    @Test
    public void aReplyWithAFileShowsInTheRepliesAndDownloads() throws Exception {
        int id = addProject("高新技术企业认定", 1, 2);
        login("lisi", "123456");
        ProJoinActivity project = openJoinedProject();
        assertTrue(texts(project.getWindow().getDecorView()).containsAll(Arrays.asList("高新技术企业认定", "2027-03-31", "李四")));
        type(project, R.id.ed_reply, "研发费用台账已核对");
        pick(project, "核对表.txt", "核对结果：无误");
        // After the pick, the attach label shows the chosen file's name.
        assertEquals("附件：核对表.txt", ((TextView) project.findViewById(R.id.annex)).getText().toString());
        project.findViewById(R.id.btn).performClick();
        waitFor("the reply", project::isFinishing);
        assertTrue(toastShown("回复成功！"));
        // Sending the reply sets the project's status on the server to the string "1".
        assertEquals("1", server.data().getJSONArray("projects").getJSONObject(0).getString("status"));

        ProReplyActivity replies = start(started(project));
        final RecyclerView list = (RecyclerView) replies.findViewById(R.id.recyclerview);
        waitFor("the replies", () -> rows(list) == 1);
        assertEquals(Arrays.asList("研发费用台账已核对", "李四", "核对表.txt"), texts(row(list, 0)));
        // Fetches the upload by reply id 1 with a plain OkHttp client, which shows the file's
        // bytes reached the server.
        String body = new OkHttpClient().newCall(new Request.Builder().url(HttpUtils.DownloadProject(1)).build()).execute().body().string();
        assertEquals("核对结果：无误", body);
        // The stored reply points back to its project through proId.
        assertEquals(id, server.data().getJSONArray("replies").getJSONObject(0).getIntValue("proId"));
    }

    @Test
    public void refusesEmptyTextAndAFileThatIsGone() throws Exception {
        addProject("高新技术企业认定", 1, 2);
        login("lisi", "123456");
        ProJoinActivity project = openJoinedProject();
        // Text of a single space counts as empty and is refused.
        type(project, R.id.ed_reply, " ");
        project.findViewById(R.id.btn).performClick();
        assertTrue(toastShown("请完整填写信息！"));

        type(project, R.id.ed_reply, "研发费用台账已核对");
        // delete() returning true proves the file existed; at send time the picked URI points at
        // nothing.
        assertTrue(pick(project, "核对表.txt", "核对结果：无误").delete());
        project.findViewById(R.id.btn).performClick();
        assertTrue(toastShown("请选择文件！"));
        assertFalse(project.isFinishing());
        // No ReplyOrAttach.action request may appear, so neither refusal sent anything.
        assertFalse(server.requests().contains("ReplyOrAttach.action"));
    }
}
