/*
 * Settings screen view, which exposes each settings row and the logout button so a presenter can
 * bind them.
 */
package com.privetix.universaltemplate.show.view;

import android.widget.Button;

import com.privetix.universaltemplate.widget.SettingSwitchItem;
import com.privetix.universaltemplate.widget.SettingTextItem;

public interface ISettingFragmentView extends IBaseTemplateView {

	SettingTextItem getCleanImageCacheSettingItem();

	SettingTextItem getCheckVersionSettingItem();

	SettingTextItem getOfflineVideoDownloadPathSettingItem();

	SettingTextItem getFeedbackSettingItem();

	SettingSwitchItem getPushSettingItem();

	Button getLogoutButton();

}
