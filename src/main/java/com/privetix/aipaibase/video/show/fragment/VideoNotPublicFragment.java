package com.privetix.aipaibase.video.show.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The page shown instead of a video the viewer may not watch: arguments "type" (1 private, 2 under
 * review) and "videoId".
 */
public class VideoNotPublicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments give type 0.
        int type = args == null ? 0 : args.getInt("type");
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        // Only type 2 gets the review message; any other value, 0 included, gets the not-public
        // one.
        message.setText(type == 2 ? "该视频正在审核中，暂时无法观看" : "该视频未公开，暂时无法观看");
        return message;
    }
}
