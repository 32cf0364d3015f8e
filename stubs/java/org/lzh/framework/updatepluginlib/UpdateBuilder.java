/*
 * Stand-in for UpdatePlugin's UpdateBuilder (see UpdateConfig): fetches the configured url, parses it with
 * the configured parser, and offers a newer version than the app's in a plain dialog; update downloads
 * its file. Callbacks run on the main thread.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateBuilder {
    private static Application application;
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private final UpdateConfig config = UpdateConfig.getConfig();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        watchActivities();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(config.url);
                    final Update update = config.jsonParser.parse(new String(readAll(connection.getInputStream()), "UTF-8"));
                    int versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
                    final boolean newer = update.getVersionCode() > versionCode;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (newer) {
                                config.checkCB.hasUpdate(update);
                                ask(update);
                            } else {
                                config.checkCB.noUpdate();
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            config.checkCB.onCheckError(e instanceof HttpError ? ((HttpError) e).code : -1, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private void ask(final Update update) {
        Activity activity = top.get();
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本：" + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(update);
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    config.checkCB.onUserCancel();
                }
            }).setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    config.checkCB.onCheckIgnore(update);
                }
            });
        }
        builder.show();
    }

    private void download(final Update update) {
        config.downloadCB.onUpdateStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(update.getUpdateUrl());
                    final long total = connection.getContentLengthLong();
                    File dir = new File(application.getExternalCacheDir(), "update");
                    dir.mkdirs();
                    String path = new URL(update.getUpdateUrl()).getPath();
                    final File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long done = current;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                config.downloadCB.onUpdateProgress(done, total);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only reports the file; UpdatePlugin by default goes on to install
                            // the downloaded file, which this stub never does.
                            config.downloadCB.onUpdateComplete(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            config.downloadCB.onUpdateError(e instanceof HttpError ? ((HttpError) e).code : -1, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        if (code / 100 != 2) throw new HttpError(code, connection.getResponseMessage());
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Finds the running application and, once per application, follows which activity is in front. */
    private static synchronized void watchActivities() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (current == application) return;
        application = current;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { top = new WeakReference<>(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
