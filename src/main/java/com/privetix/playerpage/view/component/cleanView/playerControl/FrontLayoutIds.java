package com.privetix.playerpage.view.component.cleanView.playerControl;

import com.privetix.playerpage.R;

/**
 * Layout resources used by FrontTipOverlay. Both start and restart point at the same layout.
 */
public class FrontLayoutIds {
    /**
     * FrontTipOverlay inflates this layout as its tip view. The loading spinner comes from
     * loadingControlLayout.
     */
    public int tipLayout = R.layout.item_video_player_front_loading;
    public int startLayout = R.layout.item_video_player_start;
    public int restartLayout = R.layout.item_video_player_start;
    public int loadingControlLayout = R.layout.player_control_loading_view;
}
