/*
 * Backs a row with a bare Space view that matches the list's width and has a height of zero, so
 * the row takes no vertical room; bind leaves it untouched.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Space;

import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;

/**
 * Row 260: an empty spacer row.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(Activity activity, ViewGroup parent) {
        super(new Space(activity));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void bind(VideoDetailEntity entity) {
    }
}
