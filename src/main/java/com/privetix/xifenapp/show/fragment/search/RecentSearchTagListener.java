/*
 * Adapts the tag group's tag-click callback to RecentSearchFragment by passing the clicked tag's
 * text to onTagClicked. The constructor is private, so instances come only from create.
 */
package com.privetix.xifenapp.show.fragment.search;

import me.gujun.android.taggroup.TagGroup;

final class RecentSearchTagListener implements TagGroup.OnTagClickListener {
    private final RecentSearchFragment fragment;

    private RecentSearchTagListener(RecentSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static TagGroup.OnTagClickListener create(RecentSearchFragment fragment) {
        return new RecentSearchTagListener(fragment);
    }

    @Override
    public void onTagClick(String text) {
        this.fragment.onTagClicked(text);
    }
}
