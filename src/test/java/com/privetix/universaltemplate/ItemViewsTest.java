/*
 * Opens template pages from the shipped config in a BlankFragmentTemplate host and inspects their
 * rows. rowsOf waits until the list reaches an exact row count, then returns the set of
 * view-holder classes among the list's attached children. Tests therefore check which row types
 * appear, not their order or how many of each. Expected counts are totals that include any
 * load-more footer, as the inline sums show. One test reads styles at fixed positions. The zone
 * test points a url item at one user before opening the page, then checks the parameters of the
 * newest zone request.
 */
package com.privetix.universaltemplate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.stubserver.StubServer;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.universaltemplate.show.viewholder.UTHGapViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTHotVideoViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTIdolDynamicViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTImageListHorizontalViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTImageViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTLoadingMoreViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTMineItemViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTMiniZoneUnLoggedViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTProductionViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTProminentVideoViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarListViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarTalentContentViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarTalentHeadViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTextViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTitleTextViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTopicViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTViewPagerViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTZoneVideoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every row type of the shipped pages is built from its layout and bound with the data the
 * server sends, and node styles are applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest extends TemplateScreens {

    private Set<Class<?>> rowsOf(TemplateNode page, int expectedRows) {
        UTFragmentActivity activity = open(BlankFragmentTemplate.class.getName(), page);
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitForRows(list, expectedRows);
        // A set collapses duplicates, so ten hot-video rows add a single class.
        Set<Class<?>> types = new HashSet<>();
        // Only the list's attached children are visited, so a row type the layout has not bound
        // would not appear in the set.
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(list.getChildViewHolder(list.getChildAt(i)).getClass());
        }
        return types;
    }

    @Test
    public void recommendPageRowsAndStyles() {
        TemplateNode recommend = frame("home").getSubViews()[0];
        // banner, title, 4 prominent videos (maxShowCount), gap, text, 10 hot videos, load more
        Set<Class<?>> types = rowsOf(recommend, 19);
        assertTrue(types.contains(UTViewPagerViewHolder.class));
        assertTrue(types.contains(UTTitleTextViewHolder.class));
        assertTrue(types.contains(UTProminentVideoViewHolder.class));
        assertTrue(types.contains(UTHGapViewHolder.class));
        assertTrue(types.contains(UTTextViewHolder.class));
        assertTrue(types.contains(UTHotVideoViewHolder.class));
        assertTrue(types.contains(UTLoadingMoreViewHolder.class));
    }

    @Test
    public void stylesFromTheNodeAreApplied() {
        // This is the same page and count as above. The banner sits at position 0, the title at 1,
        // and the four prominent videos at 2 to 5, which puts the gap at 6 and the text at 7.
        UTFragmentActivity activity = open(BlankFragmentTemplate.class.getName(), frame("home").getSubViews()[0]);
        RecyclerView list = list(activity.getWindow().getDecorView());
        waitForRows(list, 19);
        // row 6: the gap with colour #f0f0f0; row 7: the text with gravity and a left margin of 8dp
        assertEquals(Color.parseColor("#f0f0f0"),
                ((ColorDrawable) list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.gapView).getBackground()).getColor());
        TextView text = (TextView) list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("最新视频", text.getText().toString());
        // Only the vertical bits are compared, so any horizontal gravity the node also sets does
        // not affect the check.
        assertEquals(Gravity.CENTER_VERTICAL, text.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        float density = app.getResources().getDisplayMetrics().density;
        // 8dp in pixels is 8 times density, rounded; at density 1.5 that is 12, and the delta of 1
        // allows for other rounding.
        assertEquals(Math.round(8 * density), ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).leftMargin, 1);
        // getTextSize returns pixels; dividing by scaledDensity gives back the sp value, expected
        // to be 16.
        assertEquals(16f, text.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.1f);
    }

    @Test
    public void otherPagesRows() {
        assertTrue(rowsOf(frame("home").getSubViews()[1], 11).contains(UTProductionViewHolder.class));
        // Sums such as 4 + 1 and 4 + 10 + 1 are exact totals that the list must reach before any
        // classes are read.
        Set<Class<?>> talents = rowsOf(frame("star").getSubViews()[0], 4 + 1);
        assertTrue(talents.contains(UTStarTalentHeadViewHolder.class));
        assertTrue(talents.contains(UTStarTalentContentViewHolder.class));
        assertTrue(rowsOf(frame("star").getSubViews()[1], 7).contains(UTStarListViewHolder.class));
        Set<Class<?>> discover = rowsOf(frame("discover"), 4 + 10 + 1);
        assertTrue(discover.contains(UTImageListHorizontalViewHolder.class));
        assertTrue(discover.contains(UTTopicViewHolder.class));
        assertTrue(discover.contains(UTImageViewHolder.class));
        assertTrue(discover.contains(UTIdolDynamicViewHolder.class));
        // No login happens in this test, and the unlogged zone row is the one expected on subview
        // 1 of mine.
        Set<Class<?>> mine = rowsOf(frame("mine").getSubViews()[1], 4);
        assertTrue(mine.contains(UTMiniZoneUnLoggedViewHolder.class));
        assertTrue(mine.contains(UTMineItemViewHolder.class));
    }

    @Test
    public void zonePageLoadsTheUsersVideos() {
        TemplateNode page = com.privetix.universaltemplate.data.TemplateConfig.getInstance().findPage("allVideo");
        com.privetix.universaltemplate.domain.model.itemview.UTUrlViewModel url =
                (com.privetix.universaltemplate.domain.model.itemview.UTUrlViewModel) page.getItemViews()[0];
        // The url item is pointed at user 1001 before the page is opened, so the first load
        // already asks for that user.
        url.setRealUrl(url.getUrlByBid("1001"));
        // author 1001 has the catalogue's videos 2, 8, 14 and 20
        Set<Class<?>> rows = rowsOf(page, 4 + 1);
        assertTrue(rows.contains(UTZoneVideoViewHolder.class));
        // Keeps the last match, so the parameters checked are those of the newest zone request.
        StubServer.Request last = null;
        for (StubServer.Request request : server.requests) {
            if (request.path.equals("/api/template/zone/videos")) {
                last = request;
            }
        }
        assertEquals("1001", last.param("bid"));
        assertEquals("all", last.param("type"));
    }
}
