package com.privetix.aipaibase.video.show.activity.video;

import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.vodsdk.core.model.PlayUrl;

import java.util.List;

/**
 * Takes the play addresses of a video and picks one (DefinitionPresenter).
 */
public interface VideoInfoView {

    /** The play addresses arrived, lowest definition first. */
    void showRecommendList(List<PlayUrl> playUrls);

    void showVideoInfo(VideoInfo videoInfo, boolean forceHd);
}
