/*
 * Stand-in for the Hyphenate IM SDK's message (see EMClient): a text message.
 */
package com.hyphenate.chat;

public class EMMessage {
    String from;
    private final String to;
    private final String text;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
