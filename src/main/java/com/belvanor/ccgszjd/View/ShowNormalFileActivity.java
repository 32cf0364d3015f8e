/*
 * Downloads the file named by the intent's url and filename extras into the app's download
 * directory, shows progress on a 0-100 bar, and opens the file when it arrives. onCreate builds
 * the target path and refuses any name that resolves outside that directory before starting the
 * download. Each download callback posts its UI work through runOnUiThread. On error the partial
 * file is deleted, a message is shown and the screen closes; on success the file is opened and the
 * screen closes.
 */
package com.belvanor.ccgszjd.View;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.util.FileUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.FileCallBack;
import com.belvanor.ccgszjd.Utils.MyFileUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class ShowNormalFileActivity extends EaseBaseActivity{
	public static final String TAG = "ShowNormalFileActivity";
	private String url;
	private String filename;
	private String filePath;
	/**
	 * Target file; the error callback also reads it to delete a partial download.
	 */
	private File file;
	private NumberProgressBar mProgressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ease_activity_show_file);
		mProgressBar = (NumberProgressBar)findViewById(R.id.id_progress);
		mProgressBar.setMax(100);
		url = getIntent().getStringExtra("url");
		filename = getIntent().getStringExtra("filename");
		
		filePath = MyFileUtils.getDownloadPath();
		Log.i(TAG, "onCreate: "+filePath);
		
		file = new File(filePath + "/" + filename);
		// A filename such as ../x resolves outside filePath, so the screen closes without starting
		// any download.
		if (!isInDirectory(file, filePath)) {
			String failMsg = getResources().getString(R.string.Failed_to_download_file);
			Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		downloadFile(filename,url);
	}

	private static boolean isInDirectory(File target, String dirPath) {
		try {
			String dir = new File(String.valueOf(dirPath)).getCanonicalPath();
			String path = target.getCanonicalPath();
			// Appending the separator stops a sibling path such as /dl2/a from matching the
			// directory /dl.
			return path.startsWith(dir.endsWith(File.separator) ? dir : dir + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside the directory, so the download is
			// refused.
			return false;
		}
	}
	/**
	 * 下载文件的方法
	 * */
	public void downloadFile(String filename, String url) {
		Log.i(TAG, "downloadFile: "+url);
		OkHttpUtils.get().url(url).build().execute(new FileCallBack(filePath, filename) {
			@Override
			public void onBefore(Request request, int id) {
			}

			@Override
			public void onAfter(int id) {
			}

			@Override
			public void inProgress(final float progress, long total, int id) {
				ShowNormalFileActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Scaled by 100 to fit the bar maximum set in onCreate, so 0.37 shows as
						// 37.
						mProgressBar.setProgress((int) (100 * progress));
					}
				});
				Log.e(TAG, "inProgress :" + progress);
			}

			@Override
			public void onError(Call call, final Exception e, int id) {
				Log.e(TAG, "onError :" + e.getMessage());
				
				ShowNormalFileActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Removes any partly written file before the screen closes.
						if (file != null && file.exists() && file.isFile()) {
							file.delete();
						}

						String failMsg = ShowNormalFileActivity.this.getResources().getString(R.string.Failed_to_download_file);

						Toast.makeText(ShowNormalFileActivity.this, failMsg + e.getMessage(),
								Toast.LENGTH_SHORT).show();
						ShowNormalFileActivity.this.finish();
					}
				});
			}

			@Override
			public void onResponse(final File file, int id) {
				Log.e(TAG, "onResponse :" + file.getAbsolutePath());
				
				ShowNormalFileActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						ShowNormalFileActivity.this.finish();
					}
				});
			}
		});
	}
}
