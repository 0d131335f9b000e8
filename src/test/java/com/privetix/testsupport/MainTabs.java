package com.privetix.testsupport;

import android.app.Activity;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.widget.TabBar;

/** The main screen's bottom tabs, tapped by their names as a user does. */
public final class MainTabs {

    /**
     * Clicks every child whose Tab tag equals the name. If nothing matches, nothing happens and no
     * error is raised.
     */
    public static void tap(Activity main, String name) {
        TabBar tabBar = main.findViewById(R.id.tabBar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            Object tab = tabBar.getChildAt(i).getTag();
            if (tab instanceof TabBar.Tab && name.equals(((TabBar.Tab) tab).tag)) {
                tabBar.getChildAt(i).performClick();
            }
        }
    }
}
