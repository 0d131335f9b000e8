/*
 * Fills a list row with one child view per recommended item of a VideoDetailEntity. Each call to
 * bind tears down the children and builds them again, so a recycled row never keeps the items of
 * the entity it showed before. A child's tap goes to VideoNavigator.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.domain.entity.VideoRecommendItem;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;

/**
 * Row 259: the recommended videos; a tap opens the video (or its page, for an outside link).
 */
public class CommentListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Inflates the children and is the context handed to VideoNavigator when a child is tapped.
     */
    private final Activity activity;
    public LinearLayout listLayout;

    public CommentListViewHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_recommend, parent, false));
        this.activity = activity;
        listLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend_list);
    }

    public void bind(VideoDetailEntity entity, VideoInfo videoInfo) {
        // Clearing comes first so a recycled holder drops its old children even when the new
        // entity has no recommendations and the method returns early.
        listLayout.removeAllViews();
        if (entity.videoRecommendArray == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The item is final so the click listener can capture it; with three items the row gets
        // three children, in array order.
        for (final VideoRecommendItem item : entity.videoRecommendArray) {
            View itemView = inflater.inflate(R.layout.item_video_detail_recommend_video, listLayout, false);
            ImageView picView = (ImageView) itemView.findViewById(R.id.iv_recommend_pic);
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            titleView.setText(item.title);
            // The picture loads through the shared image displayer, with a light-gray placeholder
            // until it arrives.
            CommonComponents.getComponent().getImageDisplayer().display(item.pic, picView,
                    DisplayOptions.optionsFor(DisplayOptions.placeholderLightGray));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An outside item opens its link only when a url exists; an outside item
                    // without a url falls back to opening the video by id.
                    if (item.isOut && item.url != null) {
                        VideoNavigator.openWebPage(activity, item.url);
                    } else {
                        VideoNavigator.loadAndOpenVideo(activity, item.id);
                    }
                }
            });
            listLayout.addView(itemView);
        }
    }
}
