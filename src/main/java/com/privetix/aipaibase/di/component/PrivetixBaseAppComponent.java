package com.privetix.aipaibase.di.component;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.base.di.component.AppComponent;

/**
 * The app-wide graph as the common (account and video) layer sees it.
 */
public interface PrivetixBaseAppComponent extends AppComponent {

    /**
     * getContext, getDialogService and getUiHelper, which callers also use, come from the
     * inherited AppComponent.
     */
    VideoRepository getVideoRepository();

    UserSessionManager getUserSessionManager();

    AccountService getAccountService();
}
