package com.privetix.universaltemplate;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.RadioGroupViewPagerFragmentTemplate;
import com.privetix.universaltemplate.show.fragment.ViewPagerFragmentTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A paged container with one page per sub-view node, synced to the tabs of the action
 * bar's custom view, or to its radio buttons, or to radio buttons in the page body.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerTemplatePageTest extends TemplateScreens {

    @Test
    public void tabsInTheActionBarFollowThePages() {
        UTFragmentActivity activity = open(ViewPagerFragmentTemplate.class.getName(), frame("home"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // One page for each sub-view node. The home frame has two.
        assertEquals(2, pager.getAdapter().getCount());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tabs sit in the action bar's custom view, so they are looked up from the activity,
        // not from the fragment.
        assertNotNull("tab layout in the toolbar", tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("作品", tabs.getTabAt(1).getText().toString());
        // Selecting a tab moves the pager through posted work, hence the idle.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void radioButtonsInTheActionBarFollowThePages() {
        UTFragmentActivity activity = open(ViewPagerFragmentTemplate.class.getName(), frame("star"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        assertEquals(2, group.getChildCount());
        assertEquals("达人榜", ((RadioButton) group.getChildAt(0)).getText().toString());
        // The first button starts checked.
        assertEquals(R.id.ut_radio_button_1, group.getCheckedRadioButtonId());
        ((RadioButton) group.getChildAt(1)).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // This is the reverse direction: moving the pager checks the matching button.
        pager.setCurrentItem(0);
        idle();
        assertEquals(R.id.ut_radio_button_1, group.getCheckedRadioButtonId());
    }

    @Test
    public void radioGroupVariantIsProducedFromItsContainerId() {
        // The node is built by hand. Its container id alone picks the fragment class
        // produceFragment returns.
        TemplateNode node = new TemplateNode();
        node.setTitle("明星");
        node.setTemplateContainerId("container_radiogroup_viewpager");
        node.setSubViews(frame("star").getSubViews());
        assertTrue(TemplateProvider.getInstance().produceFragment(app, node) instanceof RadioGroupViewPagerFragmentTemplate);
        UTFragmentActivity activity = open(RadioGroupViewPagerFragmentTemplate.class.getName(), node);
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        assertEquals(2, group.getChildCount());
        ((RadioButton) group.getChildAt(1)).performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
