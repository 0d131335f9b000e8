package com.privetix.xifenapp.show.dialog;

import dagger.internal.Factory;

/**
 * Dagger factory whose single enum instance returns a new WallDialogManager on every get call.
 */
public enum WallDialogManager_Factory implements Factory<WallDialogManager> {
    INSTANCE;

    @Override
    public WallDialogManager get() {
        return new WallDialogManager();
    }

    public static Factory<WallDialogManager> create() {
        return INSTANCE;
    }
}
