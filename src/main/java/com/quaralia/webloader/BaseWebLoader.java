/*
 * Opens a page in a WebView placed inside frm_content, with the nav bar titled from the intent.
 */
package com.quaralia.webloader;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;

/** 网页浏览：标题PAGE_TITLE，地址PAGE_URL */
public class BaseWebLoader extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle(getIntent().getStringExtra("PAGE_TITLE"));
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.frm_content)).addView(webView);
        // With a WebViewClient set, links followed on the page load in this view instead of being
        // passed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("PAGE_URL"));
    }
}
