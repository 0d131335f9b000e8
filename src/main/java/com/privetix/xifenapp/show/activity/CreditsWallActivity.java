/*
 * Hosts the credits wall. It is a four-tab pager of task list, prize list, convert records and
 * help, under an orange toolbar with a centred title and a back arrow that finishes the activity.
 * onCreate injects the presenter and initialises the wall SDK. It then builds the views before
 * wiring listeners, since initListener needs the tabLayout and viewPager found in initView.
 * initListener creates the fragment list before the adapter, binds the presenter's view, reports
 * analytics events on tab changes and loads the points balance through WallManager. WallManager's
 * wall flag is shared with other screens: it is cleared after each load, and when onRestart finds
 * it set, the points are reloaded.
 */
package com.privetix.xifenapp.show.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.integralwall.wall.DevInitWall;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.activity.base.XifenPresenterActivity;
import com.privetix.xifenapp.show.fragment.wall.ConvertRecordFragment;
import com.privetix.xifenapp.show.fragment.wall.CreditsListFragment;
import com.privetix.xifenapp.show.fragment.wall.PrizeListFragment;
import com.privetix.xifenapp.show.fragment.wall.WallHelpFragment;
import com.privetix.xifenapp.show.presentation.wall.WallPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsBaseView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreditsWallActivity extends XifenPresenterActivity<CreditsBaseView> implements CreditsBaseView{
    @Inject
    WallPresenter presenter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Built in initFragments and indexed by pager position. The adapter replaces entries with the
     * fragments it actually shows, so index 2 is the convert-record page that onActivityResult
     * reloads.
     */
    private List<Fragment> fragments;
    /**
     * Titles are looked up by the same position as the fragments, so both must keep the same
     * length and order. A fifth fragment without a fifth title would throw
     * ArrayIndexOutOfBoundsException in getPageTitle.
     */
    private String[] tabTitles = {"任务", "奖品", "兑换记录", "帮助"};
    private CreditsPagerAdapter pagerAdapter;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_wall);
        AppInjector.activityComponent(this).inject(this);
        DevInitWall.getInstance().init(this);
        initView();
        initListener();
    }

    @Override
    public MvpPresenter<CreditsBaseView> getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initActionBar();
        setupActionBar();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_wall);
        viewPager = (ViewPager) findViewById(R.id.vp_view_wall);
    }

    public void setupActionBar() {
        titleView = (TextView)findViewById(R.id.action_bar_title);
        titleView.setText(getResources().getString(R.string.wall_title));

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams )titleView.getLayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The title is pushed down by half the gap between a 70 dp bar and oldActionBarHeight,
            // converted to pixels. For example, an old height of 50 dp leaves a 20 dp gap, which
            // becomes 10 dp of top margin. Below KitKat the margin is left as the layout set it.
            layoutParams.topMargin = DensityUtil.dp2px(this,70-oldActionBarHeight)/2;
            titleView.setLayoutParams(layoutParams);
        }
        ActionBar actionBar = getActionBarCompat();
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_wall_back));

        // Toolbar navigation clicks go straight to onBackClicked, so the up arrow just finishes
        // this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick (View v) {
                onBackClicked(v);
            }
        });
        toolbarContainer.setBackgroundColor(getResources().getColor(R.color.credits_wall_common_orange));
    }
    final void onBackClicked(View v) {
        finish();
    }

    private ActionBar getActionBarCompat () {
        return this instanceof AppCompatActivity ? ((AppCompatActivity)this).getSupportActionBar() : null;
    }

    @Override
    protected void initListener() {
        // The fragment list must exist before the adapter is created, because getCount and getItem
        // read it directly.
        initFragments();
        // initData binds this activity as the presenter's view, here rather than in onCreate.
        initData();
        pagerAdapter = new CreditsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position 0, the task tab, has no case, so selecting it reports nothing.
                        // Each other tab reports its own fixed event id and logs the tab name.
                        switch (position){
                            case 1:
                                SdkInitializer.reportClickEvent("50000015");
                                Log.e("onPageSelected", "奖品tab");
                                break;
                            case 2:
                                SdkInitializer.reportClickEvent("50000016");
                                Log.e("onPageSelected", "兑换记录tab");
                                break;
                            case 3:
                                SdkInitializer.reportClickEvent("50000017");
                                Log.e("onPageSelected", "帮助tab");
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
        // Setting up the tab layout after the adapter is attached lets it take its tabs and labels
        // from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Points are loaded once on creation and the flag is cleared, so onRestart reloads only
        // after the flag is set again.
        WallManager.getInstance().loadPoints(this);
        WallManager.getInstance().setWallFlag(false);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new CreditsListFragment());
        fragments.add(new PrizeListFragment());
        fragments.add(new ConvertRecordFragment());
        fragments.add(new WallHelpFragment());
    }

    @Override
    protected void initData() {
        presenter.setView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 1000 returning OK reloads the convert record tab
        if (requestCode == 1000 && RESULT_OK == resultCode){
            // The instanceof check guards the cast if the list order changes. With the current
            // list, index 2 holds the ConvertRecordFragment, and instantiateItem has already
            // written the live instance back into it.
            if(fragments.get(2) instanceof ConvertRecordFragment){
                ((ConvertRecordFragment)fragments.get(2)).reload();
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created and restores them after recreation,
     * so instantiateItem writes the live page back into the list.
     */
    private class CreditsPagerAdapter extends FragmentPagerAdapter {

        public CreditsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment restored by the FragmentManager rather
            // than the one from getItem. Storing it keeps fragments pointing at the pages on
            // screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag lets other code signal that points may have changed. Because it is cleared
        // right after the reload, each setting of the flag causes at most one reload.
        if(WallManager.getInstance().isWallFlag()){
            WallManager.getInstance().loadPoints(this);
            WallManager.getInstance().setWallFlag(false);
        }

    }
}
