/*
 * Shows paged user search results for the current keyword in a vertical list. present builds a
 * CommonAdapter over users, wraps it in a LoadMoreWrapper for the footer and loads the first page;
 * later pages come from the load-more listener, and refresh restarts at page 1. Each request
 * captures generation, so callbacks from requests sent before a refresh are dropped. The adapter
 * shares the users list, so edits to it appear after footerAdapter.notifyDataSetChanged. Each
 * request that reaches onComplete posts a SearchSuggestion on the bus.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.support.v7.widget.LinearLayoutManager;

import com.privetix.base.log.Logger;
import com.privetix.bus.Bus;
import com.privetix.ui.pulltorefresh.EndlessScrollListener;
import com.privetix.ui.recyclerview.adapter.CommonAdapter;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.ui.recyclerview.adapter.wrapper.LoadMoreWrapper;
import com.privetix.xifenapp.data.search.SearchApi;
import com.privetix.xifenapp.data.search.SearchCallbacks;
import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;
import com.privetix.xifenapp.data.search.keyword.SearchSuggestion;
import com.privetix.xifenapp.show.view.search.SearchUserResultView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserSearchPresenter extends BaseSearchPresenter<SearchUserResultView, Object>  {

	private List<SearchResultUserEntity> users = new ArrayList<>();

	@Inject
	public UserSearchPresenter() {
	}

	@Override
	public void present() {
		initView();
		mView.setLoadingVisible(true);
		mView.setFailureVisible(false);
		mView.setEmptyVisible(false);
		loadData(false);
	}

	/**
	 * reset clears users only when the new page arrives, so old rows stay visible until then. The
	 * call is skipped while loading is true.
	 */
	private void loadData(final boolean reset) {
		if (loading)
			return;

		Logger.log(keyword);
		final int requestGeneration = generation;
		SearchApi.searchUsers(keyword, page, new SearchCallbacks.UserSearchCallback() {
			@Override
			public void onSuccess(List<SearchResultUserEntity> data, int totalCount) {
				if (requestGeneration != generation)
					return;
				Logger.log();
				mView.setLoadingVisible(false);
				mView.setFailureVisible(false);
				mView.setEmptyVisible(false);

				if (reset) {
					users.clear();
				}
				users.addAll(data);
				// The count never drops below the rows held: if 20 rows are loaded and the server
				// reports 0, 20 is shown.
				UserSearchPresenter.this.totalCount = Math.max(users.size(), totalCount);
				mView.showResultCount(UserSearchPresenter.this.totalCount);

				footerAdapter.notifyDataSetChanged();
				// page advances only on success; after an error or an empty answer the next load
				// asks for the same page again.
				page++;
			}

			@Override
			public void onStart() {
				if (requestGeneration != generation)
					return;
				loading = true;
			}

			@Override
			public void onError() {
				if (requestGeneration != generation)
					return;
				Logger.log();
				mView.setFailureVisible(false);
				mView.setEmptyVisible(false);
				mView.setLoadingVisible(false);

				// The failure view shows only when there is nothing to display; with rows loaded,
				// an error just hides the loading view.
				if (users.isEmpty()) {
					mView.setFailureVisible(true);
				}
			}

			@Override
			public void onEmpty() {
				if (requestGeneration != generation)
					return;
				Logger.log();
				mView.setLoadingVisible(false);
				// No rows at all means no results, so the empty view shows and paging restarts;
				// otherwise the results have run out and the footer switches to no more.
				if (users.isEmpty()) {
					mView.setEmptyVisible(true);

					page = 1;
				} else {
					hasReachedEnd = true;

					mView.setFooterLoadingVisible(false);
					mView.setNoMoreVisible(true);
				}
			}

			@Override
			public void onComplete() {
				if (requestGeneration != generation)
					return;
				Logger.log();
				// Apart from refresh, loading is cleared only here, so a callback path that skips
				// onComplete blocks all further loads.
				loading = false;

				Bus.post(new SearchSuggestion());
			}
		});
	}

	private void initView() {
		adapter = new CommonAdapter<SearchResultUserEntity>(mView.getContext(), mView.getItemLayoutRes(), users) {
			@Override
			protected void convert(ViewHolder holder, SearchResultUserEntity item, int position) {
				mView.bindUser(holder, item, position);
			}
		};

		footerAdapter = new LoadMoreWrapper<>(adapter, mView.getRecyclerView());
		footerAdapter.setLoadMoreView(mView.createFooterView());
		mView.setFooterLoadingVisible(false);
		mView.setNoMoreVisible(false);
		footerAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
			@Override
			public void onFooterShown() {
				// The footer state is left alone while the list is empty.
				if (!users.isEmpty()) {
					if (hasReachedEnd) {
						mView.setNoMoreVisible(true);
						mView.setFooterLoadingVisible(false);
					} else {
						mView.setFooterLoadingVisible(true);
						mView.setNoMoreVisible(false);
					}
				}
			}

			@Override
			public void onLoadMore(int left) {
				Logger.log(left);
				// With 1 to 5 rows any load-more call fetches, whatever left is; with more rows it
				// fetches only when left is 5 or less. For example, with 20 rows, left 3 loads and
				// left 8 does nothing. An empty list never loads from here.
				if (!users.isEmpty() && users.size() <= 5) {
					if (!hasReachedEnd) {
						loadData(false);
					}
				} else if (left <= 5) {
					Logger.log();
					//reached bottom
					if (!users.isEmpty() && !hasReachedEnd) {
						loadData(false);
					}
				}
			}
		});


		scrollListener = new EndlessScrollListener() {
			@Override
			public void onTop(boolean reachedTop) {
				mView.setReachedTop(reachedTop);
			}
		};

		layoutManager = new LinearLayoutManager(mView.getContext());

		mView.configureList(footerAdapter, layoutManager, scrollListener);
	}

	/**
	 * Shows the loading view only when no rows are held, then asks for the next page without
	 * reset; nothing is sent while a load is in flight.
	 */
	public void updateEmptyState() {
		mView.setLoadingVisible(users.size() == 0);
		loadData(false);
	}

	@Override
	public void refresh() {
		generation++;
		loading = false;
		page = 1;
		hasReachedEnd = false;
		loadData(true);
	}

	@Override
	public void clearData() {
		users.clear();
		footerAdapter.notifyDataSetChanged();
	}
}
