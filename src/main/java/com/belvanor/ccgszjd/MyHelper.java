/*
 * A lazily created singleton. init stores the context and initializes the chat SDK client, and
 * logout passes its flag and callback through to the SDK unchanged.
 */
package com.belvanor.ccgszjd;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 即时通讯的全局帮助类（单例）
 */
public class MyHelper {
    private static MyHelper instance = null;
    private Context appContext;

    public interface DataSyncListener {
    }

    /**
     * Synchronizing the method ensures that concurrent first calls create a single instance.
     */
    public synchronized static MyHelper getInstance() {
        if (instance == null) {
            instance = new MyHelper();
        }
        return instance;
    }

    /**
     * 初始化即时通讯客户端
     */
    public void init(Context context) {
        appContext = context;
        EMClient.getInstance().init(appContext);
    }

    /**
     * 退出登录
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
