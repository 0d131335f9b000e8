/*
 * Creates the front and gesture overlays for a given container. DEFAULT builds a FrontTipOverlay
 * and a GestureOverlay with their default layout ids; another subclass can return different
 * overlay implementations.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.widget.FrameLayout;

public abstract class PlayerOverlayFactory {

    public abstract FrontOverlay createFrontOverlay(FrameLayout container);

    public abstract PlayerOverlay createGestureOverlay(FrameLayout container);

    public static PlayerOverlayFactory DEFAULT = new PlayerOverlayFactory() {
        @Override
        public FrontOverlay createFrontOverlay(FrameLayout container) {
            return newFrontOverlay(container);
        }

        @Override
        public PlayerOverlay createGestureOverlay(FrameLayout container) {
            return new GestureOverlay(container);
        }

        public FrontTipOverlay newFrontOverlay(FrameLayout container) {
            return new FrontTipOverlay(container);
        }
    };
    
}
