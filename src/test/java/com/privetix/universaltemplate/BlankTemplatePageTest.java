/*
 * Drives the hotList page against the test server. Rows are read from bound view holders, and
 * lastListRequest scans the server's request log for the newest call to the list path, so the page
 * number can be checked after each load. The first test walks every page of the public videos,
 * then the empty page after them, then a refresh. The second points requests at a closed port and
 * expects the failure view with no rows.
 */
package com.privetix.universaltemplate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.TemplateEndpoints;
import com.privetix.testsupport.Lists;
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
 * A list page whose url item loads its rows from the server page by page, with load more,
 * the no-more footer, pull to refresh and the failure view.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankTemplatePageTest extends TemplateScreens {

    private String title(RecyclerView list, int position) {
        // The row must be laid out: findViewHolderForAdapterPosition returns null for a position
        // that has no bound holder, which is why layoutAll is called before rows are read after a
        // wait.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_tv_video_name)).getText().toString();
    }

    private com.privetix.stubserver.StubServer.Request lastListRequest() {
        // Scans from the end so the newest list request is found first; earlier ones carry earlier
        // page numbers.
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
        List<Catalogue.Video> videos = endpoints.catalogue.publicVideos();
        // 10 rows and the load-more footer
        waitForRows(list, TemplateEndpoints.PAGE_SIZE + 1);
        assertEquals(videos.get(0).title, title(list, 0));
        assertEquals(String.valueOf(videos.get(0).click),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_play_count)).getText().toString());

        // each load more adds the next page of the catalogue's videos
        int shown = TemplateEndpoints.PAGE_SIZE;
        int page = 1;
        // With, say, 25 videos: when shown is 10, rows becomes min(25, 20) = 20, so it waits for
        // 21 and checks page 2. When shown is 20, rows becomes 25, so it waits for 26 and checks
        // page 3. When shown reaches 25, the loop stops.
        while (shown < videos.size()) {
            // The footer sits at position shown, right after the last video row.
            list.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.btn_loadMore).performClick();
            page++;
            int rows = Math.min(videos.size(), shown + TemplateEndpoints.PAGE_SIZE);
            waitForRows(list, rows + 1);
            assertEquals(videos.get(shown).title, title(list, shown));
            assertEquals(String.valueOf(page), lastListRequest().param("page"));
            shown = rows;
        }
        // the page after the last comes back empty and the no-more row replaces the footer
        int end = shown;
        // page is the last page that returned rows, so the empty page is one past it.
        String after = String.valueOf(page + 1);
        list.findViewHolderForAdapterPosition(end).itemView.findViewById(R.id.btn_loadMore).performClick();
        // Both checks are needed. The request check alone could pass before the adapter swaps the
        // footer model. The model check alone cannot tell which page was requested.
        Wait.until(() -> after.equals(lastListRequest().param("page"))
                && !(((UTRecyclerViewAdapter) list.getAdapter()).getItemModel(end) instanceof UTLoadingMoreViewModel));
        // The row at end is now a different item, so the list is laid out again before its text is
        // read.
        Lists.layoutAll(list);
        assertEquals(app.getString(R.string.no_more_data),
                ((TextView) list.findViewHolderForAdapterPosition(end).itemView.findViewById(R.id.ut_text_view)).getText().toString());

        // pull to refresh reloads page 1 from the server
        List<PullToRefreshRecyclerView> ptr = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), PullToRefreshRecyclerView.class, ptr);
        ptr.get(0).setRefreshing();
        // A refresh drops the later pages, so the count goes back to one page plus the footer.
        Wait.until(() -> list.getAdapter().getItemCount() == TemplateEndpoints.PAGE_SIZE + 1);
        assertEquals("1", lastListRequest().param("page"));
        Lists.layoutAll(list);
        assertEquals(videos.get(0).title, title(list, 0));
    }

    @Test
    public void failedFirstPageShowsTheFailureView() {
        // the server is gone: its port refuses connections
        int port = server.port();
        server.stop();
        // Requests that honour the JVM's HTTP proxy properties are sent to that now-closed port,
        // so the first list load fails instead of reaching a server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        TemplateActionProvider.getInstance().handle(app, "openPage", "hotList");
        UTFragmentActivity activity = startNext();
        View failure = activity.findViewById(com.privetix.base.R.id.ll_failure);
        Wait.until(() -> failure.getVisibility() == View.VISIBLE);
        // The failure view appears without adding any rows, not even a load-more footer.
        assertEquals(0, list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
