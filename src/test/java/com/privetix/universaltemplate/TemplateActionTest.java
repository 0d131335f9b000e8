package com.privetix.universaltemplate;

import android.content.Intent;
import android.os.Bundle;

import com.privetix.universaltemplate.domain.TemplateActionProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.show.fragment.account.LoginFragment;
import com.privetix.xifenapp.show.fragment.paidashi.PaidashiGuideFragment;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * "action::param" clicks of rows open pages, internal screens and the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateActionTest extends TemplateScreens {

    @Test
    public void openPageStartsTheFragmentActivityWithTheNode() {
        TemplateActionProvider.getInstance().handle(app, "openPage", "hotList");
        // The intent is popped from the queue of started activities. This shows the real intent
        // openPage produced.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(XifenFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(BlankFragmentTemplate.class.getName(), intent.getStringExtra("fragmentName"));
        Bundle args = intent.getBundleExtra("fragmentArguments");
        // Without the class loader the Bundle cannot unparcel TemplateNode.
        args.setClassLoader(TemplateNode.class.getClassLoader());
        assertEquals("hotList", ((TemplateNode) args.getParcelable("templateNode")).getPageId());
    }

    @Test
    public void unknownPageOpensNothing() {
        TemplateActionProvider.getInstance().handle(app, "openPage", "noSuchPage");
        // An unknown page id starts nothing and raises no error.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void internalPagesGoToTheAppScreens() {
        TemplateActionProvider.getInstance().handle(app, "openPage", "videoHistory");
        // lastStartedFragment empties the queue, so each call's screen is checked on its own.
        assertEquals(VideoHistoryFragment.class.getName(), lastStartedFragment());
        TemplateActionProvider.getInstance().handle(app, "openPage", "recordVideo");
        assertEquals(PaidashiGuideFragment.class.getName(), lastStartedFragment());
    }

    @Test
    public void rowClickRunsItsAction() {
        UTFragmentActivity activity = open(BlankFragmentTemplate.class.getName(), frame("mine").getSubViews()[1]);
        android.support.v7.widget.RecyclerView list = list(activity.getWindow().getDecorView());
        waitForRows(list, 4);
        // On the mine list, row 2 opens the history and row 0 holds the login button.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(VideoHistoryFragment.class.getName(), lastStartedFragment());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginFragment.class.getName(), lastStartedFragment());
    }

    @Test
    public void openWebViewStartsAScreen() {
        TemplateActionProvider.getInstance().handle(app, "openWebView", "http://m.videoportal.example/web/event");
        // Only that a screen was started is checked, not which one.
        assertNotNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
