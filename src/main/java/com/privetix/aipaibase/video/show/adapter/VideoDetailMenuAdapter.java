/*
 * Adapts a list of VideoDetailMenuItem to a list widget, with each row showing the item's name,
 * its icon resource and an optional red marker. Recycled rows are reused, and their child views
 * are cached in a MenuViewHolder stored as the row's tag. A null list counts as empty for the
 * count and gives null from getItem.
 */
package com.privetix.aipaibase.video.show.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.video.domain.entity.VideoDetailMenuItem;

import java.util.ArrayList;

public class VideoDetailMenuAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VideoDetailMenuItem> menuItems;

    public VideoDetailMenuAdapter(Context context, ArrayList<VideoDetailMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems == null ? null : menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MenuViewHolder menuViewHolder;
        if (convertView == null) {
            // Only a fresh row inflates the layout and looks up its children. Recycled rows get
            // their cached holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_video_detail_more_menu, null);
            menuViewHolder = new MenuViewHolder();
            menuViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            menuViewHolder.redIconView = (ImageView) convertView.findViewById(R.id.iv_red_icon);
            menuViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(menuViewHolder);
        } else {
            menuViewHolder = (MenuViewHolder) convertView.getTag();
        }
        VideoDetailMenuItem videoDetailMenuItem = menuItems.get(position);
        menuViewHolder.nameView.setText(videoDetailMenuItem.getName());
        menuViewHolder.iconView.setImageResource(videoDetailMenuItem.getResId());
        // Visibility is set in both branches because a recycled row may still show the marker from
        // an earlier item.
        if (videoDetailMenuItem.isShowRedIcon()) {
            menuViewHolder.redIconView.setVisibility(View.VISIBLE);
        } else {
            menuViewHolder.redIconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's three child views so that rebinding skips findViewById.
     */
    private static final class MenuViewHolder {
        private ImageView iconView;
        private ImageView redIconView;
        private TextView nameView;
    }
}
