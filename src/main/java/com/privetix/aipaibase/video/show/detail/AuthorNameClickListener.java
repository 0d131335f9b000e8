/*
 * Click listener for the author nickname: each tap is forwarded, with the bound video entity and
 * the clicked view, to the holder's onNameClick. The constructor is private, so instances come
 * only from create, one per bind.
 */
package com.privetix.aipaibase.video.show.detail;

import android.view.View;

import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;

final class AuthorNameClickListener implements View.OnClickListener {
    private final VideoAuthorHolder holder;
    private final VideoDetailEntity entity;

    private AuthorNameClickListener(VideoAuthorHolder holder, VideoDetailEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    public static View.OnClickListener create(VideoAuthorHolder holder, VideoDetailEntity entity) {
        return new AuthorNameClickListener(holder, entity);
    }

    @Override
    public void onClick(View v) {
        holder.onNameClick(entity, v);
    }
}
