/*
 * Forwards each radio-group selection change to the fragment's onGenderChanged, passing the group
 * and the id of the newly checked button.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.widget.RadioGroup;

final class CompleteRegisterFragmentCheckedChangeListener 
    implements RadioGroup.OnCheckedChangeListener {
  private final CompleteRegisterFragment fragment;

  private CompleteRegisterFragmentCheckedChangeListener(CompleteRegisterFragment fragment) {
    this.fragment = fragment;
  }

  public static RadioGroup.OnCheckedChangeListener create(
      CompleteRegisterFragment fragment) {
    return new CompleteRegisterFragmentCheckedChangeListener(fragment);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // checkedId is passed on as received; Android reports -1 when the group's selection is
    // cleared, and that value reaches the fragment as well.
    fragment.onGenderChanged(group, checkedId);
  }
}
