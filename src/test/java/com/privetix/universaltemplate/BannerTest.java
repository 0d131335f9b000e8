/*
 * Drives a banner's timed page turns on Robolectric's paused main looper. pass advances the looper
 * clock, so each 3100 ms step covers one 3 s turn with a margin. Each 6500 ms step would cover two
 * turns if the banner were running, so an unchanged page proves it paused.
 */
package com.privetix.universaltemplate;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.universaltemplate.widget.BannerPlayViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

/**
 * The banner turns its pages every 3 s, stops while hidden or without window focus, and
 * goes on after.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends TemplateScreens {

    private static void pass(long ms) {
        // idleFor runs the main-looper tasks that fall due within the span and moves the looper
        // clock forward; no real time passes.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void autoPlaysAndPausesWhenHiddenOrUnfocused() {
        UTFragmentActivity activity = open(BlankFragmentTemplate.class.getName(), frame("home").getSubViews()[0]);
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitForRows(list, 19);
        // Row 0 of the recommend page is the banner row, so its holder is bound once the 19 rows
        // are in.
        BannerPlayViewPager banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPager);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        pass(3100);
        assertEquals(1, banner.getCurrentItem());
        // hidden: no turn; shown again: it goes on
        banner.setVisibility(View.INVISIBLE);
        pass(6500);
        assertEquals(1, banner.getCurrentItem());
        banner.setVisibility(View.VISIBLE);
        pass(3100);
        assertEquals(2, banner.getCurrentItem());

        // the window losing focus pauses it too
        banner.onWindowFocusChanged(false);
        pass(6500);
        assertEquals(2, banner.getCurrentItem());
        banner.onWindowFocusChanged(true);
        pass(3100);
        // The three pages wrap around: from page 2 the next turn lands on page 0.
        assertEquals(0, banner.getCurrentItem());
    }
}
