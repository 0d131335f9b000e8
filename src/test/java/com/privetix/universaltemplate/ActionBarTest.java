/*
 * Checks the custom action bar of UTFragmentActivity pages. One test opens a page by its id
 * through TemplateActionProvider, then checks the title text, the display flags, and that the home
 * item finishes the activity. The other two open frame nodes directly, click a menu item, and
 * compare lastStartedFragment with the expected fragment class.
 */
package com.privetix.universaltemplate;

import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.privetix.universaltemplate.domain.TemplateActionProvider;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.StackFragmentTemplate;
import com.privetix.universaltemplate.show.fragment.ViewPagerFragmentTemplate;
import com.privetix.xifenapp.show.fragment.SettingFragment;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The page's action bar shows its title, back arrow and menu, and the settings and search
 * items open the settings and search screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest extends TemplateScreens {

    @Test
    public void titleAndBackCloseThePage() {
        // The page is opened by action name and page id rather than by class, so the
        // id-to-template lookup is exercised as well.
        TemplateActionProvider.getInstance().handle(app, "openPage", "hotList");
        UTFragmentActivity activity = startNext();
        ActionBar actionBar = activity.getSupportActionBar();
        // The title is held in the custom view, not in ActionBar's own title, so it is read from
        // that TextView.
        assertEquals("热门视频", ((TextView) actionBar.getCustomView().findViewById(R.id.action_bar_title)).getText().toString());
        int options = actionBar.getDisplayOptions();
        // Both flags are bits of one mask: the back arrow needs HOME_AS_UP and the custom title
        // needs SHOW_CUSTOM.
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue((options & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
        // android.R.id.home is the id that the back arrow's click carries; finishing the activity
        // is the only effect checked.
        Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsMenuOpensTheSettingsScreen() {
        UTFragmentActivity activity = open(StackFragmentTemplate.class.getName(), frame("mine"));
        assertEquals("我的", ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title)).getText().toString());
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingFragment.class.getName(), lastStartedFragment());
    }

    @Test
    public void searchMenuOpensTheSearchScreen() {
        // The search item is checked on the home frame's view-pager template, while settings are
        // checked on the mine frame's stack template.
        UTFragmentActivity activity = open(ViewPagerFragmentTemplate.class.getName(), frame("home"));
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchEntryFragment.class.getName(), lastStartedFragment());
    }
}
