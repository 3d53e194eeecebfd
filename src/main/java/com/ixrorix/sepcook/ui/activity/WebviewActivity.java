package com.ixrorix.sepcook.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.ui.base.BaseActivity;

/**
 * Shows the page of the "url" extra under a header titled by the "title" extra.
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.head_text_title)
    TextView headTextTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // A missing "title" extra gives null, which leaves the title empty.
        headTextTitle.setText(getIntent().getStringExtra("title"));
        // Links inside the page open in this view rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the view stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.head_img_left)
    public void onClick() {
        // This closes the screen outright. It does not go back through pages opened inside the
        // view.
        finish();
    }
}
