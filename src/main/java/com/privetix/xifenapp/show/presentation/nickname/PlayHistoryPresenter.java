/*
 * Shows the locally stored video play history as a two-column grid and lets the user select
 * entries and delete them. setView must run first: it stores the view, turns off pulling on the
 * refresh list, and sets up the grid layout and spacing. present then loads the history and, if
 * there is any, attaches the adapter and wires the edit, select-all and delete controls. The
 * presenter and its inner adapter share historyList, selectedList and editMode. Item taps toggle
 * selection in edit mode and open the video otherwise, and a delete removes entries from the list,
 * the grid and the history store together.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.HistoryDbHelper;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;
import com.privetix.xifenapp.show.view.zone.ZoneVideoHistoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlayHistoryPresenter extends BasePresenter<ZoneVideoHistoryView, Object> {

    @Inject
    Activity activity;
    @Inject
    TemplateRepository template;
    private PullToRefreshRecyclerView refreshView;
    private LoadingView loadingView;
    /**
     * Assigned in present and read directly by the adapter; the adapter reports zero items while
     * it is null or empty.
     */
    private List<VideoInfo> historyList;

    private PlayHistoryAdapter adapter;
    /**
     * When true, item taps toggle selection instead of opening the video; the fragment sets it
     * through the edit-mode listener.
     */
    private boolean editMode;
    /**
     * Entries chosen for deletion, matched with contains and remove, so VideoInfo equality decides
     * which item counts as selected.
     */
    private List<VideoInfo> selectedList = new ArrayList<>();

    @Override
    public void setView(ZoneVideoHistoryView view) {
        // Routes the base setView through initView, so the list setup runs whenever a view is
        // attached.
        initView((ZoneVideoHistoryView) view);
    }

    @Inject
    public PlayHistoryPresenter() {
    }

    public void initView(ZoneVideoHistoryView view) {
        // Stores the view in the base presenter first, because present later reaches it through
        // mView.
        super.setView(view);
        refreshView = view.getRefreshList();
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadingView = view.getStatusView();
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        // Every item takes one of the two columns, so items fill each row left then right.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        refreshView.setLayoutManager(manager);
        // Two-column spacing: wider outer margins, extra space above the first and below the last row
        refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter position picks the column: even positions sit on the left and odd
                // positions on the right.
                int pos = parent.getChildAdapterPosition(view);
                // Left items get 10dp outside and 5dp toward the middle, and right items the
                // mirror, so the 5+5dp gap between columns matches the 10dp outer margins.
                if (pos % 2 == 0) {
                    out.left = DensityUtil.dip2px(activity, 10f);
                    out.right = DensityUtil.dip2px(activity, 5f);
                    out.top = DensityUtil.dip2px(activity, 5f);
                    out.bottom = DensityUtil.dip2px(activity, 5f);
                } else {
                    out.left = DensityUtil.dip2px(activity, 5f);
                    out.right = DensityUtil.dip2px(activity, 10f);
                    out.top = DensityUtil.dip2px(activity, 5f);
                    out.bottom = DensityUtil.dip2px(activity, 5f);
                }
                // Positions 0 and 1 form the first row and get 10dp on top instead of 5dp.
                if (pos == 0 || pos == 1) {
                    out.top = DensityUtil.dip2px(activity, 10f);
                }
                // Bottom spacing grows to 10dp for the last two of parent.getChildCount(), the
                // child views attached at that moment; with 5 children, positions 3 and 4 match.
                if (pos == parent.getChildCount() - 2 || pos == parent.getChildCount() - 1) {
                    if (parent.getChildCount() % 2 == 1 && pos == parent.getChildCount() - 2) {
                        out.bottom = DensityUtil.dip2px(activity, 10f);
                    } else {
                        out.bottom = DensityUtil.dip2px(activity, 10f);
                    }
                }
            }
        });
    }

    @Override
    public void present() {
        // An empty or null result shows the status view's no-data state, and no adapter is created.
        // The edit callbacks below are wired only when there is history.
        historyList = HistoryDbHelper.loadHistory(activity);
        if (null != historyList && historyList.size() > 0) {
            mView.setEmptyType(R.menu.menu_edit);
            // The adapter reads historyList directly, so the list must be loaded before the
            // adapter is attached.
            adapter = new PlayHistoryAdapter();
            ((RecyclerView) refreshView.getRefreshableView()).setAdapter(adapter);
            // The fragment reports edit-mode toggles through this listener.
            mView.setListener(new VideoHistoryFragment.EditModeListener() {
                @Override
                public void setEditMode(boolean isEdit) {
                    PlayHistoryPresenter.this.setEditMode(isEdit);
                }
            });
            mView.getEmptyView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectAll(view);
                }
            });
            mView.getLoadingView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteSelected(view);
                }
            });
        } else {
            loadingView.showError(null);
        }
    }

    private void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        // Leaving edit mode drops any selection and redraws, so the dimmed marks disappear;
        // entering edit mode leaves the selection as it is.
        if (!isEdit && selectedList.size() > 0) {
            selectedList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    final void selectAll(View view) {
        // Clearing first prevents duplicates, so pressing select-all twice still holds each entry
        // once.
        selectedList.clear();
        selectedList.addAll(historyList);
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected(View view) {
        // Does nothing when the selection is empty.
        if (selectedList.size() > 0) {
            for (VideoInfo info : selectedList) {
                // The index is read before removal so the grid can be told which slot vanished;
                // the range change after it rebinds the later cells, whose click listeners
                // captured their old positions.
                int index = historyList.indexOf(info);
                historyList.remove(info);
                adapter.notifyItemRemoved(index);
                adapter.notifyItemRangeChanged(index, historyList.size());
                // Removes each entry from the stored history by its id, one call per selected
                // item.
                HistoryDbHelper.deleteHistory(activity, info.id);
            }
            // Once the last item is gone, shows the no-data state, hides the edit control and
            // resets the empty type to 0.
            if (historyList == null || historyList.size() <= 0) {
                loadingView.showError(null);
                mView.setSelectedItem(View.GONE);
                mView.setEmptyType(0);
            }
            // Clearing after the loop leaves the selection empty for the next edit pass.
            selectedList.clear();
        }
    }

    /**
     * Binds historyList entries to grid cells and handles taps, using the selection and edit state
     * of the enclosing presenter.
     */
    public class PlayHistoryAdapter extends RecyclerView.Adapter<PlayHistoryViewHolder> {

        @Override
        public void onBindViewHolder(PlayHistoryViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public PlayHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PlayHistoryViewHolder createHolder(ViewGroup parent, int viewType) {
            return new PlayHistoryViewHolder(View.inflate(activity, R.layout.ut_item_play_history, null));
        }

        public void bindHolder(PlayHistoryViewHolder holder, final int position) {
            final VideoInfo info = getItem(position);
            AppInjector.getComponent().getImageDisplayer().display(info.big, holder.cover, DisplayOptions.errorOptions());
            holder.titleView.setText(info.title);
            // Selected entries show the check icon at half opacity; unselected ones are reset
            // explicitly because holders are reused across positions.
            if (selectedList.contains(info)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.contentLayout.setAlpha(0.5f);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
                holder.contentLayout.setAlpha(1f);
            }
            // The listener captures this binding's entry and position, so a cell must be rebound
            // after items shift for the position to stay current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(info, position, v);
                }
            });
        }

        final void onItemClick(VideoInfo info, int position, View v) {
            // In edit mode a tap flips the entry in or out of selectedList and redraws only that
            // cell; otherwise it opens the video by its id.
            if (editMode) {
                if (selectedList.contains(info)) {
                    selectedList.remove(info);
                } else {
                    selectedList.add(info);
                }
                notifyItemChanged(position);
            } else {
                VideoNavigator.loadAndOpenVideo(activity, info.id);
            }
        }

        private VideoInfo getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list and an empty list both report zero items.
            return historyList != null && historyList.size() > 0 ? historyList.size() : 0;
        }
    }

    /**
     * Holds the cover image, the selection mark, the title, and the content layout that is dimmed
     * when the entry is selected.
     */
    public class PlayHistoryViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        ImageView selectedIcon;
        TextView titleView;
        RelativeLayout contentLayout;


        public PlayHistoryViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_iv_play_history_image);
            selectedIcon = (ImageView) itemView.findViewById(R.id.item_iv_play_history_pitch_on);
            titleView = (TextView) itemView.findViewById(R.id.item_tv_play_history_title);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl_play_history_content);
        }

    }

}
