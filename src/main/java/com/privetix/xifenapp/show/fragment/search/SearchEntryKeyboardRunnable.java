package com.privetix.xifenapp.show.fragment.search;

/**
 * Running this only asks the fragment to show the keyboard, for posting as a
 * delayed task.
 */
final class SearchEntryKeyboardRunnable implements Runnable {
  /**
   * A posted task holds the fragment strongly, keeping it reachable until the task runs or is
   * removed.
   */
  private final SearchEntryFragment fragment;

  private SearchEntryKeyboardRunnable(SearchEntryFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SearchEntryFragment fragment) {
    return new SearchEntryKeyboardRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showKeyboard();
  }
}
