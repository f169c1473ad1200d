package com.calberex.guohui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyWebActivity extends Activity {
    private ImageView backButton;
    private ImageView closeButton;
    TextView titleView;
    WebView webView;
    ProgressBar progressBar;
    private String url;

    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
        overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) this, "fmsd_webactivity_enter2"), com.baidu.mobad.feeds.a_2.a((Context) this, "fmsd_webactivity_out2"));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResources().getIdentifier("fmsd_web_activity", "layout", getPackageName()));
        closeButton= (ImageView) findViewById(com.baidu.mobad.feeds.a_2.b(this, "image_close"));
        backButton= (ImageView) findViewById(com.baidu.mobad.feeds.a_2.b(this, "image_back"));
        titleView = (TextView) findViewById(com.baidu.mobad.feeds.a_2.b(this, "text_title"));
        webView = (WebView) findViewById(com.baidu.mobad.feeds.a_2.b(this, "web_layout"));
        progressBar = (ProgressBar) findViewById(com.baidu.mobad.feeds.a_2.b(this, "web_progressBar"));

        Bundle bundle = getIntent().getExtras();

        url = bundle.getString("url");
        setRequestedOrientation(bundle.getInt("screen"));

        if (url != null) {
            final String finalUrl = url;
            webView.setWebViewClient(new WebPageClient(this));
            webView.setWebChromeClient(new WebPageChromeClient(this));
            webView.loadUrl(finalUrl);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.getSettings().setSupportZoom(true);

            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAllowFileAccess(true);
        }

        closeButton.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }
}
