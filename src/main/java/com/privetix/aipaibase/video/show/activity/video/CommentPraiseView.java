package com.privetix.aipaibase.video.show.activity.video;

import android.widget.CheckedTextView;

import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;

/**
 * What the detail rows ask of the screen: open the comment input, praise a comment, follow the
 * picked comment, and the tool bar's comment and share results.
 */
public interface CommentPraiseView {

    /** Opens the comment input (the "say something" line); the argument is unused (null). */
    void showCommentError(Object hint);

    /**
     * The activity forwards this to its presenter. The praise is recorded when
     * VideoDetailView.submitPraise arrives.
     */
    void praiseComment(CommentPraiseRequest request);

    /** A comment (isComment) or its reply was picked or unpicked for a reply. */
    void updatePraiseState(CheckedTextView view, int position, boolean isComment);

    /** The tool bar's "comment" tool was tapped. */
    void onPraiseSuccess();

    /** A share from the tool bar succeeded. */
    void hideCommentLoading();
}
