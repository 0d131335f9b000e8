/*
 * Row of tab buttons that switches fragments inside a container view of the host FragmentActivity,
 * naming each fragment by its tab's title. Tabs are added in code before the bar is attached; on
 * attach the bar checks its setup, hides fragments the manager already holds, and selects the
 * restored or default tab. A selection hides the current fragment, then shows the one found by
 * tag, adds the instance given with the tab, or creates one from its class, all in one
 * transaction. currentTag drives both which fragment is hidden next and which icon and title color
 * are swapped.
 */
package com.privetix.universaltemplate.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.ui.utils.ThemeUtils;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.welretra.kit.net.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 一个简单易用的TabBar实现。使用方法:
 * <p/>
 * layout.xml配置属性:<br/>
 * <com.privetix.universaltemplate.widget.TabBar
 * android:id="@+id/tabBar"
 * android:layout_width="match_parent"
 * android:layout_height="?attr/tabsHeight"
 * app:containerId="@id/frameLayout"
 * app:navigateTabTextSize="10sp"
 * app:navigateTabSelectedTextColor="@color/red"
 * app:navigateTabTextColor="@color/black_alpha_54" />
 */
public class TabBar extends LinearLayout implements View.OnClickListener {

  /**
   * Position in tabHolders selected on attach when no restored tag matches; changed only through
   * setDefaultSelectedTab, which range-checks it.
   */
  private int defaultIndex = 0;
  /**
   * Position of the last tab whose selection committed a transaction; 0 until then.
   */
  private int currentIndex;
  /**
   * Title size in pixels from the XML attribute; 0 leaves the layout's own size.
   */
  private float tabTextSize;
  private ColorStateList tabTextColor;
  private ColorStateList selectedTabTextColor;
  /**
   * Container the fragments are added to; must be non-zero by attach time, from XML or
   * setFrameLayoutId.
   */
  private int frameLayoutId;

  /**
   * Tag read by restoreState and used on attach; cleared only when it matches a tab.
   */
  private String pendingTag;
  /**
   * Title of the selected tab, null before the first selection; also the value saveState writes.
   */
  private String currentTag;
  /**
   * Only tabs with both a normal and a selected icon are kept here, so indexes count selectable
   * tabs, not every child view.
   */
  private List<Tab> tabHolders;
  /**
   * Host activity, assigned on attach or lazily from the context before any transaction.
   */
  private FragmentActivity activity;
  private TabSelectListener tabSelectListener;

  public TabBar(Context context) {
    this(context, null);
  }

  public TabBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabBar, 0, 0);
    ColorStateList tabTextColor = a.getColorStateList(R.styleable.TabBar_navigateTabTextColor);
    ColorStateList selectedTabTextColor =
        a.getColorStateList(R.styleable.TabBar_navigateTabSelectedTextColor);
    // A missing size or container id reads as 0; a 0 size is skipped in addTab and a 0 id makes
    // attach throw.
    int tabTextSize = a.getDimensionPixelSize(R.styleable.TabBar_navigateTabTextSize, 0);
    int frameLayoutId = a.getResourceId(R.styleable.TabBar_containerId, 0);

    this.tabTextSize = tabTextSize;
    this.frameLayoutId = frameLayoutId;

    // Set default value
    int textColorPrimaryId = ThemeUtils.resolveResourceId(context, android.R.attr.textColorPrimary);
    // Unset colors fall back to the theme's textColorPrimary for normal titles and colorAccent for
    // the selected one, so both are non-null after construction unless a setter later passes null.
    this.tabTextColor =
        (tabTextColor == null) ? context.getResources().getColorStateList(textColorPrimaryId)
            : tabTextColor;

    if (selectedTabTextColor != null) {
      this.selectedTabTextColor = selectedTabTextColor;
    } else {
      int colorAccentId = ThemeUtils.resolveResourceId(context, R.attr.colorAccent);
      this.selectedTabTextColor = context.getResources().getColorStateList(colorAccentId);
    }

    tabHolders = new ArrayList();
  }

  public void addFragmentTab(Fragment fragment, TabItem item) {
    addTab(null, fragment, item);
  }

  public void addTab(Fragment fragment, TabItem item) {
    addTab(null, fragment, item);
  }

  public void addClassTab(Class<? extends Fragment> fragmentClzss, TabItem item) {
    addTab(fragmentClzss, null, item);
  }

  /**
   * Either a class or an instance may be given; when only the instance is, its class is recorded
   * too.
   */
  public void addTab(Class<? extends Fragment> fragmentClzss, Fragment fragment, TabItem item) {
    int layoutId = R.layout.ut_tabbar_item;
    if (fragmentClzss == null && fragment != null) {
      fragmentClzss = fragment.getClass();
    }

    View itemView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    itemView.setFocusable(true);

    Tab tab = new Tab();
    // The index is the tab's future position in tabHolders; it matches only because the tab is
    // added there below, and a tab that is not added leaves its number to the next registered one.
    tab.index = tabHolders.size();
    tab.fragmentClass = fragmentClzss;
    tab.fragment = fragment;
    // The title doubles as fragment tag and saved-state value, so titles must be distinct: lookups
    // by tag stop at the first tab with that title.
    tab.tag = item.title;
    tab.item = item;
    tab.iconView = (ImageView) itemView.findViewById(R.id.tab_icon);
    tab.titleView = (TextView) itemView.findViewById(R.id.tab_title);
    if (TextUtils.isEmpty(item.title)) {
      tab.titleView.setVisibility(View.GONE);
    } else {
      tab.titleView.setVisibility(View.VISIBLE);
      tab.titleView.setText(item.title);
    }
    if (tabTextSize != 0) {
      tab.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
    }
    if (tabTextColor != null) {
      tab.titleView.setTextColor(tabTextColor);
    }
    // 设置背景
    if (item.background > 0) {
      itemView.setBackgroundResource(item.background);
    }
    if (tab.item.iconSize > 0) {
      ViewGroup.LayoutParams params = tab.iconView.getLayoutParams();
      // iconSize goes through DisplayUtils.dpToPx and sets both width and height, so the icon is
      // square.
      params.width = params.height = DisplayUtils.dpToPx(tab.item.iconSize, getContext());
      tab.iconView.setLayoutParams(params);
    }
    // A resource icon wins over a URL; with neither, the icon is made INVISIBLE, which still keeps
    // its space in the item.
    if (item.iconResId > 0) {
      tab.iconView.setImageResource(item.iconResId);
    } else if (!TextUtils.isEmpty(item.iconUrl)) {
      ActivityComponents.getComponent().getImageDisplayer().display(item.iconUrl, tab.iconView);
    } else {
      tab.iconView.setVisibility(View.INVISIBLE);
    }

    // Tabs failing this test are still drawn but get no listener and never enter tabHolders, so
    // they cannot be selected, saved or restored; an iconResId paired with only a selectedIconUrl
    // fails it.
    if ((item.iconResId > 0 && item.selectedIconResId > 0) || (!TextUtils.isEmpty(item.iconUrl) && !TextUtils.isEmpty(item.selectedIconUrl))) {
      //只有当选中时和未选中时同时设置了icon，才会有点击效果
      itemView.setTag(tab);
      itemView.setOnClickListener(this);
      tabHolders.add(tab);
    }

    // Every item gets weight 1, so the items share the bar's space equally.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT, 1);
    addView(itemView, params);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Check
    if (frameLayoutId == 0) {
      throw new RuntimeException("mFrameLayoutId Cannot be 0");
    }

    if (tabHolders.size() == 0) {
      throw new RuntimeException(
          "mViewHolderList.size Cannot be 0, Please call addTab()");
    }

    if (!(getContext() instanceof FragmentActivity)) {
      throw new RuntimeException("parent activity must is extends FragmentActivity");
    }

    activity = (FragmentActivity) getContext();

    // After the activity is recreated the fragment manager brings fragments back by tag; hiding
    // them first lets the selection below leave only the chosen one visible.
    hideAllFragments();

    Tab defaultTab = null;
    // A tag from restoreState wins over defaultIndex.
    if (!TextUtils.isEmpty(pendingTag)) {
      for (Tab tabHolder : tabHolders) {
        if (TextUtils.equals(pendingTag, tabHolder.tag)) {
          defaultTab = tabHolder;
          pendingTag = null;
          break;
        }
      }
    } else {
      defaultTab = tabHolders.get(this.defaultIndex);
    }
    // A restored tag that matches no tab falls back to the default tab.
    if (defaultTab == null) {
      defaultTab = tabHolders.get(this.defaultIndex);
    }

    // On a re-attach where currentTag already equals this tab's tag, selectTab changes nothing.
    selectTab(defaultTab);
  }

  @Override public void onClick(View view) {
    Object tag = view.getTag();
    if (tag == null || !(tag instanceof Tab)) {
      return;
    }

    Tab tab = (Tab) view.getTag();
    // Tabs with neither a class nor an instance do not switch fragments but still notify the
    // listener, which also fires when the current tab is tapped again.
    if (tab.fragmentClass != null || tab.fragment != null) {
      selectTab(tab);
    }
    if (tabSelectListener != null) {
      tabSelectListener.onTabSelected(tab);
    }
  }

  private void selectTab(Tab tab) {
    // The lazy lookup lets setCurrentSelectedTab work before attach, as long as the context is a
    // FragmentActivity; otherwise the cast throws.
    if (activity == null) activity = (FragmentActivity) getContext();
    FragmentTransaction ft =
        activity.getSupportFragmentManager().beginTransaction();
    // Hide the previous tab; true if this tab is already current
    boolean existed = hideOtherFragments(ft, tab.tag);
    // When the tab is already current the transaction is left uncommitted and neither icons nor
    // currentIndex change.
    if (!existed) {
      setCurrSelectedTabByTag(tab.tag);
      // Show or create new fragment
      Fragment fragment =
          activity.getSupportFragmentManager().findFragmentByTag(tab.tag);
      if (fragment == null && tab.fragment != null) {   //直接以Fragment的实例作为参数创建的tab
        fragment = tab.fragment;
        ft.add(frameLayoutId, fragment, tab.tag);
      } else if (fragment == null) {
        // The created fragment is stored on the tab, though later selections still find it through
        // the manager by tag.
        fragment = createFragment(tab.tag);
        tab.fragment = fragment;
        ft.add(frameLayoutId, fragment, tab.tag);
      } else {
        ft.show(fragment);
      }
      // commitAllowingStateLoss lets a selection made after the activity saved its state go
      // through, at the cost of that change being absent from the saved state.
      ft.commitAllowingStateLoss();

      currentIndex = tab.index;
    }
  }

  private boolean hideOtherFragments(FragmentTransaction ft, String thisTag) {
    // Only the fragment under currentTag is hidden here; others are expected to be hidden already
    // by hideAllFragments or earlier selections.
    boolean current = false;
    if (TextUtils.equals(thisTag, currentTag)) {
      current = true;
    } else if (!TextUtils.isEmpty(currentTag)) {
      Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(currentTag);
      if (fragment != null && !fragment.isHidden()) {
        ft.hide(fragment);
      }
    }

    return current;
  }

  private void setCurrSelectedTabByTag(String tag) {
    if (TextUtils.equals(this.currentTag, tag)) {
      return;
    }
    // One pass gives the old tab its normal icon and title color and the new tab its selected
    // ones; tabs matching neither tag are left alone.
    for (Tab tab : tabHolders) {
      if (TextUtils.equals(this.currentTag, tab.tag)) {
        if (tab.item.iconResId > 0) {
          tab.iconView.setImageResource(tab.item.iconResId);
        } else {
          // With no resource id the icon is loaded from its URL; addTab only registers tabs whose
          // resource pair or URL pair is complete.
          ActivityComponents.getComponent().getImageDisplayer().display(tab.item.iconUrl, tab.iconView);
        }
        tab.titleView.setTextColor(tabTextColor);
      } else if (TextUtils.equals(tag, tab.tag)) {
        if (tab.item.selectedIconResId > 0) {
          tab.iconView.setImageResource(tab.item.selectedIconResId);
        } else {
          ActivityComponents.getComponent().getImageDisplayer().display(tab.item.selectedIconUrl, tab.iconView);
        }
        tab.titleView.setTextColor(selectedTabTextColor);
      }
    }

    // Updated last because the loop above needs the old value.
    this.currentTag = tag;
  }

  private Fragment createFragment(String tag) {
    Fragment fragment = null;
    for (Tab tab : tabHolders) {
      if (TextUtils.equals(tag, tab.tag)) {
        try {
          // Reflection needs a public no-argument constructor; any failure is printed and null is
          // returned.
          fragment = (Fragment) Class.forName(tab.fragmentClass.getName()).newInstance();
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }

        break;
      }
    }

    return fragment;
  }

  /**
   * Hides every registered tab's fragment except the current one in one transaction.
   */
  private void hideAllFragments() {
    if (tabHolders == null || tabHolders.size() == 0) {
      return;
    }

    if (activity == null) {
      activity = (FragmentActivity) getContext();
    }
    FragmentTransaction ft =
        activity.getSupportFragmentManager().beginTransaction();
    for (Tab tab : tabHolders) {
      Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab.tag);
      // Keeping currentTag's fragment shown matters on re-attach, when the selection survives and
      // selectTab will treat that tab as current and show nothing.
      if (fragment != null && !fragment.isHidden() && !TextUtils.equals(tab.tag, currentTag)) {
        ft.hide(fragment);
      }
    }

    ft.commitAllowingStateLoss();
  }

  /**
   * Color setters replace the stored list only; titles pick it up the next time they are colored
   * by addTab or a selection change.
   */
  public void setSelectedTabTextColor(ColorStateList tabTextColor) {
    this.selectedTabTextColor = tabTextColor;
  }

  public void setSelectedTabTextColor(int color) {
    selectedTabTextColor = ColorStateList.valueOf(color);
  }

  public void setTabTextColor(ColorStateList tabTextColor) {
    this.tabTextColor = tabTextColor;
  }

  public void setTabTextColor(int color) {
    tabTextColor = ColorStateList.valueOf(color);
  }

  /**
   * Overrides the XML containerId; must be set before attach.
   */
  public void setFrameLayoutId(int frameLayoutId) {
    this.frameLayoutId = frameLayoutId;
  }

  /**
   * call this method for restore state.
   *
   * @param inSavedInstanceState inSavedInstanceState
   */
  public void restoreState(Bundle inSavedInstanceState) {
    // Call before the bar is attached; a null bundle leaves pendingTag as it was.
    if (inSavedInstanceState != null) {
      pendingTag = inSavedInstanceState.getString("com.startsmake.template.currentTag");
    }
  }

  /**
   * call this method for save the save states.
   *
   * @param outState outState
   */
  public void saveState(Bundle outState) {
    // Writes the selected tab's title, null if nothing has been selected yet.
    outState.putString("com.startsmake.template.currentTag", currentTag);
  }

  public void setTabSelectListener(TabSelectListener tabSelectListener) {
    this.tabSelectListener = tabSelectListener;
  }

  public void setDefaultSelectedTab(int index) {
    // Indexes count only tabs in tabHolders, so call this after adding tabs; out-of-range values
    // are ignored, as in setCurrentSelectedTab.
    if (index >= 0 && index < tabHolders.size()) {
      this.defaultIndex = index;
    }
  }

  public void setCurrentSelectedTab(int index) {
    if (index >= 0 && index < tabHolders.size()) {
      // Selects at once without notifying tabSelectListener.
      Tab defaultTab = tabHolders.get(index);
      selectTab(defaultTab);
    }
  }

  public int getCurrentSelectedTab() {
    // Index within tabHolders; 0 before any selection.
    return currentIndex;
  }

  /**
   * Per-tab state built by addTab; index is its position in tabHolders and tag is the item's
   * title.
   */
  public static class Tab {
    public int index;
    public Class<? extends Fragment> fragmentClass;   //方便按需实例化fragment
    public Fragment fragment;   //持有这个fragment，以供构造的时候传入引用直接使用而不依赖类名
    public String tag;
    public ImageView iconView;
    public TextView titleView;
    public TabItem item;
  }

  public interface TabSelectListener {
    void onTabSelected(Tab tab);
  }

  /**
   * Icons come either as a resource pair or a URL pair, where 0 and empty URLs count as unset;
   * background is a drawable resource applied only when positive, and iconSize, in dp, is set only
   * by the four-argument constructor.
   */
  public static class TabItem {
    public int iconResId;
    public int selectedIconResId;

    public String iconUrl;
    public String selectedIconUrl;

    public String title;
    public int background = 0;
    private int iconSize;

    public TabItem(int iconId, int selectedId, String title) {
      this.iconResId = iconId;
      this.selectedIconResId = selectedId;
      this.title = title;
    }

    public TabItem(int iconId, int selectedId, String title, int iconSize) {
      this.iconResId = iconId;
      this.selectedIconResId = selectedId;
      this.title = title;
      this.iconSize = iconSize;
    }

    public TabItem(String iconUrl, String selectedIconUrl, String title) {
      this.iconUrl = iconUrl;
      this.selectedIconUrl = selectedIconUrl;
      this.title = title;
    }
  }
}
