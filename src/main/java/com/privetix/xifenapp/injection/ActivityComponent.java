/*
 * Declares the activity-level injection graph. Each inject method fills the injected members of
 * one screen type, and getPresentation hands out a SettingPresenter. Because it extends
 * AppComponent as well as TemplateActivityComponent, every app-wide getter is reachable from it
 * too. Instances come from AppInjector.activityComponent, which wires in the app component and an
 * ActivityModule for the given activity. Once that component exists, a screen calls inject with
 * itself.
 */
package com.privetix.xifenapp.injection;

import com.privetix.universaltemplate.injection.TemplateActivityComponent;
import com.privetix.xifenapp.show.activity.CreditsWallActivity;
import com.privetix.xifenapp.show.activity.ExploreTaskActivity;
import com.privetix.xifenapp.show.fragment.account.BindPhoneFragment;
import com.privetix.xifenapp.show.fragment.account.CompleteRegisterFragment;
import com.privetix.xifenapp.show.fragment.account.GetPasswordFragment;
import com.privetix.xifenapp.show.fragment.account.LoginFragment;
import com.privetix.xifenapp.show.fragment.account.ModifyPwdResultFragment;
import com.privetix.xifenapp.show.fragment.account.RegisterFragment;
import com.privetix.xifenapp.show.fragment.search.RecentSearchFragment;
import com.privetix.xifenapp.show.fragment.search.RecommendSearchFragment;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragment;
import com.privetix.xifenapp.show.fragment.search.SearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.UserSearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.VideoSearchResultFragment;
import com.privetix.xifenapp.show.fragment.wall.ConvertRecordFragment;
import com.privetix.xifenapp.show.fragment.wall.CreditsListFragment;
import com.privetix.xifenapp.show.fragment.wall.PrizeListFragment;
import com.privetix.xifenapp.show.fragment.wall.WallHelpFragment;
import com.privetix.xifenapp.show.fragment.zone.MyZoneFragment;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditMyInfoFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditNickFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditPwdFragment;
import com.privetix.xifenapp.show.presentation.SettingPresenter;
import com.welretra.ioc.ForActivity;

import dagger.Component;

@ForActivity
@Component
public interface ActivityComponent extends TemplateActivityComponent, AppComponent {
    /**
     * Overloads are chosen by the declared parameter type. A subclass of a listed screen that is
     * passed in gets only the listed type's members filled, unless it has its own method.
     */
    void inject(CreditsWallActivity activity);
    void inject(BindPhoneFragment activity);
    void inject(CompleteRegisterFragment activity);
    void inject(GetPasswordFragment activity);
    void inject(LoginFragment activity);
    void inject(ModifyPwdResultFragment activity);
    void inject(RegisterFragment activity);



    /**
     * These parameters are named fragment while those above are named activity. The name has no
     * effect; only the declared type selects the overload.
     */
    void inject(RecentSearchFragment fragment);
    void inject(RecommendSearchFragment fragment);
    void inject(SearchEntryFragment fragment);
    void inject(SearchResultFragment fragment);
    void inject(UserSearchResultFragment fragment);
    void inject(VideoSearchResultFragment fragment);

    void inject(ConvertRecordFragment fragment);
    void inject(CreditsListFragment fragment);
    void inject(PrizeListFragment fragment);
    void inject(WallHelpFragment fragment);
    void inject(ExploreTaskActivity exploreTaskActivity);


    void inject(MyZoneFragment myZoneFragment);
    void inject(VideoHistoryFragment videoHistoryFragment);
    void inject(ZoneEditMyInfoFragment zoneEditMyInfoFragment);
    void inject(ZoneEditNickFragment zoneEditNickFragment);
    void inject(ZoneEditPwdFragment zoneEditPwdFragment);

    /**
     * This is a provision method rather than an injector. Each call returns a SettingPresenter
     * resolved from this graph, with whatever scope its binding declares.
     */
    SettingPresenter getPresentation();
}
