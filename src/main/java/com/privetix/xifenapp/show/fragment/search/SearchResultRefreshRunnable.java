package com.privetix.xifenapp.show.fragment.search;

/**
 * Despite the name, running this only asks the fragment to show the keyboard.
 */
final class SearchResultRefreshRunnable implements Runnable {
  private final SearchResultFragment fragment;

  private SearchResultRefreshRunnable(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchResultFragment fragment) {
    return new SearchResultRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.restoreInput();
  }
}
