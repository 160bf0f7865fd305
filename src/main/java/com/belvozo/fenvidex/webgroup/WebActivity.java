/*
 * Shows a web page inside this screen. A caller packs a title and a relative path with build, and
 * handleIntent reads them back. The title bar uses the title and needs handleIntent to run first,
 * while initData and setListener need initView to have set wvWeb. Both the title bar's back button
 * and the system back key step back through the WebView history and close the screen only when
 * there is none.
 */
package com.belvozo.fenvidex.webgroup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;

/**
 * Description : 网页展示页
 */
public class WebActivity extends BaseActivity {
    private WebView wvWeb;
    private String title, url;

    /**
     * The "title" and "url" keys must match those read in handleIntent. The url is a path joined
     * to a fixed host in setListener, so "help/faq" loads the host followed by "help/faq".
     */
    public static Bundle build(String title, String url) {
        Bundle bundle = BundleUtil.newInstance().build();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public void handleIntent(Bundle bundle) {
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    public void initTitleBar(TitleBarBuild build) {
        build
                .config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(title)
                .setOnLeftClickListener(v -> {
                    if (wvWeb.canGoBack()) {
                        wvWeb.goBack();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_web, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        wvWeb = (WebView) findView(R.id.wvWeb);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvWeb.getSettings().setAllowFileAccess(true);
        wvWeb.getSettings().setSupportZoom(true);
        wvWeb.getSettings().setAppCacheEnabled(true);
        // Cached copies are used even when stale, and the network is tried only when nothing is
        // cached.
        wvWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存
        wvWeb.getSettings().setUseWideViewPort(true);
        wvWeb.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        wvWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            // Returning false lets the WebView load every link itself rather than passing it to
            // another app. The two overloads cover newer and older Android versions.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void setListener() {
        // The page loads here, after initData has installed the client, so the first load also
        // shows the loading dialog.
        wvWeb.loadUrl("https://www.app-host.example/" + url);
    }

    @Override
    public void onBackPressed() {
        if (wvWeb.canGoBack()) {
            wvWeb.goBack();
            return;
        }
        super.onBackPressed();
    }
}
