/*
 * Shows the user key in the title and the point total in the subtitle, both read from the
 * WallManager singleton. Spaces in the key become line breaks, so "ab cd" shows as two lines. The
 * presenter is on the Bus from construction until onDestroy, and each PointsChangedEvent rewrites
 * the subtitle.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.text.TextUtils;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.bus.Bus;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.view.credits.CreditsTextView;

import javax.inject.Inject;

public class BeanCountPresenter extends BasePresenter<CreditsTextView,Object>{

    @Inject
    public BeanCountPresenter() {
        Bus.register(this);
    }

    @Override
    public void present() {
        // With an empty or null key the title is left as it was.
        if (!TextUtils.isEmpty(WallManager.getInstance().getUserKey())) {
            String userkey = WallManager.getInstance().getUserKey();
            mView.getTitleText().setText(userkey.replace(" ", "\n"));
        }
        mView.getSubtitleText().setText("" + WallManager.getInstance().getPoints());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
    }

    public void onEvent(WallManager.PointsChangedEvent event) {
        mView.getSubtitleText().setText("" + WallManager.getInstance().getPoints());
    }

}
