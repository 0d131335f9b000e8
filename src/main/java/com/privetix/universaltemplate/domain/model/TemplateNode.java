/*
 * Describes one node of a page template tree: a title, two icons, an optional container id, the
 * item view models to show, an optional replacement action bar, a page id, a style and a
 * visibility condition. A node can hold child TemplateNode objects in subViews, so a whole tree
 * travels through one Parcel. writeToParcel walks the tree depth first, and the Parcel constructor
 * rebuilds it through CREATOR in the same order. All fields are plain mutable state set through
 * setters.
 */
package com.privetix.universaltemplate.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privetix.universaltemplate.domain.model.itemview.UTActionBarViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTShowDependOn;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewStyle;

public class TemplateNode implements Parcelable {
    private String title;

    private String icon;
    private String iconSelected;

    private String templateContainerId;
    /**
     * May mix any UTViewModel subclasses; the parcel code below keeps each element's concrete
     * class.
     */
    private UTViewModel[] itemViews;

    //如果不为空，则当前节点其实是一个 tab 节点，而 subViews 为其子节点
    private TemplateNode[] subViews;
    //用于替代默认的 ActionBar
    private UTActionBarViewModel actionBar;

    private String pageId;

    private UTViewStyle style;

    private UTShowDependOn showDependOn;

    public TemplateNode() {
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTemplateContainerId() {
        return templateContainerId;
    }

    public void setTemplateContainerId(String templateContainerId) {
        this.templateContainerId = templateContainerId;
    }

    public UTViewModel[] getItemViews() {
        return itemViews;
    }

    public void setItemViews(UTViewModel[] itemViews) {
        this.itemViews = itemViews;
    }

    public TemplateNode[] getSubViews() {
        return subViews;
    }

    public void setSubViews(TemplateNode[] subViews) {
        this.subViews = subViews;
    }

    public UTActionBarViewModel getActionBar() {
        return actionBar;
    }

    public void setActionBar(UTActionBarViewModel actionBar) {
        this.actionBar = actionBar;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public UTViewStyle getStyle() {
        return style;
    }

    public void setStyle(UTViewStyle style) {
        this.style = style;
    }

    public UTShowDependOn getShowDependOn() {
        return showDependOn;
    }

    public void setShowDependOn(UTShowDependOn showDependOn) {
        this.showDependOn = showDependOn;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, container id, item
     * views, sub nodes, action bar, page id, style, show condition, icon, selected icon. A new
     * field must go at the same position in both methods, or every later field is read from the
     * wrong bytes.
     */
    protected TemplateNode(Parcel in) {
        title = in.readString();
        templateContainerId = in.readString();
        // The array was written with writeParcelableArray, which stores each element's class name,
        // so each element comes back as its own UTViewModel subclass. The result is typed
        // Parcelable[] and cannot be cast as a whole, hence the element-by-element copy; a null
        // array leaves itemViews null.
        Parcelable[] parcelableViews = in.readParcelableArray(UTViewModel.class.getClassLoader());
        if (parcelableViews != null) {
            itemViews = new UTViewModel[parcelableViews.length];
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i] = (UTViewModel) parcelableViews[i];
            }
        }
        // Sub nodes are rebuilt recursively through this class's own CREATOR. A null array written
        // by writeTypedArray reads back as null, so leaf nodes keep subViews null.
        subViews = in.createTypedArray(CREATOR);
        actionBar = in.readParcelable(UTActionBarViewModel.class.getClassLoader());
        pageId = in.readString();
        style = in.readParcelable(UTViewStyle.class.getClassLoader());
        showDependOn = in.readParcelable(UTShowDependOn.class.getClassLoader());
        icon = in.readString();
        iconSelected = in.readString();
    }

    /**
     * @return if templateContainerId is not empty, should be fragment
     */
    public boolean isFragmentTemplate() {
        // TextUtils.isEmpty treats both null and "" as empty, so a node with no container id
        // returns false and a node with id "c1" returns true.
        return !TextUtils.isEmpty(templateContainerId);
    }

    public static final Creator<TemplateNode> CREATOR = new Creator<TemplateNode>() {
        @Override
        public TemplateNode createFromParcel(Parcel in) {
            return new TemplateNode(in);
        }

        @Override
        public TemplateNode[] newArray(int size) {
            return new TemplateNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(templateContainerId);
        // Writes a class name before each item so mixed subclasses survive. writeTypedArray on the
        // next line writes no class names and relies on the reader passing CREATOR.
        dest.writeParcelableArray(itemViews, flags);
        dest.writeTypedArray(subViews, flags);
        dest.writeParcelable(actionBar, flags);
        dest.writeString(pageId);
        dest.writeParcelable(style, flags);
        dest.writeParcelable(showDependOn, flags);
        dest.writeString(icon);
        dest.writeString(iconSelected);
    }

}
