/*
 * Binds the comment section header of a video detail list. When there are comments, it shows the
 * count and the header layout; otherwise it shows an empty-state text. Tapping the header only
 * reports a click event.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aprsdk.ApMobileSDK;

public class DiscussHeadHolder extends RecyclerView.ViewHolder {

    private Activity activity;


    public TextView discussText;
    public TextView commentNumText;
    public ImageView commentHeadImage;
    public TextView emptyText;
    public RelativeLayout commentHeadLayout;

    public DiscussHeadHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_discuss_head, parent, false));
        this.activity = activity;

        discussText = (TextView) itemView.findViewById(R.id.tv_to_say);
        commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
        commentHeadImage = (ImageView) itemView.findViewById(R.id.iv_comment_head);
        emptyText = (TextView) itemView.findViewById(R.id.tv_comment_empty);
        commentHeadLayout = (RelativeLayout) itemView.findViewById(R.id.rl_comment_head);
    }

    public void bind(final VideoDetailEntity entity) {

        // Example: a count of 12 shows "12" and the header, while 0 or less hides both and shows
        // the empty text. Both branches set all three views because the holder is recycled.
        if (entity.videoCommentHead.commentNum > 0) {
            commentNumText.setVisibility(View.VISIBLE);
            commentNumText.setText(entity.videoCommentHead.commentNum + "");
            commentHeadLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            commentNumText.setVisibility(View.GONE);
            commentHeadLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, ignores the entity, and does nothing beyond
        // reporting a fixed click event id through the SDK instance.
        commentHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApMobileSDK.newInstance().clickEvent("60000180");
            }
        });


    }


}
