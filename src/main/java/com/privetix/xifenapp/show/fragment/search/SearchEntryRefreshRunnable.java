package com.privetix.xifenapp.show.fragment.search;

/**
 * Despite the name, running this only asks the fragment to show the keyboard, for posting as a
 * delayed task.
 */
final class SearchEntryRefreshRunnable implements Runnable {
  private final SearchEntryFragment fragment;

  private SearchEntryRefreshRunnable(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchEntryFragment fragment) {
    return new SearchEntryRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showKeyboard();
  }
}
