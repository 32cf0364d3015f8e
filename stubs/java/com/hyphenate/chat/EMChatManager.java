/*
 * Stand-in for the Hyphenate IM SDK's chat manager (see EMClient): each conversation's messages kept in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) throws HyphenateException {
        if (client.getCurrentUser() == null) throw new HyphenateException("not logged in");
        message.from = client.getCurrentUser();
        getConversation(message.getTo()).add(message);
    }
}
