/*
 * Loads the page given by the "url" extra in a WebView and shows the "title" extra in the title
 * bar.
 */
package com.belvanor.ccgszjd.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.R;

/**
 * 显示 "url" 页面，标题为 "title"
 */
public class NewActivity extends BaseActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        // Setting a plain WebViewClient keeps followed links inside this WebView rather than
        // handing them to an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
