/*
 * Default layouts GestureOverlay inflates for seek, volume and brightness feedback; each field can
 * be reassigned.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import com.privetix.playerpage.R;

public class GestureLayoutIds {
    public int progressLayout = R.layout.player_control_progress_view;
    public int volumeLayout = R.layout.player_control_volume_view;
    public int brightLayout = R.layout.player_control_bright_view;
}
