/*
 * Maps string template ids from a template description to the Android pieces that render them:
 * container fragment class names, view model types parsed with Gson, view holder classes with
 * their layout ids, and action bar layout and menu resource ids. The constructor loads the four
 * static tables into per-instance maps, which the public add and remove methods can change
 * afterwards. The produce methods then look an id up in those maps and build the matching
 * fragment, view model or view holder, returning null when nothing matches. The action bar getters
 * return the stored resource id for a registered type.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.base.tools.tuple.Pair;
import com.privetix.base.tools.tuple.Quad;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.manager.ITemplateProducer;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTIdolDynamicViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTImageListViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTImageViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTLoadingMoreViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTShowDependOn;
import com.privetix.universaltemplate.domain.model.itemview.UTTextViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTUrlViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTUserInfoListViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTVideoHistoryViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.universaltemplate.show.fragment.RadioGroupViewPagerFragmentTemplate;
import com.privetix.universaltemplate.show.fragment.StackFragmentTemplate;
import com.privetix.universaltemplate.show.fragment.ViewPagerFragmentTemplate;
import com.privetix.universaltemplate.show.viewholder.UTHGapViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTHotVideoViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTIdolDynamicViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTImageListHorizontalViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTImageViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTLoadingMoreViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTMineItemViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTMiniZoneLoggedViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTMiniZoneUnLoggedViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTProductionViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTProminentUserViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTProminentVideoViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarListViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarTalentContentViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTStarTalentHeadViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTextViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTitleTextViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTTopicViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTVideoHistoryViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTViewPagerViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTZoneVideoViewHolder;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * 用途：模版生成器
 */
@Singleton
public class TemplateProducer implements ITemplateProducer {
    // 全局容器集合
    private static final List<Pair<String, String>> CONTAINER_TEMPLATES = Arrays.asList(
            new Pair("container_viewpager", ViewPagerFragmentTemplate.class.getName()),
            new Pair("container_blank", BlankFragmentTemplate.class.getName()),
            new Pair("container_stack", StackFragmentTemplate.class.getName()),
            new Pair("container_radiogroup_viewpager", RadioGroupViewPagerFragmentTemplate.class.getName())
    );

    // 全局模版视图集合
    private static final List<Quad<String, Class, Class, Integer>> VIEW_TEMPLATES = Arrays.asList(
            new Quad("item_text", UTTextViewModel.class, UTTextViewHolder.class, R.layout.ut_view_model_text),
            new Quad("item_user_list_horizontal", UTImageListViewModel.class, UTImageListHorizontalViewHolder.class, R.layout.ut_image_list_horizontal),
            new Quad("item_prominent_video", UTUserVideoViewModel.class, UTProminentVideoViewHolder.class, R.layout.ut_item_prominent_video),
            new Quad("item_prominent_user", UTUserVideoViewModel.class, UTProminentUserViewHolder.class, R.layout.ut_item_prominent_user),
            new Quad("item_zone_mini_logged", UTViewModel.class, UTMiniZoneLoggedViewHolder.class, R.layout.ut_item_mini_zone_logged),
            new Quad("item_zone_mini_unlogged", UTViewModel.class, UTMiniZoneUnLoggedViewHolder.class, R.layout.ut_item_mini_zone_unlogged),
            new Quad("item_h_gap", UTViewModel.class, UTHGapViewHolder.class, R.layout.ut_item_horizontal_gap),
            new Quad("item_mine_item", UTImageViewModel.class, UTMineItemViewHolder.class, R.layout.ut_item_mine_item),
            new Quad("item_hot_video", UTUserVideoViewModel.class, UTHotVideoViewHolder.class, R.layout.ut_item_hot_video),
            new Quad("item_idol_dynamic", UTIdolDynamicViewModel.class, UTIdolDynamicViewHolder.class, R.layout.ut_item_idol_dynamic),
            new Quad("item_attention_star", UTUserVideoViewModel.class, UTStarListViewHolder.class, R.layout.ut_item_attention_star),
            new Quad("item_topic", UTImageViewModel.class, UTTopicViewHolder.class, R.layout.ut_item_topic),
            new Quad("item_image", UTImageViewModel.class, UTImageViewHolder.class, R.layout.ut_view_model_image),
            new Quad("item_production", UTUserVideoViewModel.class, UTProductionViewHolder.class, R.layout.ut_item_production),
            new Quad("item_star_talent_head", UTUserInfoListViewModel.class, UTStarTalentHeadViewHolder.class, R.layout.ut_item_star_talent_head),
            new Quad("item_star_talent_content", UTUserVideoViewModel.class, UTStarTalentContentViewHolder.class, R.layout.ut_item_star_talent_content),
            new Quad("item_banner_viewpager", UTImageListViewModel.class, UTViewPagerViewHolder.class, R.layout.ut_view_model_view_pager),
            new Quad("item_title_text", UTTextViewModel.class, UTTitleTextViewHolder.class, R.layout.ut_item_title_text),
            new Quad("item_video_history", UTVideoHistoryViewModel.class, UTVideoHistoryViewHolder.class, R.layout.ut_item_play_history),
            new Quad("item_zone_video", UTUserVideoViewModel.class, UTZoneVideoViewHolder.class, R.layout.ut_item_zone_video),
            new Quad("item_load_more", UTLoadingMoreViewModel.class, UTLoadingMoreViewHolder.class, R.layout.ut_item_loading_more)
    );

    // actionbar自定义视图集合
    private static final List<Pair<String, Integer>> CUSTOM_ACTIONBAR_TEMPLATES = Arrays.asList(
            new Pair("actionbar_tablayout", R.layout.ut_toolbar_custom_tablayout),
            new Pair("actionbar_radiogroup", R.layout.ut_toolbar_custom_radiogroup)
    );

    // actionbar菜单视图集合
    private static final List<Pair<String, Integer>> ACTIONBAR_MENU_TEMPLATES = Arrays.asList(
            new Pair("menu_setting", R.menu.menu_setting),
            new Pair("menu_search", R.menu.menu_search)
    );

    /**
     * Container id to fully qualified fragment class name, later handed to Fragment.instantiate by
     * produceFragment.
     */
    private Map<String, String> containerMaps;
    /**
     * viewModels, viewHolders and viewHolderResIds share the same keys, because only
     * addViewTemplate and removeViewTemplate change them, and both update all three together;
     * produceViewHolder relies on this when it reads the layout id of a matched holder.
     */
    private Map<String, Type> viewModels;
    private Map<String, Class<?>> viewHolders;
    private Map<String, Integer> viewHolderResIds;
    private Map<String, Integer> customActionBarMap;
    private Map<String, Integer> actionBarMenuMap;

    /**
     * Reused by produceViewModel for every parse.
     */
    private Gson gson;

    /**
     * Copies each static table into its map in list order, so an id repeated within a table would
     * keep its last entry. The maps belong to the instance, so later add or remove calls never
     * touch the static tables.
     */
    @Inject
    TemplateProducer() {
        containerMaps = new HashMap<>();
        viewModels = new HashMap<>();
        viewHolders = new HashMap<>();
        viewHolderResIds = new HashMap<>();
        customActionBarMap = new HashMap<>();
        actionBarMenuMap = new HashMap<>();
        gson = new Gson();

        for (Pair pair : CONTAINER_TEMPLATES) {
            addContainerTemplate((String) pair.first, (String) pair.second);
        }

        for (Quad quad : VIEW_TEMPLATES) {
            addViewTemplate((String) quad.first, (Class) quad.second, (Class) quad.third, (Integer) quad.fourth);
        }

        for (Pair pair : CUSTOM_ACTIONBAR_TEMPLATES) {
            addCustomActionBarTemplate((String) pair.first, (Integer) pair.second);
        }

        for (Pair pair : ACTIONBAR_MENU_TEMPLATES) {
            addActionBarMenuTemplate((String) pair.first, (Integer) pair.second);
        }
    }

    /**
     * Wraps the node in a Bundle under "templateNode" and instantiates the class registered for
     * the node's container id; for example "container_stack" yields a StackFragmentTemplate. Map
     * keys are unique, so at most one entry matches, and an unregistered id returns null. The
     * container must not be null.
     */
    @Override
    public Fragment produceFragment(Context context, TemplateNode container) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("templateNode", container);
        for (Map.Entry<String, String> entry : containerMaps.entrySet()) {
            if (entry.getKey().equals(container.getTemplateContainerId())) {
                fragment = Fragment.instantiate(context, entry.getValue(), bundle);
            }
        }
        return fragment;
    }

    /**
     * Always returns an object carrying the "type" value, which optString turns into an empty
     * string when absent. Only type "login" also gets a stub, parsed as JSON from the string
     * stored under "dependStub"; every other type leaves the stub unset. The argument must not be
     * null.
     */
    @Override
    public UTShowDependOn produceShowDependOn(JSONObject dependOn) {
        String type = dependOn.optString("type");
        UTShowDependOn utShowDependOn = new UTShowDependOn();
        utShowDependOn.setType(type);
        if ("login".equals(type)) {
            // 处理登录情况
            String loginDepend = dependOn.optString("dependStub");
            Gson parser = new Gson();
            UTShowDependOn.LoginDependStub loginDependStub = parser.fromJson(loginDepend, UTShowDependOn.LoginDependStub.class);
            utShowDependOn.setDependStub(loginDependStub);
        }
        return utShowDependOn;
    }

    /**
     * viewType is expected to be the String.hashCode() of a view template id: for example
     * "item_text".hashCode() yields a UTTextViewHolder built on an inflated ut_view_model_text
     * layout. The holder is created by reflection through a public constructor taking a View, and
     * the layout is inflated with parent for layout params but not attached, leaving attachment to
     * the caller.
     */
    @Override
    public UTViewHolder produceViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UTViewHolder utViewHolder = null;
        for (Map.Entry<String, Class<?>> entry : viewHolders.entrySet()) {
            String templateId = entry.getKey();
            Class<?> viewHolderClass = entry.getValue();

            if (viewType != templateId.hashCode()) {
                continue;
            }
            // Every reflection failure is only printed, leaving the holder null, so the caller
            // gets null rather than an exception.
            try {
                // The layout map has an entry for every key of viewHolders, so this lookup finds a
                // value for the matched id.
                int resId = viewHolderResIds.get(templateId);
                utViewHolder = (UTViewHolder) viewHolderClass.getConstructor(View.class).newInstance(
                        inflater.inflate(resId, parent, false));
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // 只处理第一个匹配的模版，失败时返回 null
            break;
        }

        return utViewHolder;
    }

    /**
     * Picks the Gson target type from the "templateViewId" field; for example "item_topic" parses
     * the whole object as UTImageViewModel. If no id matches, or the parse gives null, and the
     * JSON has a non-empty "url", it falls back to UTUrlViewModel; otherwise the result is null,
     * as it is for a null argument.
     */
    @Override
    public UTViewModel produceViewModel(JSONObject viewModel) {
        if (viewModel != null) {
            // Gson parses the full JSON text, so every field of the object feeds the chosen model
            // class.
            String viewModelString = viewModel.toString();
            UTViewModel viewModelObject = null;
            String templateViewId = viewModel.optString("templateViewId", "");
            for (Map.Entry<String, Type> entry : viewModels.entrySet()) {
                String templateId = entry.getKey();
                Type viewModelClass = entry.getValue();

                if (templateId.equals(templateViewId)) {
                    viewModelObject = gson.fromJson(viewModelString, viewModelClass);
                    break;
                }
            }

            if (viewModelObject == null && !TextUtils.isEmpty(viewModel.optString("url"))) {
                viewModelObject = gson.fromJson(viewModelString, UTUrlViewModel.class);
            }

            return viewModelObject;
        } else {
            return null;
        }
    }

    /**
     * The type must be registered, because the stored Integer is unboxed into the int return
     * value.
     */
    @Override
    public int getActionBarCustomViewResIdByType(String type) {
        return customActionBarMap.get(type);
    }

    /**
     * As above, the type must be registered for the unboxing to succeed.
     */
    @Override
    public int getActionBarMenuResIdByType(String type) {
        return actionBarMenuMap.get(type);
    }

    /**
     * clazz is a fully qualified Fragment class name; registering an existing id replaces its
     * class.
     */
    public void addContainerTemplate(String templateId, String clazz) {
        containerMaps.put(templateId, clazz);
    }

    public void removeContainerTemplate(String templateId) {
        containerMaps.remove(templateId);
    }

    /**
     * Registers a view template in all three view maps at once, keeping their keys in step. clazz
     * is the Gson target used by produceViewModel, and clazz2 needs a public constructor taking a
     * View for produceViewHolder.
     */
    public <TV, TH> void addViewTemplate(String templateId, Class<TV> clazz, Class<TH> clazz2, @LayoutRes int resId) {
        viewModels.put(templateId, clazz);
        viewHolders.put(templateId, clazz2);
        viewHolderResIds.put(templateId, resId);
    }

    /**
     * Removes the id from all three view maps so none of them keeps an entry the others lack.
     */
    public void removeViewTemplate(String templateId) {
        viewModels.remove(templateId);
        viewHolders.remove(templateId);
        viewHolderResIds.remove(templateId);
    }

    /**
     * Registers a layout id for getActionBarCustomViewResIdByType; an existing id is overwritten.
     */
    public void addCustomActionBarTemplate(String templateId, @LayoutRes int resId) {
        customActionBarMap.put(templateId, resId);
    }

    public void removeCustomActionBarTemplate(String templateId) {
        customActionBarMap.remove(templateId);
    }

    /**
     * Registers the resource id returned by getActionBarMenuResIdByType; the built-in entries are
     * menu resources.
     */
    public void addActionBarMenuTemplate(String templateId, @LayoutRes int resId) {
        actionBarMenuMap.put(templateId, resId);
    }

    public void removeActionBarMenuTemplate(String templateId) {
        actionBarMenuMap.remove(templateId);
    }
}
