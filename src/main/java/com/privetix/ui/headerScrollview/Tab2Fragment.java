/*
 * Fragment page that shows a fixed list of test strings in the layout's ListviewTab2. The root
 * view is inflated once and kept in a field. On later onCreateView calls it is detached from its
 * old parent and returned again. So the list and its adapter are built only on the first call, and
 * the cached view keeps its state.
 */
package com.privetix.ui.headerScrollview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privetix.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示测试数据列表的 Tab2 页面，根视图会被缓存复用
 */
public class Tab2Fragment extends Fragment {

    protected View rootView;
    private ListviewTab2 listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, and the framework adds the returned view to a
        // container. Returning the cached root while it is still attached elsewhere would throw
        // IllegalStateException, so it is removed first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.privetix_base_headertabsview_test_tab2, container, false);
            initListView();
        }
        return rootView;
    }

    private void initListView() {
        // The cast requires listView1 in this layout to be a ListviewTab2; any other view type
        // throws ClassCastException here.
        listView = (ListviewTab2) rootView.findViewById(R.id.listView1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_expandable_list_item_1, buildTestData());
        listView.setAdapter(adapter);
    }

    /**
     * Returns 25 entries, many of them identical; ArrayAdapter shows each duplicate as its own
     * row.
     */
    private List<String> buildTestData() {
        List<String> list = new ArrayList<>();
        list.add("测试数据1");
        list.add("测试数据2");
        list.add("测试数据3");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据222222224");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据4");
        list.add("测试数据55555555554");
        return list;
    }

}
