/*
 * Covers the screen a project's creator sees for their own project. The helper opens the project
 * list, waits for exactly one project in the first list, taps it and waits until the detail list
 * has rows. One test checks the shown fields, completes the project, sees the button hidden when
 * the project is reopened, and then sees the status in a member's second list. The other test puts
 * a reply with a Base64 attachment into the server data and follows it through the replies list, a
 * download screen and the file viewer.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvanor.ccgszjd.Activity.ProMyActivity;
import com.belvanor.ccgszjd.Activity.ProReplyActivity;
import com.belvanor.ccgszjd.Activity.ProjectActivity;
import com.belvanor.ccgszjd.Utils.MyFileUtils;
import com.belvanor.ccgszjd.View.ShowNormalFileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProjectDetailTest extends AppTestCase {

    /**
     * The waits cover lists that fill from the server after the screen starts; the helper expects
     * exactly one own project.
     */
    private ProMyActivity openOwnProject() {
        ProjectActivity projects = start(new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class));
        final RecyclerView own = (RecyclerView) projects.findViewById(R.id.recyclerview1);
        waitFor("the own projects", () -> rows(own) == 1);
        row(own, 0).performClick();
        final ProMyActivity detail = start(started(projects));
        waitFor("the project", () -> rows((RecyclerView) detail.findViewById(R.id.recyclerview)) > 0);
        return detail;
    }

    @Test
    public void theDetailShowsTheProjectAndCompletesIt() {
        // addProject returns the new project's id, which the second test checks as the extra at
        // 161; the names of members 2 and 3 are expected in the detail below.
        addProject("高新技术企业认定", 1, 2, 3);
        login("zhangsan", "123456");
        ProMyActivity detail = openOwnProject();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "高新技术企业认定", "长春财税咨询有限公司", "2027-03-31", "研发费用归集的审核", "李四", "王五")));
        detail.findViewById(R.id.btn).performClick();
        waitFor("the completion", detail::isFinishing);
        assertTrue(toastShown("项目已完成！"));
        // A completed project, opened again, no longer shows the complete button.
        assertEquals(View.GONE, openOwnProject().findViewById(R.id.btn).getVisibility());

        login("lisi", "123456");
        ProjectActivity joined = start(new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class));
        final RecyclerView list = (RecyclerView) joined.findViewById(R.id.recyclerview2);
        waitFor("the joined projects", () -> rows(list) == 1);
        // In a member's joined list, the row gives the title and the status text 完成 (done).
        assertEquals(Arrays.asList("高新技术企业认定", "完成"), texts(row(list, 0)));
    }

    @Test
    public void aReplysAttachmentIsDownloadedAndOpened() throws Exception {
        int id = addProject("高新技术企业认定", 1, 2);
        JSONObject reply = new JSONObject();
        reply.put("id", 1);
        reply.put("proId", id);
        reply.put("replyId", 2);
        reply.put("reply", "研发费用台账已核对");
        // The last part of the attach path is the file name that the list shows and that the
        // download is saved under (see 166 and 173).
        reply.put("attach", "upload/1/台账.txt");
        // data carries the attachment's bytes in Base64; the download at 174 must yield the same
        // text.
        reply.put("data", Base64.getEncoder().encodeToString("研发费用台账".getBytes("UTF-8")));
        server.data().getJSONArray("replies").add(reply);
        login("zhangsan", "123456");
        ProMyActivity detail = openOwnProject();
        detail.findViewById(R.id.right_layout).performClick();
        Intent repliesIntent = started(detail);
        // The replies screen receives the project id in its id extra.
        assertEquals(id, repliesIntent.getIntExtra("id", -1));

        final ProReplyActivity replies = start(repliesIntent);
        final RecyclerView list = (RecyclerView) replies.findViewById(R.id.recyclerview);
        waitFor("the replies", () -> rows(list) == 1);
        assertEquals(Arrays.asList("研发费用台账已核对", "李四", "台账.txt"), texts(row(list, 0)));
        row(list, 0).performClick();
        Intent download = started(replies);
        // The download URL is built from the reply's id 1, not from the project id.
        assertEquals(HttpUtils.DownloadProject(1), download.getStringExtra("url"));

        ShowNormalFileActivity show = start(download);
        // The download screen finishes once the file is saved, then starts a view intent on it.
        waitFor("the download", show::isFinishing);
        File file = new File(MyFileUtils.getDownloadPath(), "台账.txt");
        assertEquals("研发费用台账", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        Intent view = started(show);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());

        // A second tap, with the file already on disk, opens it straight away with a view intent
        // on the saved file.
        row(list, 0).performClick();
        assertEquals(Uri.fromFile(file), started(replies).getData());
    }
}
