package com.privetix.universaltemplate.show.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.base.UTBaseActivity;
import com.privetix.universaltemplate.widget.TabBar;

import java.util.List;

/**
 * Main screen: one bottom tab per "frame" node of the template config, each showing the fragment
 * the node's container produces, with a middle tab the subclass adds in onAddMiddleTab. The
 * extra "tabIndex" selects a tab (counting clickable tabs); the middle tab's index taps it.
 */
public abstract class UTMainActivity extends UTBaseActivity {

    protected TabBar tabBar;
    protected ImageView mImgbtToWall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ut_activity_main);
        initActionBar();
        mImgbtToWall = (ImageView) findViewById(R.id.imgbt_to_wall);
        tabBar = (TabBar) findViewById(R.id.tabBar);
        tabBar.restoreState(savedInstanceState);
        addTabs(TemplateConfig.getInstance().getFrameNodes());
        int tabIndex = getIntent().getIntExtra("tabIndex", -1);
        if (tabIndex >= 0 && !tapTabWithoutFragment(tabIndex)) {
            tabBar.setDefaultSelectedTab(tabIndex);
        }
    }

    /**
     * The first half of the frame tabs, the middle tab, then the rest (4 nodes: 2 + middle + 2).
     */
    private void addTabs(List<TemplateNode> nodes) {
        int count = nodes != null ? nodes.size() : 0;
        int half = (count + 1) / 2;
        for (int i = 0; i < half; i++) {
            addNodeTab(nodes.get(i));
        }
        onAddMiddleTab(tabBar);
        for (int i = half; i < count; i++) {
            addNodeTab(nodes.get(i));
        }
    }

    /**
     * Icons are drawable names or image addresses; a node whose container gives no fragment gets
     * no tab.
     */
    private void addNodeTab(TemplateNode node) {
        Fragment fragment = TemplateProvider.getInstance().produceFragment(this, node);
        if (fragment == null) {
            return;
        }
        TabBar.TabItem item;
        int iconId = getDrawableId(node.getIcon());
        int selectedIconId = getDrawableId(node.getIconSelected());
        if (iconId != 0 || selectedIconId != 0) {
            item = new TabBar.TabItem(iconId, selectedIconId, node.getTitle());
        } else {
            item = new TabBar.TabItem(node.getIcon(), node.getIconSelected(), node.getTitle());
        }
        tabBar.addFragmentTab(fragment, item);
    }

    private int getDrawableId(String name) {
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            return 0;
        }
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    /**
     * Called while the tabs are built, between the two halves of the frame tabs.
     */
    protected void onAddMiddleTab(TabBar tabBar) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tabIndex = intent.getIntExtra("tabIndex", -1);
        if (tabIndex >= 0 && !tapTabWithoutFragment(tabIndex)) {
            tabBar.setCurrentSelectedTab(tabIndex);
        }
    }

    /**
     * A tab without a fragment (the middle tab) can't be selected: its index does what tapping it
     * does. Returns whether the index named such a tab.
     */
    private boolean tapTabWithoutFragment(int tabIndex) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View view = tabBar.getChildAt(i);
            TabBar.Tab tab = view.getTag() instanceof TabBar.Tab ? (TabBar.Tab) view.getTag() : null;
            if (tab != null && tab.index == tabIndex && tab.fragment == null && tab.fragmentClass == null) {
                view.performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabBar.saveState(outState);
    }
}
