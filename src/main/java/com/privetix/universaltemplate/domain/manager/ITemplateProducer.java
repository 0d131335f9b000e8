/*
 * Declares the factory contract that turns template data into Android UI pieces: a Fragment from a
 * TemplateNode, view models and show conditions from a JSONObject, view holders for a parent
 * ViewGroup, and resource ids for action bar views and menus. The string constants are keys for
 * container kinds, item view types, alignment and screen size. None of them appears in the method
 * signatures, which take plain strings, ints or JSON.
 */
package com.privetix.universaltemplate.domain.manager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTShowDependOn;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.show.viewholder.UTViewHolder;

import org.json.JSONObject;

public interface ITemplateProducer {
    String ACTIONBAR_CUSTOM_VIEW_RADIOGROUP = "actionbar_radiogroup";
    String ACTIONBAR_CUSTOM_VIEW_TABLAYOUT = "actionbar_tablayout";
    String ACTIONBAR_MENU_SEARCH = "menu_search";
    String ACTIONBAR_MENU_SETTING = "menu_setting";
    String CENTER = "center";
    String CENTER_HORIZONTAL = "center_horizontal";
    String CENTER_VERTICAL = "center_vertical";
    String CONTAINER_BLANK = "container_blank";
    String CONTAINER_STACK = "container_stack";
    String CONTAINER_VIEWPAGER = "container_viewpager";
    String ITEM_VIEW_TYPE_BANNER_VIEWPAGER = "item_banner_viewpager";
    /**
     * The value is "item_user_list_horizontal", so a match against the string uses that text, not
     * the constant's name.
     */
    String ITEM_VIEW_TYPE_GAME_LIST_HORIZONTAL = "item_user_list_horizontal";
    String ITEM_VIEW_TYPE_HOT_VIDEO = "item_hot_video";
    String ITEM_VIEW_TYPE_H_GAP = "item_h_gap";
    String ITEM_VIEW_TYPE_IDOL_DYNAMIC = "item_idol_dynamic";
    String ITEM_VIEW_TYPE_IMAGE = "item_image";
    String ITEM_VIEW_TYPE_LOAD_MORE = "item_load_more";
    String ITEM_VIEW_TYPE_MINE_ITEM = "item_mine_item";
    String ITEM_VIEW_TYPE_PRODUCTION = "item_production";
    String ITEM_VIEW_TYPE_PROMINENT_USER = "item_prominent_user";
    String ITEM_VIEW_TYPE_PROMINENT_VIDEO = "item_prominent_video";
    String ITEM_VIEW_TYPE_STARLIST = "item_attention_star";
    String ITEM_VIEW_TYPE_STAR_TALENT_CONTENT = "item_star_talent_content";
    String ITEM_VIEW_TYPE_STAR_TALENT_HEAD = "item_star_talent_head";
    String ITEM_VIEW_TYPE_TEXT = "item_text";
    String ITEM_VIEW_TYPE_TITLE_TEXT = "item_title_text";
    String ITEM_VIEW_TYPE_TOPIC = "item_topic";
    String ITEM_VIEW_TYPE_URL = "item_url";
    String ITEM_VIEW_TYPE_VIDEO_HISTORY = "item_video_history";
    String ITEM_VIEW_TYPE_ZONE_MINI_LOGGED = "item_zone_mini_logged";
    String ITEM_VIEW_TYPE_ZONE_MINI_UNLOGGED = "item_zone_mini_unlogged";
    String ITEM_VIEW_TYPE_ZONE_VIDEO = "item_zone_video";
    String SCREEN_FULL = "full";
    String SCREEN_HALF = "half";

    @LayoutRes
    int getActionBarCustomViewResIdByType(String type);

    @MenuRes
    int getActionBarMenuResIdByType(String type);

    Fragment produceFragment(Context context, TemplateNode node);

    UTShowDependOn produceShowDependOn(JSONObject json);

    /**
     * viewType is an int, so the string ITEM_VIEW_TYPE_* keys cannot be passed here as they are.
     */
    UTViewHolder produceViewHolder(ViewGroup parent, int viewType);

    UTViewModel produceViewModel(JSONObject json);
}
