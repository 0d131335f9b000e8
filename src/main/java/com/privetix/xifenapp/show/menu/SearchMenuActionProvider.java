/*
 * Supplies the action view for a search menu item by inflating actionbar_search_menu and sending
 * clicks on its tv_search child to a listener that the caller sets. The listener may arrive before
 * or after the view is inflated. The null checks in both methods, together with the isSetListener
 * flag, let whichever call comes second attach it.
 */
package com.privetix.xifenapp.show.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.privetix.xifenapp.R;

/**
 * Describe：实现搜索菜单组件
 */

public class SearchMenuActionProvider extends ActionProvider {

    private View viewSearch;
    private View.OnClickListener onViewClickListener;
    /**
     * Becomes true once the listener is on viewSearch, so onCreateActionView does not attach it a
     * second time.
     */
    private boolean isSetListener = false;

    public SearchMenuActionProvider(Context context) {
        super(context);
    }

    public void setOnViewClickListener(View.OnClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        if (viewSearch != null && onViewClickListener != null) {
            viewSearch.setOnClickListener(onViewClickListener);
            isSetListener = true;
        }
    }

    @Override
    public View onCreateActionView() {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.actionbar_search_menu, null, false);

        viewSearch = root.findViewById(R.id.tv_search);

        if (!isSetListener && onViewClickListener != null) {
            viewSearch.setOnClickListener(onViewClickListener);
            isSetListener = true;
        }
        return root;
    }


}
