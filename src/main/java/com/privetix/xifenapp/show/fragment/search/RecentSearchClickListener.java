/*
 * Forwards a click on any view to RecentSearchFragment.onClearClicked along with that view. The
 * constructor is private, so instances come only from create.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.view.View;

final class RecentSearchClickListener implements View.OnClickListener {
    private final RecentSearchFragment fragment;

    private RecentSearchClickListener(RecentSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RecentSearchFragment fragment) {
        return new RecentSearchClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClearClicked(view);
    }
}
