/*
 * Shows a web page whose address comes from the "url" intent extra. initViews wires the back
 * arrow, reads the extra, turns on JavaScript and sets clients that drive a progress bar and copy
 * the page title into the toolbar. The page loads only when the address is non-empty, so a missing
 * extra leaves the view blank with the bar as laid out.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;

/**
 * 网页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.web)
    WebView web;

    /**
     * Starts empty so that a missing extra leaves nothing to load.
     */
    private String url = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With no extras, url stays empty; with extras but no "url" key, getString gives null,
        // which the isEmpty check below also skips.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }

        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, say 40, shows it and sets its progress to
                // 40.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar title follows the page's own title each time the WebView reports
                // one.
                txtTitle.setText(title);
            }
        });
        // Loading after both clients are set makes the first progress and title callbacks reach
        // them.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
    }

    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
