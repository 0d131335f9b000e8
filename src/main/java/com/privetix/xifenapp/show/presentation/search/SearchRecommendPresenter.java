/*
 * Shows hot-search tags in as many rows as fit the screen and pages through them on refresh.
 * present draws tags cached under recommend_search_tag at once, then fetches fresh words through
 * SearchApi. Both paths reach updateTags, which posts showTags to the main thread. layoutTags
 * fills up to maxRows rows starting at endIndex and adds the tags from startIndex to endIndex to
 * visibleTags. It leaves endIndex on the first unshown tag, which is where refresh starts the next
 * page.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.content.Context;
import android.graphics.Paint;

import com.privetix.base.clean.store.DataStore;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.search.SearchApi;
import com.privetix.xifenapp.data.search.SearchCallbacks;
import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;
import com.privetix.xifenapp.show.view.search.SearchHotView;
import com.welretra.kit.helper.ThreadUtils;
import com.welretra.kit.net.ApkInstaller;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 热门搜索标签
 */
public class SearchRecommendPresenter extends SearchPresenterBase<SearchHotView, Object> {
    private List<String> tags = new ArrayList<>();
    private List<String> recommendedTags = new ArrayList<>();
    private List<String> visibleTags = new ArrayList<>();

    /**
     * startIndex is inclusive and endIndex exclusive once layoutTags finishes; endIndex also marks
     * where the next page begins.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    private int tagCount = 0;
    private int maxRows = 4;// 最大行数
    /**
     * Set once cached tags have been shown; from then on showTags goes through refresh, which
     * clears visibleTags before laying out.
     */
    private boolean hasCachedTags = false;

    private DataStore cache = AppInjector.getComponent().getAppCache();
    /**
     * Field initializers run before the constructor body, so context is already set when the
     * constructor calls initRowCount.
     */
    private Context context = AppInjector.getComponent().getContext();

    @Inject
    public SearchRecommendPresenter() {
        initRowCount();
    }

    @Override
    public void present() {
        // 加载热门标签
        List<String> cache = this.cache.get("recommend_search_tag", new TypeToken<List<String>>() {
        });
        if (cache == null || cache.isEmpty()) {
            mView.setLoadingVisible(true);
            mView.setFailureVisible(false);
        } else {
            hasCachedTags = true;
            updateTags(cache);
            mView.setLoadingVisible(false);
            mView.setFailureVisible(false);
        }

        // Runs even when cached tags were shown, so on success the cache is replaced by the
        // network result.
        loadRecommendations();
    }

    /**
     * 加载推荐标签列表
     */
    public void loadRecommendations() {
        SearchApi.fetchSearchWords(new SearchCallbacks.WordSearchCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result, List<String> words) {
                // Keeps the raw response string under the key that present reads back as a
                // List<String>.
                cache.put("recommend_search_tag", result);
                mView.setFailureVisible(false);
                mView.setLoadingVisible(false);
                updateTags(words);
            }

            @Override
            public void onError() {
                mView.setLoadingVisible(false);
                mView.setFailureVisible(true);
            }

            @Override
            public void onEmpty() {
                mView.setFailureVisible(true);
                mView.setLoadingVisible(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 设置最大行数
     */
    private void initRowCount() {
        int width = ApkInstaller.getScreenWidth(context);
        int height = ApkInstaller.getScreenHeight(context);

        // Example: a 480 by 800 screen gives 3 rows, and 1080 by 1920 gives 4.
        int route = width >= 540 && height >= 960 ? 4 : 3;
        switch (route) {
            case 3:
                maxRows = 3;
                break;
            case 4:
                maxRows = 4;// 最多显示几行
                break;
        }
    }


    /**
     * 更新标签列表
     *
     * @param items 新的标签列表
     */
    private void updateTags(List<String> items) {
        tags.clear();
        tags.addAll(items);

        recommendedTags.clear();
        recommendedTags = UserBadgeUtils.abbreviateItems(8, tags);
        tagCount = recommendedTags.size();
        // showTags updates the view, so it is posted with ThreadUtils.runOnMain rather than run
        // inline.
        ThreadUtils.runOnMain(ShowTagsRunnable.create(this));
    }

    /**
     * 展示标签
     */
    final void showTags() {
        if (hasCachedTags) {
            refresh();
        } else {
            layoutTags(maxRows, recommendedTags);
        }
        mView.setFailureVisible(false);
        mView.setLoadingVisible(false);
        mView.setDividerVisible(true);
    }


    /**
     * 填充标签
     *
     * @param rows    行数
     * @param tagList 标签列表
     */
    private void layoutTags(int rows, List<String> tagList) {
        int offset = 0;
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_7);

        if (tagList == null || tagList.size() <= 0)
            return;

        for (; offset < rows; offset++) {

            int nextTagWidth = measureTagWidth(tagList.get(endIndex));
            int totalWidth = nextTagWidth + 0;

            // Example with a usable width of 1000, four tags each measuring 400, padding 20 and
            // one row: totals 400 and 820 fit but 1240 does not. endIndex stops at 2, so tags 0
            // and 1 are shown and the next page starts at tag 2.
            while (fitsScreenWidth(totalWidth) && endIndex + 1 < tagList.size()) {
                endIndex++;
                nextTagWidth = measureTagWidth(tagList.get(endIndex));
                totalWidth += nextTagWidth + padding;
            }


            // When the last tag has been reached, endIndex steps past it so the copy below
            // includes it, and no further rows are filled.
            if (endIndex + 1 >= tagList.size()) {
                endIndex++;
                break;
            }

            // These two steps cancel out, so endIndex stays on the tag that did not fit, which
            // opens the next row.
            endIndex--;
            endIndex++;
        }
        for (int k = startIndex; k < endIndex; k++) {
            visibleTags.add(tagList.get(k));
        }
        mView.showHotWords(visibleTags);
    }

    /**
     * 计算标签的宽度
     */
    private int measureTagWidth(String tag) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_15) * 2;
        return padding + measureText(tag);
    }

    /**
     * 计算文字宽度
     *
     * @param text 文字
     * @return 计算出的宽度
     */
    private int measureText(String text) {
        int resultWidth = 0;
        Paint paint = new Paint();
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_15));
        paint.setAntiAlias(true);
        paint.setFakeBoldText(false);
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                resultWidth += Math.ceil(widths[j]);
            }
        }
        return resultWidth;
    }

    /**
     * 判断宽度是否能填下一个标签
     */
    private boolean fitsScreenWidth(int width) {
        // Usable width is the display width minus dp_20; the comparison is strict, so a row
        // exactly that wide counts as not fitting.
        return width < context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_20);
    }

    /**
     * 重新刷新标签列表
     */
    public void refresh() {
        // Wraps to the first tag once the previous page reached the end of recommendedTags.
        if (endIndex >= tagCount) {
            endIndex = 0;
        }
        startIndex = endIndex;
        visibleTags.clear();
        layoutTags(maxRows, recommendedTags);
    }
}
