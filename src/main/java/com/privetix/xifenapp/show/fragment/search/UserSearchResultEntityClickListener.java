/*
 * Click listener for one user row. It captures a SearchResultUserEntity at creation, and on each
 * click it hands that same entity and the clicked view to the fragment's onUserItemClick.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;

final class UserSearchResultEntityClickListener implements View.OnClickListener {
  private final UserSearchResultFragment fragment;

  /**
   * This is final and captured at creation, so if a listener is left on a row that is rebound to
   * another user, it still reports the entity it was built with.
   */
  private final SearchResultUserEntity entity;

  private UserSearchResultEntityClickListener(UserSearchResultFragment fragment,
      SearchResultUserEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  public static View.OnClickListener create(UserSearchResultFragment fragment,
      SearchResultUserEntity entity) {
    return new UserSearchResultEntityClickListener(fragment, entity);
  }

  @Override
  public void onClick(View view) {
    fragment.onUserItemClick(entity, view);
  }
}
