package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.data.TemplateRepository;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTLoadingMoreViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTUrlViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.show.adapter.UTRecyclerViewAdapter;
import com.privetix.universaltemplate.show.view.IBlankFragmentTemplateView;
import com.welretra.kit.ui.helper.UiHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the item views of its node in a two-column list. Each url item (UTUrlViewModel) stands for
 * the items its url returns: page 1 is loaded on present and on pull to refresh, and the last url
 * item is paged further through the load-more footer until a page comes back empty or its
 * maxShowCount is reached.
 */
public class BlankTemplatePresenter extends BasePresenter<IBlankFragmentTemplateView, TemplateNode> {

    @Inject Activity activity;
    @Inject TemplateRepository templateRepository;
    @Inject UiHelper uiHelper;

    private final List<UTViewModel> viewModels = new ArrayList<>();
    private final List<UTViewModel> items = new ArrayList<>();
    private UTRecyclerViewAdapter adapter;
    private GridLayoutManager layoutManager;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * The url item that pages through load more: the last url item of the node.
     */
    private UTUrlViewModel pagedItem;
    private int page = 1;
    private boolean noMore;
    private int pendingLoads;

    @Inject public BlankTemplatePresenter() {
    }

    @Override public void present() {
        items.clear();
        pagedItem = null;
        UTViewModel[] itemViews = getArguments() != null ? getArguments().getItemViews() : null;
        if (itemViews != null) {
            for (UTViewModel item : itemViews) {
                // The parser leaves unknown items as null slots.
                if (item == null) {
                    continue;
                }
                items.add(item);
                if (item instanceof UTUrlViewModel) {
                    pagedItem = (UTUrlViewModel) item;
                    // The node is shared with every page opened from it: start from nothing.
                    pagedItem.setViewModelList(null);
                    pagedItem.setFail(false);
                }
            }
        }

        pullToRefreshRecyclerView = mView.getPullToRefreshRecyclerView();
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                UTViewModel viewModel = adapter.getItemModel(position);
                if (viewModel == null || viewModel instanceof UTLoadingMoreViewModel) {
                    return 2;
                }
                return TemplateProvider.getInstance().getSpanSizeByType(viewModel.getSpanSize());
            }
        });
        pullToRefreshRecyclerView.setLayoutManager(layoutManager);
        adapter = new UTRecyclerViewAdapter(activity, viewModels);
        pullToRefreshRecyclerView.setAdapter(adapter);
        adapter.setOnLoadingMoreListener(this::loadMore);
        pullToRefreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An item that is not loaded on demand pages on by itself when the footer shows.
                if (dy > 0 && pagedItem != null && !pagedItem.isLoadDelay() && !pagedItem.isLoading() && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    adapter.showLoadingMoreModel(true);
                    loadMore();
                }
            }
        });
        if (pagedItem != null) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
                @Override
                public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    refresh();
                }
            });
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        mView.getLoadingOrFailOrEmptyView().setRetryListener(this::refresh);
        rebuild();
        refresh();
    }

    /**
     * Loads page 1 of every url item; the list shows the static items meanwhile.
     */
    public void refresh() {
        page = 1;
        noMore = false;
        pendingLoads = 0;
        for (UTViewModel item : items) {
            if (item instanceof UTUrlViewModel) {
                pendingLoads++;
                load((UTUrlViewModel) item, 1);
            }
        }
        if (pendingLoads == 0) {
            showState();
        } else if (viewModels.isEmpty()) {
            mView.getLoadingOrFailOrEmptyView().showLoading();
        }
    }

    void loadMore() {
        if (pagedItem == null || pagedItem.isLoading() || noMore) {
            return;
        }
        load(pagedItem, page + 1);
    }

    private void load(final UTUrlViewModel urlItem, final int position) {
        urlItem.setLoading(true);
        urlItem.setFail(false);
        Cancelable cancelable = templateRepository.loadViewModels(urlItem.getRealUrl(), position, new ResultCallback<List<UTViewModel>>() {
            @Override
            public void onSuccess(List<UTViewModel> result) {
                urlItem.setLoading(false);
                List<UTViewModel> loaded = new ArrayList<>();
                for (UTViewModel viewModel : result) {
                    // A url item inside the answer has no row of its own.
                    if (viewModel != null && !(viewModel instanceof UTUrlViewModel)) {
                        loaded.add(viewModel);
                    }
                }
                if (position <= 1 || urlItem.getViewModelList() == null) {
                    urlItem.setViewModelList(loaded);
                } else {
                    urlItem.getViewModelList().addAll(loaded);
                }
                urlItem.setLastTimeLoadedCount(loaded.size());
                if (urlItem == pagedItem) {
                    page = position;
                    noMore = loaded.isEmpty()
                            || (urlItem.getMaxShowCount() > 0 && urlItem.getLoadedCount() >= urlItem.getMaxShowCount());
                }
                finishLoad(position);
            }

            @Override
            public void onFailure(int failType, String reason) {
                urlItem.setLoading(false);
                urlItem.setFail(true);
                if (!viewModels.isEmpty()) {
                    uiHelper.showToast(activity, reason);
                }
                finishLoad(position);
            }

            @Override
            public void onCancel() {
                urlItem.setLoading(false);
            }
        });
        addCancelable(cancelable);
    }

    private void finishLoad(int position) {
        if (position <= 1 && pendingLoads > 0) {
            pendingLoads--;
        }
        if (pendingLoads == 0) {
            pullToRefreshRecyclerView.onRefreshComplete();
        }
        rebuild();
        showState();
    }

    /**
     * Rebuilds the rows: static items as they are, each url item replaced by what it loaded (at
     * most maxShowCount), then the load-more or no-more footer of the paged item.
     */
    private void rebuild() {
        viewModels.clear();
        for (UTViewModel item : items) {
            if (item instanceof UTUrlViewModel) {
                UTUrlViewModel urlItem = (UTUrlViewModel) item;
                List<UTViewModel> loaded = urlItem.getViewModelList();
                if (loaded != null) {
                    int max = urlItem.getMaxShowCount() > 0 ? Math.min(urlItem.getMaxShowCount(), loaded.size()) : loaded.size();
                    viewModels.addAll(loaded.subList(0, max));
                }
            } else {
                viewModels.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        if (pagedItem != null && pagedItem.getViewModelList() != null && !viewModels.isEmpty()) {
            if (noMore) {
                adapter.showNoMoreView(pagedItem.getNoMoreDataView());
            } else if (!pagedItem.isFail() || pagedItem.getLoadedCount() > 0) {
                adapter.showLoadingMoreModel(pagedItem.isLoading());
            }
        }
    }

    private void showState() {
        if (!viewModels.isEmpty()) {
            mView.getLoadingOrFailOrEmptyView().showContent();
        } else if (pagedItem != null && pagedItem.isFail()) {
            mView.getLoadingOrFailOrEmptyView().showNetworkError();
        } else if (pendingLoads == 0) {
            mView.getLoadingOrFailOrEmptyView().showError(null);
        }
    }

    /**
     * True when the list is scrolled to its first row (or has none), so a header above may take
     * the scroll.
     */
    public boolean isTop() {
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        return layoutManager.findFirstCompletelyVisibleItemPosition() <= 0
                && !pullToRefreshRecyclerView.getRefreshableView().canScrollVertically(-1);
    }
}
