/*
 * Base template item model holding a view id, a click string, a nested style and a span size. All
 * four are parceled in one fixed order: templateViewId, click, style, spanSize. A subclass that
 * calls super(in) and super.writeToParcel first gets these four entries ahead of its own.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 模板对象
 */

public class UTViewModel implements Parcelable {
    protected String templateViewId;
    protected String click;
    protected UTViewStyle style;
    protected String spanSize;

    public static final Creator<UTViewModel> CREATOR = new Creator<UTViewModel>() {
        @Override
        public UTViewModel createFromParcel(Parcel in) {
            return new UTViewModel(in);
        }

        @Override
        public UTViewModel[] newArray(int size) {
            return new UTViewModel[size];
        }
    };

    /**
     * Leaves every field null, but getTemplateViewId still returns its fallback.
     */
    public UTViewModel() {
    }

    protected UTViewModel(Parcel in) {
        templateViewId = in.readString();
        click = in.readString();
        // style is read with UTViewStyle's class loader so the nested object can be created. A
        // null style written by writeParcelable comes back as null.
        style = in.readParcelable(UTViewStyle.class.getClassLoader());
        spanSize = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, because Parcel entries are
        // positional, not keyed. Swapping two writes would shift every later read.
        dest.writeString(templateViewId);
        dest.writeString(click);
        dest.writeParcelable(style, flags);
        dest.writeString(spanSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTemplateViewId(String templateViewId) {
        this.templateViewId = templateViewId;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setStyle(UTViewStyle style) {
        this.style = style;
    }

    public void setSpanSize(String spanSize) {
        this.spanSize = spanSize;
    }

    public String getSpanSize() {
        return spanSize;
    }

    public String getTemplateViewId() {
        // A null or empty id falls back to "item_url", so an id of "" returns "item_url". toString
        // still shows the raw stored value.
        return TextUtils.isEmpty(templateViewId) ? "item_url" : templateViewId;
    }


    public String getClick() {
        return click;
    }

    public UTViewStyle getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return "UTViewModel{" +
                "templateViewId='" + templateViewId + '\'' +
                ", click='" + click + '\'' +
                ", style=" + style +
                ", spanSize='" + spanSize + '\'' +
                '}';
    }
}
