package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;

/**
 * Triggers unfollow; the entity and position are fixed when created, so a
 * row that moves keeps its old position.
 */
final class UserSearchUnfollowClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  /**
   * Both row values are final, so a new listener must be created on each rebind to point at the
   * current row.
   */
  private final SearchResultUserEntity entity;
  private final int position;

  private UserSearchUnfollowClickListener(UserSearchResultFragment fragment,
      SearchResultUserEntity entity, int position) {
    this.fragment = fragment;
    this.entity = entity;
    this.position = position;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment,
      SearchResultUserEntity entity, int position) {
    return new UserSearchUnfollowClickListener(fragment, entity, position);
  }

  @Override
  public void onClick(View view) {
    // The captured entity and position are passed unchanged, with the clicked view last.
    fragment.onUnfollowClick(entity, position, view);
  }
}
