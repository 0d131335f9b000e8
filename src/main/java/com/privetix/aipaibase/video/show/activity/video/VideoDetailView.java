package com.privetix.aipaibase.video.show.activity.video;

import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailNetEntity;
import com.privetix.designpattern.clean.view.MvpView;

import java.util.ArrayList;

/**
 * The video detail screen as VideoDetailPresenter drives it.
 */
public interface VideoDetailView extends MvpView {

    void showLoading();

    void hideLoading();

    /**
     * The detail alone, without comment rows.
     */
    void showVideoDetail(VideoDetailNetEntity detail);

    /** A later comment page arrived: the rows of that page and the comment total. */
    void showVideoList(ArrayList<VideoDetailEntity> list, int total);

    /** The detail rows plus the first comment page. */
    void showVideoListWithDetail(ArrayList<VideoDetailEntity> list, VideoDetailNetEntity detail, int total);

    /** The server accepted the praise of a comment. */
    void submitPraise(CommentPraiseRequest request);

    /** A short message for the user (toast). */
    void showError(String message);

    /** The rows changed in place (a comment was added): redraw them. */
    void showCommentList();

    void showNetworkError();

    void showEmpty();
}
