/*
 * Holds the search action shared by the search presenters. performSearch rejects an empty keyword
 * with a toast. Otherwise it hides the keyboard and records the keyword in recent searches. Unless
 * a subclass turns off shouldOpenResult, it then opens SearchResultFragment with the keyword.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.fragment.search.SearchResultFragment;
import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;

public abstract class SearchPresenterBase<V extends MvpView, D> extends BasePresenter<V, D> {

    /**
     * 保存搜索记录
     */
    public void performSearch(Context context, String keyword) {
        // Returning here means an empty or null keyword is never saved to history.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }

        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        KeyboardUtils.hideKeyboard((Activity) context);
        // 保存搜索记录
        UserBadgeUtils.saveRecentSearch(keyword);

        if (shouldOpenResult()) {
            Bundle bundle = new Bundle();
            bundle.putString("pass_search_key", keyword);
            AppInjector.getComponent().getNavigator().startUTFragmentActivity(context, SearchResultFragment.class.getName(), bundle);
        }
    }

    /**
     * Hook for subclasses; SearchSuggestPresenter returns false so its searches do not navigate.
     */
    protected boolean shouldOpenResult() {
        return true;
    }


    /**
     * 显示精彩内容即将到来的弹出框
     */
    public void showComingSoon(Context context, String keyword) {
        ApkDownloadHelper.showUpdateDialog(context, null, "更多精彩内容马上呈现~", keyword);
    }
}
