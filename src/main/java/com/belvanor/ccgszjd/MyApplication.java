/*
 * Sets up process-wide services when the app starts: the update checker, the Sugar ORM context, a
 * shared OkHttp client for OkHttpUtils, static references to the application, and MyHelper.
 * UpdateConfig registers the version-check address, a parser that turns the server reply into an
 * Update, and callbacks that mostly show a toast for each check and download step.
 * applicationContext and the instance returned by getInstance are set in onCreate, so both are
 * null before it runs. onTerminate closes the Sugar context.
 */
package com.belvanor.ccgszjd;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.orm.SugarContext;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.LoginJsonBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

/**
 * 说明：
 * 1.保存全局变量 ，常量等数据
 */

public class MyApplication extends Application{
    protected static final String TAG = "MyApplication";
    public static Context applicationContext;
    private static MyApplication instance;
    public static String currentUserNick = "";
    public final String PREF_USERNAME = "username";
    @Override
    public void onCreate() {
        super.onCreate();
        UpdateConfig();
        SugarContext.init(this);

        // The connect timeout is 10 s and the read timeout is 100 s (100000 ms). Every OkHttpUtils
        // request uses these once initClient has been called.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(100000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        applicationContext = this;
        instance = this;
        // This is called last, after applicationContext and instance are set, so both are
        // available while MyHelper initialises.
        MyHelper.getInstance().init(applicationContext);
    }

    public void UpdateConfig() {
        UpdateConfig.getConfig()
                .url(HttpUtils.GetExpertVersion())
                .jsonParser(new UpdateParser() {
                    @Override
                    public Update parse(String response) {
                        Log.i(TAG, "parse: " + response);
                        // 这里的response是网络请求返回的数据信息。
                        LoginJsonBean json = FastJsonTools.getUser(response, LoginJsonBean.class);
                        // The Update is built from the raw response before msg is checked. A reply
                        // whose msg is not "success" still returns an Update, only without the
                        // fields set below.
                        Update update = new Update(response);
                        // 返回解析得到的新版本的信息。
                        if (json.getMsg().equals("success")) {
                            // The expertUpdate value is itself JSON text. It is parsed again into
                            // LoginJsonBean to read url, version, name, content and forced.
                            LoginJsonBean msgjson = FastJsonTools.getUser(json.getExpertUpdate(), LoginJsonBean.class);
                            // The update time comes from the phone's clock at parse time, not from
                            // the server.
                            update.setUpdateTime(System.currentTimeMillis());
                            update.setUpdateUrl(msgjson.getUrl());
                            update.setVersionCode(msgjson.getVersion());
                            update.setVersionName(msgjson.getName());

                            update.setUpdateContent(msgjson.getContent());
                            // Only 0 makes the update optional; any other number, such as 1 or 2,
                            // makes it forced.
                            if (msgjson.getForced() == 0) {
                                update.setForced(false);
                            } else {
                                update.setForced(true);
                            }
                            update.setIgnore(false);
                        }

                        return update;
                    }
                })
                .checkCB(new UpdateCheckCB() {
                    @Override
                    public void hasUpdate(Update update) {
                        // 有新版本
                        Toast.makeText(MyApplication.this, "检查到有更新", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void noUpdate() {
                        // 无新版本
                    }

                    @Override
                    public void onCheckError(int code, String errorMsg) {
                        // 检查出错
                        Log.i(TAG, "更新失败："+"code:"+code+",errorMsg:"+errorMsg);
                    }

                    @Override
                    public void onUserCancel() {
                        // 用户取消了此次版本更新
                        Toast.makeText(MyApplication.this, "用户取消更新", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCheckIgnore(Update update) {
                        // 用户忽略了此次版本更新
                        Toast.makeText(MyApplication.this, "用户忽略此版本更新", Toast.LENGTH_SHORT).show();
                    }
                }).downloadCB(new UpdateDownloadCB() {
                    @Override
                    public void onUpdateStart() {
                        // 版本更新开始
                        Toast.makeText(MyApplication.this, "下载开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUpdateProgress(long current, long total) {
                        // 版本更新下载过程中的进度回调
                    }

                    @Override
                    public void onUpdateComplete(File file) {
                        // 版本更新下载完成
                        Toast.makeText(MyApplication.this, "下载完成", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUpdateError(int code, String errorMsg) {
                        // 版本更新出错回调
                        Toast.makeText(MyApplication.this, "下载失败："+"code:"+code+",errorMsg:"+errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // 获取当前类的实列
    public static MyApplication getInstance(){
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on a real device this Sugar
        // cleanup may never run.
        SugarContext.terminate();
    }


}
