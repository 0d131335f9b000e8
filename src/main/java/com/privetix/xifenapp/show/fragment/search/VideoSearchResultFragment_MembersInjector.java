/*
 * Fills the @Inject field of VideoSearchResultFragment for Dagger. injectMembers rejects null,
 * runs the SubSearchResultFragment injector first and then sets presenter from
 * presenterProvider.get().
 */
package com.privetix.xifenapp.show.fragment.search;

import com.privetix.xifenapp.show.presentation.search.VideoSearchPresenter;
import com.privetix.xifenapp.show.view.search.SearchVideoResultView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoSearchResultFragment_MembersInjector implements MembersInjector<VideoSearchResultFragment> {
    private final MembersInjector<SubSearchResultFragment<SearchVideoResultView, Object>> membersInjector;
    private final Provider<VideoSearchPresenter> presenterProvider;

    public VideoSearchResultFragment_MembersInjector(MembersInjector<SubSearchResultFragment<SearchVideoResultView, Object>> membersInjector, Provider<VideoSearchPresenter> presenterProvider) {
        // These assert checks run only when assertions are enabled; otherwise a null argument is
        // stored and fails at injectMembers.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VideoSearchResultFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter is assigned only after the base-class fields, and a new get() call is
            // made on each injection.
            this.membersInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<VideoSearchResultFragment> create(MembersInjector<SubSearchResultFragment<SearchVideoResultView, Object>> membersInjector, Provider<VideoSearchPresenter> presenterProvider) {
        return new VideoSearchResultFragment_MembersInjector(membersInjector, presenterProvider);
    }
}
