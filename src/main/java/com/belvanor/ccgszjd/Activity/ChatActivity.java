/*
 * Shows a one-to-one chat with the account passed in the "userId" extra. The title is the nick of
 * the first matching local Book row, or the raw id when no row matches. Messages come from the
 * chat SDK conversation for that id and are shown in a RecyclerView. The send button posts a text
 * message, clears the input, and rebuilds the list.
 */
package com.belvanor.ccgszjd.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.db.Book;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.belvanor.ccgszjd.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 与 "userId"（即时通讯账号）的单聊
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    String userId;
    RecyclerView messageList;
    EditText etSendmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The same id serves as the Book lookup argument, the conversation key and the message
        // recipient.
        userId = getIntent().getStringExtra("userId");
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        List<Book> books = Book.find(Book.class, "username = ?", userId);
        titleBar.setTitle(books.isEmpty() ? userId : books.get(0).getNick());
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
        messageList = (RecyclerView) findViewById(R.id.message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        etSendmessage = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(this);
        showMessages();
    }

    private void showMessages() {
        // Each call installs a new adapter over the conversation's full message list, so a refresh
        // rebuilds every row rather than appending one.
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(userId).getAllMessages();
        // Every message, sent or received, uses the sent-row layout. The row shows the sender
        // account and the text.
        messageList.setAdapter(new CommonAdapter<EMMessage>(mActivity, R.layout.ease_row_sent_message, messages) {
            @Override
            protected void convert(ViewHolder holder, EMMessage message, int position) {
                holder.setText(R.id.tv_userid, message.getFrom())
                        .setText(R.id.tv_chatcontent, message.getText());
            }
        });
        // With no messages, the position passed is -1.
        messageList.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onClick(View view) {
        String content = etSendmessage.getText().toString().trim();
        // Input that is empty after trimming is dropped without any feedback.
        if (content.equals("")) return;
        try {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
            // The input is cleared only after sendMessage returns without throwing, so on failure
            // the typed text stays in place.
            etSendmessage.setText("");
            showMessages();
        } catch (HyphenateException e) {
            // The SDK exception message is shown as is in the custom toast.
            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), e.getMessage());
        }
    }
}
