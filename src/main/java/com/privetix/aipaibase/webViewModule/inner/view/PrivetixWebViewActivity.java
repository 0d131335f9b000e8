/*
 * Hosts a web page fragment under a title bar. onCreate reads the launch extras, wires the back
 * and right buttons, and adds the page fragment once; after a rebuild it finds that fragment again
 * in the container. The fragment reports titles back through setTitle. The right button hands the
 * page's address and title to the interceptor manager, and back presses walk the page history
 * before the screen closes.
 */
package com.privetix.aipaibase.webViewModule.inner.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewTitleView;
import com.privetix.aipaibase.webViewModule.inner.helper.FragmentNavigator;
import com.privetix.aipaibase.webViewModule.inner.helper.WebFragmentFactory;
import com.privetix.aipaibase.webViewModule.interceptor.WebViewInterceptorManager;

/**
 * The screen WebViewLauncher opens: a title bar (back, page title, share) over the web page
 * fragment. Extras: web_module_base_url, web_module_can_pull, web_module_reload_on_resume,
 * web_module_show_right_button.
 */
public class PrivetixWebViewActivity extends AppCompatActivity implements WebViewTitleView, View.OnClickListener {
    private TextView titleView;
    private View backButton;
    private View rightButton;
    private Fragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_module_activity_webview);

        Intent intent = getIntent();
        String baseUrl = intent.getStringExtra("web_module_base_url");
        // Defaults when an extra is missing: pulling allowed, no reload on resume, right button
        // shown.
        boolean canPull = intent.getBooleanExtra("web_module_can_pull", true);
        boolean reloadOnResume = intent.getBooleanExtra("web_module_reload_on_resume", false);
        boolean showRightButton = intent.getBooleanExtra("web_module_show_right_button", true);

        titleView = (TextView) findViewById(R.id.web_module_title);
        backButton = findViewById(R.id.web_module_back);
        rightButton = findViewById(R.id.web_module_right);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // GONE rather than INVISIBLE, so a hidden right button takes no room in the bar.
        rightButton.setVisibility(showRightButton ? View.VISIBLE : View.GONE);

        // A fresh start creates the fragment and adds it. After a rebuild the fragment manager has
        // already restored it, so adding again would put a second page in the container.
        if (savedInstanceState == null) {
            webFragment = WebFragmentFactory.createWebFragment(baseUrl, canPull, reloadOnResume, this);
            FragmentNavigator.addFragment(this, R.id.web_module_container, webFragment);
        } else {
            webFragment = getSupportFragmentManager().findFragmentById(R.id.web_module_container);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == rightButton) {
            // The page's address and title go to the page action listener (the share sheet).
            if (webFragment instanceof PrivetixWebViewFragment) {
                PrivetixWebViewFragment page = (PrivetixWebViewFragment) webFragment;
                WebViewInterceptorManager.getInstance().notifyPageAction(this, v, page.getCurrentUrl(), page.getPageTitle());
            }
        }
    }

    /**
     * Back walks the page history first and closes the screen at its start.
     */
    @Override
    public void onBackPressed() {
        // goBack returns true only when it moved back in the history; otherwise, or when the
        // fragment is not a PrivetixWebViewFragment, the default handling closes the activity.
        if (webFragment instanceof PrivetixWebViewFragment && ((PrivetixWebViewFragment) webFragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
