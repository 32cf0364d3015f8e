/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate), which can't be had: see chat/EMClient.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
