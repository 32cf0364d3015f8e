/*
 * End-to-end path from the home screen through the company list and one company's experts to a
 * chat with one of those experts. Each screen is reached by clicking a row and then starting the
 * intent that click launched, and each list is awaited until the server's rows arrive. The chat
 * part checks that a blank message is dropped, and that a real message is shown in the list and
 * reaches the IM conversation.
 */
package com.belvanor.ccgszjd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvanor.ccgszjd.Activity.ChatActivity;
import com.belvanor.ccgszjd.Activity.CompanyUsersActivity;
import com.belvanor.ccgszjd.Activity.CompanysActivity;
import com.belvanor.ccgszjd.Activity.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.db.Book;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyChatTest extends AppTestCase {

    @Test
    public void fromTheCompanyListToAChatWithAMessageSent() {
        // Logs in as the user whose IM name is expert1, the sender shown in the chat later.
        MainActivity main = start(login("zhangsan", "123456"));
        main.findViewById(R.id.imgbtn_zjdh).performClick();
        CompanysActivity companys = start(started(main));
        final RecyclerView companyList = (RecyclerView) companys.findViewById(R.id.recyclerview);
        // The server's data is expected to hold two companies.
        waitFor("the companies", () -> rows(companyList) == 2);
        assertEquals(Arrays.asList("长春财税咨询有限公司", "长春市南关区人民大街 1 号"), texts(row(companyList, 0)));
        row(companyList, 0).performClick();
        Intent users = started(companys);
        // Clicking the first company passes its id in the companyid extra; -1 would mean the extra
        // is missing.
        assertEquals(1, users.getIntExtra("companyid", -1));

        CompanyUsersActivity company = start(users);
        final RecyclerView userList = (RecyclerView) company.findViewById(R.id.recyclerview);
        waitFor("the experts", () -> rows(userList) == 2);
        assertEquals(Arrays.asList("张三", "0431-88000001", "男"), texts(row(userList, 0)));
        assertEquals(Arrays.asList("李四", "0431-88000002", "女"), texts(row(userList, 1)));
        // Loading the experts also stores the second expert's nick name in the Book table under
        // its IM name, expert2.
        assertEquals("李四", Book.find(Book.class, "username = ?", "expert2").get(0).getNick());
        row(userList, 1).performClick();
        Intent chatIntent = started(company);
        // The chat is keyed by the IM name, not by the display name.
        assertEquals("expert2", chatIntent.getStringExtra("userId"));

        ChatActivity chat = start(chatIntent);
        assertTrue(texts(chat.findViewById(R.id.title_bar)).contains("李四"));
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.message_list);
        // Two spaces only: the send is ignored and the message list stays empty.
        type(chat, R.id.et_sendmessage, "  ");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(0, rows(messages));
        type(chat, R.id.et_sendmessage, "您好，请问增值税的问题");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(1, rows(messages));
        // A sent row shows the sender's IM name, then the text.
        assertEquals(Arrays.asList("expert1", "您好，请问增值税的问题"), texts(row(messages, 0)));
        List<com.hyphenate.chat.EMMessage> sent = EMClient.getInstance().chatManager().getConversation("expert2").getAllMessages();
        // The last message in the expert2 conversation holds the text, so the message reached the
        // IM client and was not only added to the list.
        assertEquals("您好，请问增值税的问题", sent.get(sent.size() - 1).getText());
    }
}
