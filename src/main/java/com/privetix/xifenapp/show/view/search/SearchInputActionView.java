/*
 * Adds clearing the keyword and access to a Context to the search input contract.
 */
package com.privetix.xifenapp.show.view.search;

import android.content.Context;

public interface SearchInputActionView extends SearchInputView {
    void clearKeyword();

    Context getContext();
}
