/*
 * Turns a template node's sub-views into pages of a ViewPager and keeps an optional TabLayout and
 * an optional RadioGroup in step with the selected page. present() first asks TemplateProvider for
 * one fragment per sub-view and stores them in the fragments list. It then wraps that list in a
 * TabAdapter, wires listeners in both directions between the pager and whichever selectors the
 * view supplies, and finally selects defaultSelectedPage. Radio buttons and pages are linked
 * through a fixed table of ten ids, so the two id/position helpers must stay mirror images of each
 * other.
 */
package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.json.TemplateNodeParser;
import com.privetix.universaltemplate.show.view.IViewPagerFragmentTemplateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class ViewPagerTemplatePresenter extends BasePresenter<IViewPagerFragmentTemplateView, TemplateNode> {

    /**
     * Used to build each page fragment, to inflate the radio buttons and, when there is no host
     * fragment, as the source of the fragment manager.
     */
    @Inject Activity activity;
    /**
     * Shared by the adapter and the page listeners, in the same order as the node's sub-views;
     * present() clears and refills it on each call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int defaultSelectedPage = 0;
    private Fragment currentFragment;


    /**
     * Read only inside present(), so it has to be set before present() runs to take effect.
     */
    public void setDefaultSelectedPage(int defaultSelectedPage) {
        this.defaultSelectedPage = defaultSelectedPage;
    }

    @Inject public ViewPagerTemplatePresenter() {
    }

    /**
     * Prefers the inherited hostFragment's child manager, so the pages can nest inside that
     * fragment, and falls back to the activity's support manager; it returns null when neither
     * exists.
     */
    private FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = null;
        if (hostFragment != null) {
            fragmentManager = hostFragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return fragmentManager;
    }


    /**
     * Expects mView to be attached and getArguments() to hold the node whose sub-views become the
     * pages.
     */
    @Override public void present() {
        fragments.clear();
        for (TemplateNode node : getArguments().getSubViews()) {
            Fragment fragment = TemplateProvider.getInstance().produceFragment(activity, node);
            fragments.add(fragment);
        }

        adapter = new TabAdapter(getFragmentManager());
        mView.getViewPager().setAdapter(adapter);


        if (mView.getTabLayout() != null) {
            final TabLayout tabLayout = mView.getTabLayout();
            // Important: To keep the Tabs in sync with the ViewPager, we have to listen
            // for tab selection events. When the user selects a tab, we update the current position
            // of the ViewPager.
            mView.getTabLayout().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override public void onTabSelected(TabLayout.Tab tab) {
                    mView.getViewPager().setCurrentItem(tab.getPosition());

                }

                @Override public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // Give the TabLayout the ViewPager
            mView.getViewPager().addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentFragment = fragments.get(position);
                }
            });
            // Builds the tabs from the adapter's page titles.
            tabLayout.setupWithViewPager(mView.getViewPager());
        }

        if (mView.getRadioGroup() != null) {
            final RadioGroup rg = mView.getRadioGroup();
            // Clears the buttons and the check state from any earlier call, so a second present()
            // does not add duplicate buttons.
            rg.removeAllViews();
            // The listener is removed before clearCheck(), because clearing would report id -1,
            // which getPositionByRadioButtonId maps to position 9 and would jump the pager.
            rg.setOnCheckedChangeListener(null);
            rg.clearCheck();
            LayoutInflater inflater = LayoutInflater.from(activity);

            for (int i = 0; i < adapter.getCount(); i++) {
                // One button gets the left style when it is first, even if it is also the last;
                // three pages get left, center and right.
                boolean isFirst = i == 0;
                boolean isLast = i == adapter.getCount() - 1;
                RadioButton radioButton;
                if (isFirst) {
                    radioButton = (RadioButton) inflater.inflate(R.layout.ut_view_toolbar_radio_button_left, rg, false);

                } else if (isLast) {
                    radioButton = (RadioButton) inflater.inflate(R.layout.ut_view_toolbar_radio_button_right, rg, false);
                } else {
                    radioButton = (RadioButton) inflater.inflate(R.layout.ut_view_toolbar_radio_button_center, rg, false);
                }
                radioButton.setText(adapter.getPageTitle(i));
                radioButton.setId(getRadioButtonIdByPosition(i));
                rg.addView(radioButton);

            }
            // The listener is attached before check(), so the default button also moves the pager
            // if it is not already there.
            rg.setOnCheckedChangeListener(onCheckedChangeListener);

            rg.check(getRadioButtonIdByPosition(defaultSelectedPage));

            mView.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The listener is detached while the page's button is checked, so the check is
                    // not turned back into another setCurrentItem call.
                    rg.setOnCheckedChangeListener(null);
                    int rbId = getRadioButtonIdByPosition(position);
                    if (rg.getCheckedRadioButtonId() != rbId) {
                        rg.check(rbId);
                    }
                    rg.setOnCheckedChangeListener(onCheckedChangeListener);

                }
            });

        }

        // Runs after every listener is attached, so any tabs and radio buttons follow the initial
        // page.
        mView.getViewPager().setCurrentItem(defaultSelectedPage);


    }

    /**
     * Turns a checked button back into a page index and scrolls smoothly to it, but only when the
     * pager is not already on that page.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int currentPosition = mView.getViewPager().getCurrentItem();
            int newPosition = getPositionByRadioButtonId(checkedId);
            if (currentPosition != newPosition) {
                mView.getViewPager().setCurrentItem(newPosition, true);
            }
        }
    };

    /**
     * Positions 0 to 8 map to buttons 1 to 9, and every other position, including 9 and any
     * negative one, maps to button 10; for example, position 3 gives ut_radio_button_4.
     */
    @IdRes
    private int getRadioButtonIdByPosition(int position) {
        int radioButtonId;
        switch (position) {
            case 0:
                radioButtonId = R.id.ut_radio_button_1;
                break;
            case 1:
                radioButtonId = R.id.ut_radio_button_2;
                break;
            case 2:
                radioButtonId = R.id.ut_radio_button_3;
                break;
            case 3:
                radioButtonId = R.id.ut_radio_button_4;
                break;
            case 4:
                radioButtonId = R.id.ut_radio_button_5;
                break;
            case 5:
                radioButtonId = R.id.ut_radio_button_6;
                break;
            case 6:
                radioButtonId = R.id.ut_radio_button_7;
                break;
            case 7:
                radioButtonId = R.id.ut_radio_button_8;
                break;
            case 8:
                radioButtonId = R.id.ut_radio_button_9;
                break;
            case 9:
            default:
                radioButtonId = R.id.ut_radio_button_10;
        }
        return radioButtonId;

    }

    /**
     * Inverse of getRadioButtonIdByPosition: ut_radio_button_4 gives 3, and any id not among the
     * first nine, such as -1 from a cleared group, gives 9.
     */
    private int getPositionByRadioButtonId(@IdRes int radioId) {
        int position;
        if (radioId == R.id.ut_radio_button_1) {
            position = 0;

        } else if (radioId == R.id.ut_radio_button_2) {
            position = 1;

        } else if (radioId == R.id.ut_radio_button_3) {
            position = 2;

        } else if (radioId == R.id.ut_radio_button_4) {
            position = 3;

        } else if (radioId == R.id.ut_radio_button_5) {
            position = 4;

        } else if (radioId == R.id.ut_radio_button_6) {
            position = 5;

        } else if (radioId == R.id.ut_radio_button_7) {
            position = 6;

        } else if (radioId == R.id.ut_radio_button_8) {
            position = 7;

        } else if (radioId == R.id.ut_radio_button_9) {
            position = 8;

        } else {
            position = 9;
        }
        return position;
    }

    private TabAdapter adapter;

    class TabAdapter extends FragmentPagerAdapter {
        /**
         * FragmentPagerAdapter finds existing fragments by a tag built from the item id.
         * Offsetting every id by a value drawn once per adapter gives each new adapter tags of its
         * own, so fragments produced in a later present() are used instead of ones cached under
         * the old tags.
         */
        private final long randomNum = new Random().nextLong();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position) + randomNum;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Fragment fragment = fragments.get(position);
            CharSequence title = TemplateNodeParser.getTemplateTitle(fragment);
            // When the template gives no title, it falls back to the PagerAdapter default, which
            // is null.
            title = TextUtils.isEmpty(title) ? super.getPageTitle(position) : title;
            return title;
        }
    }
}
