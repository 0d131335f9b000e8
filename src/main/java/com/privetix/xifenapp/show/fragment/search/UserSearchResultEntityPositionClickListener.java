package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;

/**
 * Despite the name, this triggers follow; the entity and position are fixed when created and go
 * stale if rows are inserted or removed before the click.
 */
final class UserSearchResultEntityPositionClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  private final SearchResultUserEntity entity;
  private final int position;

  private UserSearchResultEntityPositionClickListener(UserSearchResultFragment fragment,
      SearchResultUserEntity entity, int position) {
    this.fragment = fragment;
    this.entity = entity;
    this.position = position;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment,
      SearchResultUserEntity entity, int position) {
    return new UserSearchResultEntityPositionClickListener(fragment, entity, position);
  }

  @Override
  public void onClick(View view) {
    fragment.onFollowClick(entity, position, view);
  }
}
