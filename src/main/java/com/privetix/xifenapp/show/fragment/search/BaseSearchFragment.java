/*
 * Abstract base for the search fragments: it keeps each fragment instance across activity
 * recreation, and it turns a boolean into a visibility constant for subclasses.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.view.View;

import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;

/**
 * Base fragment for search pages.
 */
public abstract class BaseSearchFragment<V extends MvpView, D> extends BaseFragment<V, D> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    protected int toVisibility(boolean visible) {
        // False gives GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        return visible ? View.VISIBLE : View.GONE;
    }
}
