/*
 * Shows one web page with a title bar and builds a plain-text share message from the intent
 * extras. initview reads title and tags and sets up the bar and the WebView; initdata then loads
 * the page. The back icon and the system back key both go through goback, so both reach
 * MainActivity when tags is set. share reads its extras when tapped.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.MainActivity;
import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.base.BaseActivity;

/**
 * Shows the page in extra "url" under the title in extra "title"; 分享 sends title, "desc" and
 * "strurl" (else the page's "url") out. Opened from the guide (extra "tags"), leaving it goes on to
 * MainActivity.
 */
public class WebDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Kept from the intent so share can use it as the subject and the first line of the text.
     */
    String title;
    /**
     * Any non-empty value makes goback start MainActivity before closing; null or "" only closes.
     */
    String tags;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Override
    public void initview() throws Exception {
        title = getIntent().getStringExtra("title");
        tags = getIntent().getStringExtra("tags");
        preTvTitle.setText(title);
        tvRight1.setText("分享");
        // Pages that need scripts would not run without this.
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initdata() throws Exception {
        // Read straight from the intent and not stored, so share falls back to the same "url"
        // extra.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * One handler for both bound views; other ids fall through the switch and do nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_right1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                goback();
                break;
            case R.id.tv_right1:
                share();
                break;
        }
    }

    /**
     * Routes the system back key through goback instead of the default finish, so both exits act
     * the same.
     */
    @Override
    public void onBackPressed() {
        goback();
    }

    //从引导页进入时返回到首页
    private void goback() {
        if (!TextUtils.isEmpty(tags)) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void share() {
        // Lines are joined with "\n" and empty parts skipped: title "A", desc "B", strurl empty
        // and url "u" give "A\nB\nu". With desc null it gives "A\nu". With title null the text
        // starts with "\n".
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        String link = getIntent().getStringExtra("strurl");
        // An empty "strurl" falls back to "url"; if both are empty, no link line is added.
        for (String s : new String[]{getIntent().getStringExtra("desc"), TextUtils.isEmpty(link) ? getIntent().getStringExtra("url") : link}) {
            if (!TextUtils.isEmpty(s)) {
                text.append("\n").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
