/*
 * Item model for content loaded from a URL. It keeps the URL, an optional replacement realUrl,
 * flags for delayed loading, in-progress loading and failure, the item models loaded so far, a
 * maximum count and a view for the no-more-data state. getRealUrl and getUrlByBid derive the
 * address to request, and getLoadedCount reports how many items are held. Parcelling writes the
 * base fields first. It then writes the URL, three flag bytes, the item list as a class-tagged
 * array, the maximum count and the no-more-data view.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UTUrlViewModel extends UTViewModel implements Parcelable {
    private String url;
    private String realUrl;
    private boolean loadDelay;
    private boolean isLoading;
    private boolean isFail;
    //当前已加载的项目列表
    private List<UTViewModel> viewModelList;
    //最大可显示的项目数量
    private int maxShowCount;
    //最后一次加载的数量
    private int lastTimeLoadedCount;
    //没有更多数据时显示的视图
    private UTTextViewModel noMoreDataView;

    public UTUrlViewModel() {
    }

    public String getUrl() {
        return url;
    }

    public String getRealUrl() {
        // TextUtils.isEmpty covers both null and "", so an unset realUrl falls back to url; for
        // example, realUrl "" with url "u" returns "u".
        if (TextUtils.isEmpty(realUrl)) {
            return url;
        }
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    /**
     * 替换 bid
     */
    public String getUrlByBid(String bid) {
        // The pattern matches a brace pair whose content uses only the characters b, i, d, ^ and
        // }, so every "{bid}" is replaced. For example, url "list?b={bid}" with bid "7" gives
        // "list?b=7".
        return url.replaceAll("\\{[bid^}]*\\}", bid);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLoadDelay() {
        return loadDelay;
    }

    public void setLoadDelay(boolean loadDelay) {
        this.loadDelay = loadDelay;
    }

    public List<UTViewModel> getViewModelList() {
        return viewModelList;
    }

    public void setViewModelList(List<UTViewModel> viewModelList) {
        this.viewModelList = viewModelList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    public UTTextViewModel getNoMoreDataView() {
        return noMoreDataView;
    }

    public void setNoMoreDataView(UTTextViewModel noMoreDataView) {
        this.noMoreDataView = noMoreDataView;
    }

    public int getLoadedCount() {
        // A null list counts as zero loaded items.
        if (viewModelList != null) {
            return viewModelList.size();
        }
        return 0;
    }

    public int getLastTimeLoadedCount() {
        return lastTimeLoadedCount;
    }

    public void setLastTimeLoadedCount(int lastTimeLoadedCount) {
        this.lastTimeLoadedCount = lastTimeLoadedCount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    protected UTUrlViewModel(Parcel in) {
        super(in);
        url = in.readString();
        loadDelay = in.readByte() != 0;
        isLoading = in.readByte() != 0;
        isFail = in.readByte() != 0;
        // Elements were written with class names, so each comes back as its own UTViewModel
        // subclass. They are copied into a typed array and then into a new ArrayList because the
        // returned Parcelable[] cannot be cast directly. A null array, which is also how an empty
        // list is written, leaves viewModelList null.
        Parcelable[] parcelableViewModelList = in.readParcelableArray(UTViewModel.class.getClassLoader());
        if (parcelableViewModelList != null) {
            viewModelList = new ArrayList<>();
            UTViewModel[] viewModelArray = new UTViewModel[parcelableViewModelList.length];
            for (int i = 0; i < viewModelArray.length; i++) {
                viewModelArray[i] = (UTViewModel) parcelableViewModelList[i];
            }
            Collections.addAll(viewModelList, viewModelArray);
        }
        maxShowCount = in.readInt();
        noMoreDataView = in.readParcelable(UTTextViewModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeByte((byte) (loadDelay ? 1 : 0));
        dest.writeByte((byte) (isLoading ? 1 : 0));
        dest.writeByte((byte) (isFail ? 1 : 0));
        // Null and empty lists are both written as a null array, so after a round trip an empty
        // list becomes null; getLoadedCount still reports 0 for it.
        if (viewModelList != null && viewModelList.size() > 0) {
            UTViewModel[] viewModelArray = new UTViewModel[viewModelList.size()];
            // toArray fills the presized array in list order, so the reader gets the items in the
            // same sequence.
            viewModelList.toArray(viewModelArray);
            dest.writeParcelableArray(viewModelArray, flags);
        } else {
            dest.writeParcelableArray(null, flags);
        }
        dest.writeInt(maxShowCount);
        dest.writeParcelable(noMoreDataView, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTUrlViewModel> CREATOR = new Creator<UTUrlViewModel>() {
        @Override
        public UTUrlViewModel createFromParcel(Parcel in) {
            return new UTUrlViewModel(in);
        }

        @Override
        public UTUrlViewModel[] newArray(int size) {
            return new UTUrlViewModel[size];
        }
    };
}
