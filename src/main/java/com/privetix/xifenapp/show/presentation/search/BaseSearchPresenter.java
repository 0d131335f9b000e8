/*
 * Holds the paging and list state shared by the search result presenters and reacts to keyword
 * events from the event bus. The constructor registers with the bus and destroy unregisters, so
 * destroy must be called or the bus keeps the presenter. A SearchKeyword event clears the shown
 * data when the keyword differs, then calls the subclass refresh. Subclasses own the result list
 * and the adapters, and they drive their loads through page, loading, hasReachedEnd and
 * generation.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.log.Logger;
import com.privetix.bus.Bus;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.recyclerview.adapter.CommonAdapter;
import com.privetix.ui.recyclerview.adapter.wrapper.LoadMoreWrapper;
import com.privetix.xifenapp.data.search.keyword.SearchKeyword;

public abstract class BaseSearchPresenter<V extends MvpView,M> extends BasePresenter<V,M> {

	protected CommonAdapter adapter;
	protected LoadMoreWrapper footerAdapter;
	protected int totalCount;
	/**
	 * Next page to request; subclasses advance it after each successful page and reset it to 1 on
	 * refresh.
	 */
	protected int page = 1;
	protected boolean hasReachedEnd;
	protected boolean loading = false;
	/** Bumped by refresh, so answers to requests sent before it are dropped. */
	protected int generation;
	protected RecyclerView.OnScrollListener scrollListener;
	protected RecyclerView.LayoutManager layoutManager;
	protected String keyword;

	public BaseSearchPresenter(){
		Bus.register(this);
	}

	/**
	 * Null events are ignored. clearData runs before the keyword is replaced and before refresh,
	 * so the reload for a new keyword starts from an empty list.
	 */
	public void onEvent(SearchKeyword sugEvent) {
		if (sugEvent != null) {

			// an unset keyword counts as changed; a repeated keyword keeps
			// the old data and only refreshes.
			if (keyword == null || !keyword.equals(sugEvent.keyword)) {
				clearData();
				keyword = sugEvent.keyword;
			}

			refresh();
		}
	}

	public abstract void refresh();

	public abstract void clearData();

	@Override
	public void destroy() {
		super.destroy();
		Bus.unregister(this);
	}

	/*搜索关键字*/
	public void setKeyword(String keyword) {
		Logger.log(keyword);
		this.keyword = keyword;
	}

	/**
	 * Delegates to ApkDownloadHelper with a fixed message string and the caller's content, passing
	 * null as the second argument.
	 */
	public void showComingSoon(Context context, String content) {
		ApkDownloadHelper.showUpdateDialog(context, null, "\u66f4\u591a\u7cbe\u5f69\u5185\u5bb9\u9a6c\u4e0a\u5448\u73b0~",
				content);
	}
}
