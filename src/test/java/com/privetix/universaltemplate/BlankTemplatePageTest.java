package com.privetix.universaltemplate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privetix.stubserver.TemplateEndpoints;
import com.privetix.testsupport.Wait;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.domain.TemplateActionProvider;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.universaltemplate.show.adapter.UTRecyclerViewAdapter;
import com.privetix.universaltemplate.domain.model.itemview.UTLoadingMoreViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: a list page whose url item loads its rows from the server page by page, with load more,
 * the no-more footer, pull to refresh and the failure view.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankTemplatePageTest extends TemplateScreens {

    private String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_tv_video_name)).getText().toString();
    }

    private com.privetix.stubserver.StubServer.Request lastListRequest() {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).path.equals("/api/template/videos")) {
                return server.requests.get(i);
            }
        }
        throw new AssertionError("no list request");
    }

    @Test
    public void loadsPagesThenShowsNoMoreAndRefreshes() {
        TemplateActionProvider.getInstance().handle(app, "openPage", "hotList");
        UTFragmentActivity activity = startNext();
        assertTrue(hosted(activity) instanceof BlankFragmentTemplate);

        RecyclerView list = list(activity.getWindow().getDecorView());
        // 10 rows and the load-more footer
        waitForRows(list, TemplateEndpoints.PAGE_SIZE + 1);
        assertEquals(endpoints.videos.get(0).title, title(list, 0));
        assertEquals(String.valueOf(endpoints.videos.get(0).click),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_play_count)).getText().toString());

        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.btn_loadMore).performClick();
        waitForRows(list, 21);
        assertEquals(endpoints.videos.get(10).title, title(list, 10));
        assertEquals("2", lastListRequest().param("page"));

        list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.btn_loadMore).performClick();
        // 25 videos in all: the third page has 5; the fourth comes back empty and the no-more row
        // replaces the footer
        waitForRows(list, 26);
        assertEquals(endpoints.videos.get(24).title, title(list, 24));
        list.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.btn_loadMore).performClick();
        Wait.until(() -> "4".equals(lastListRequest().param("page"))
                && !(((UTRecyclerViewAdapter) list.getAdapter()).getItemModel(25) instanceof UTLoadingMoreViewModel));
        layoutAll(list);
        assertEquals(app.getString(R.string.no_more_data),
                ((TextView) list.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.ut_text_view)).getText().toString());

        // pull to refresh reloads page 1 from the server's current catalogue
        endpoints.videos.add(0, new TemplateEndpoints.Video(9999, "刚刚上传", endpoints.users.get(0), 1, true));
        List<PullToRefreshRecyclerView> ptr = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), PullToRefreshRecyclerView.class, ptr);
        ptr.get(0).setRefreshing();
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        layoutAll(list);
        assertEquals("刚刚上传", title(list, 0));
    }

    @Test
    public void failedFirstPageShowsTheFailureView() {
        // the server is gone: its port refuses connections
        int port = server.port();
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        TemplateActionProvider.getInstance().handle(app, "openPage", "hotList");
        UTFragmentActivity activity = startNext();
        View failure = activity.findViewById(com.privetix.base.R.id.ll_failure);
        Wait.until(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(0, list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
