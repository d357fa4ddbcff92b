/*
 * Base page: onCreate sets the shared frame layout and builds the navigation bar from it.
 * Subclasses add their own content with setLayout after calling super.onCreate. It also offers a
 * loading dialog and a status overlay inside the frame.
 */
package com.quaralia.frame.core.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.theme.ThemeManager;

/** 页面基类：导航栏、内容区和状态提示 */
public class BaseActivity extends Activity {

    private BaseNavigationBar nbBar;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_base);
        // Must follow setContentView, since BaseNavigationBar looks up its views in this activity.
        nbBar = new BaseNavigationBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so a theme change shows when the user returns to a page.
        ThemeManager.applyTheme(getNbBar(), this);
    }

    public BaseNavigationBar getNbBar() {
        return nbBar;
    }

    public void setLayout(int layoutId) {
        getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.frm_content));
        // Injection runs after inflating, so the fields bound by the view injectors find their
        // views.
        ButterKnife.inject(this);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        loading = ProgressDialog.show(this, null, "加载中...");
    }

    public void hideLoading() {
        loading.dismiss();
    }

    public void showStatus(int iconRes, String msg) {
        ((ImageView) findViewById(R.id.frm_status_icon)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.frm_status_text)).setText(msg);
        View status = findViewById(R.id.frm_status);
        status.setVisibility(View.VISIBLE);
        // Moves the overlay to the top of its parent so it covers the sibling content.
        status.bringToFront();
    }

    public void hideStatus() {
        findViewById(R.id.frm_status).setVisibility(View.GONE);
    }
}
