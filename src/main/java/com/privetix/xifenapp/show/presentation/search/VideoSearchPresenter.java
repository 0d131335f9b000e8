/*
 * Shows paged video search results in a two-column grid for the current keyword. present wires a
 * CommonAdapter over videos inside a LoadMoreWrapper and loads the first page, the footer listener
 * asks for later pages, and refresh restarts at page 1 under a new generation. Unlike the user
 * search, loading is cleared in the success, error and empty callbacks rather than in onComplete.
 * onComplete posts a SearchFilter without checking generation.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.support.v7.widget.GridLayoutManager;

import com.privetix.base.log.Logger;
import com.privetix.bus.Bus;
import com.privetix.ui.pulltorefresh.EndlessScrollListener;
import com.privetix.ui.recyclerview.adapter.CommonAdapter;
import com.privetix.ui.recyclerview.adapter.base.ViewHolder;
import com.privetix.ui.recyclerview.adapter.wrapper.LoadMoreWrapper;
import com.privetix.xifenapp.data.search.SearchApi;
import com.privetix.xifenapp.data.search.SearchCallbacks;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;
import com.privetix.xifenapp.data.search.keyword.SearchFilter;
import com.privetix.xifenapp.show.view.search.SearchVideoResultView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoSearchPresenter extends BaseSearchPresenter<SearchVideoResultView, Object> {

	private List<SearchResultVideoEntity> videos = new ArrayList<>();

	@Inject
	public VideoSearchPresenter() {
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
	 * reset clears the videos only once the new page arrives; calls made while loading is true are
	 * ignored.
	 */
	private void loadData(final boolean reset) {
		if (loading)
			return;

		Logger.log(keyword);
		final int requestGeneration = generation;
		SearchApi.searchVideos(keyword, page, new SearchCallbacks.VideoSearchCallback() {
			@Override
			public void onSuccess(List<SearchResultVideoEntity> data, int totalCount) {
				if (requestGeneration != generation)
					return;
				mView.setLoadingVisible(false);
				mView.setFailureVisible(false);
				mView.setEmptyVisible(false);

				if (reset) {
					videos.clear();
				}

				videos.addAll(data);
				// Keeps the shown count at least the number of loaded videos, e.g. 30 held and 0
				// reported shows 30.
				VideoSearchPresenter.this.totalCount = Math.max(videos.size(), totalCount);
				mView.showResultCount(VideoSearchPresenter.this.totalCount);

				footerAdapter.notifyDataSetChanged();
				// page moves on only after a successful page, and loading is cleared here so the
				// next page can be requested.
				page++;
				loading = false;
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
				mView.setFailureVisible(false);
				mView.setEmptyVisible(false);
				mView.setLoadingVisible(false);

				// The failure view shows only when no videos are held; with videos loaded, an
				// error only hides the loading view.
				if (videos.isEmpty()) {
					mView.setFailureVisible(true);
				}

				loading = false;
			}

			@Override
			public void onEmpty() {
				if (requestGeneration != generation)
					return;
				mView.setLoadingVisible(false);
				// With no videos this is a search with no results, so the empty view shows and
				// paging restarts; with videos it marks the end and shows no more in the footer.
				if (videos.isEmpty()) {
					mView.setEmptyVisible(true);

					page = 1;
				} else {
					hasReachedEnd = true;

					mView.setFooterLoadingVisible(false);
					mView.setNoMoreVisible(true);
				}

				loading = false;
			}

			@Override
			public void onComplete() {
				// No generation check here, so every completed request posts, including ones
				// superseded by refresh.
				Bus.post(new SearchFilter());
			}
		});
	}

	private void initView() {
		adapter = new CommonAdapter<SearchResultVideoEntity>(mView.getContext(), mView.getItemLayoutRes(),
				videos) {

			@Override
			protected void convert(ViewHolder holder, SearchResultVideoEntity item, int position) {
				mView.bindVideo(holder, item);
			}

		};

		footerAdapter = new LoadMoreWrapper<>(adapter, mView.getRecyclerView());
		footerAdapter.setLoadMoreView(mView.createFooterView());
		mView.setFooterLoadingVisible(false);
		mView.setNoMoreVisible(false);
		footerAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
			@Override
			public void onFooterShown() {
				if (!videos.isEmpty()) {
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
				// With 1 to 5 videos any load-more call fetches; with more it waits until left is
				// 5 or less, e.g. 40 videos and left 4 loads. An empty list never loads from here.
				if (!videos.isEmpty() && videos.size() <= 5) {
					if (!hasReachedEnd) {
						loadData(false);
					}
				} else if (left <= 5) {
					Logger.log();
					//reached bottom
					if (!videos.isEmpty() && !hasReachedEnd) {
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

		// Two columns per row.
		layoutManager = new GridLayoutManager(mView.getContext(), 2);

		mView.configureList(footerAdapter, layoutManager, scrollListener);
	}

	/**
	 * Shows the loading view only when no videos are held, then requests the next page; skipped
	 * while a load is in flight.
	 */
	public void updateEmptyState() {
		mView.setLoadingVisible(videos.size() == 0);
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
		videos.clear();
		footerAdapter.notifyDataSetChanged();
	}
}
