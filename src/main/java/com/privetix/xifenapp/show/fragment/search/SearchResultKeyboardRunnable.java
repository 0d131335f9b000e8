package com.privetix.xifenapp.show.fragment.search;

/**
 * Running this asks the fragment to restore the input type and hide the keyboard.
 */
final class SearchResultKeyboardRunnable implements Runnable {
  /**
   * A posted task holds the fragment strongly, keeping it reachable until the task runs or is
   * removed.
   */
  private final SearchResultFragment fragment;

  private SearchResultKeyboardRunnable(SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchResultFragment fragment) {
    return new SearchResultKeyboardRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.restoreInput();
  }
}
