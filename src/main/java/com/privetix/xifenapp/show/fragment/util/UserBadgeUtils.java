/*
 * Static helpers for two separate jobs. One keeps a short, most-recent-first list of search texts
 * in the app cache. The other turns a user level number into a badge colour or icon. The save, get
 * and clear helpers share one cache key, so they all act on the same list. The level helpers
 * handle 0 to 3 explicitly, and each method treats other values in its own way.
 */
package com.privetix.xifenapp.show.fragment.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.privetix.base.clean.store.DataStore;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserBadgeUtils {

    public static void saveRecentSearch(String text) {
        DataStore dataStore = AppInjector.getComponent().getAppCache();
        // The TypeToken lets the cache rebuild a List<String>. The result is null when nothing is
        // stored.
        List<String> recent = dataStore.get("key_recent_click_search",
                new TypeToken<List<String>>() {
                });
        if (recent == null) {
            recent = new ArrayList<>();
        }

        // Null or empty text leaves the list unchanged, but the list is still written back below.
        if (!TextUtils.isEmpty(text)) {
            // Removing an existing copy and reinserting it at index 0 moves a repeated search to
            // the front without a duplicate. For example, [b, a, c] plus "a" becomes [a, b, c].
            if (recent.contains(text)) {
                recent.remove(text);
            }
            recent.add(0, text);
            // Caps the list at 8 entries, so a ninth distinct search drops the oldest entry from
            // the end.
            if (recent.size() > 8) {
                recent = recent.subList(0, 8);
            }
        }

        // kept for 210 days
        dataStore.putWithExpiry("key_recent_click_search", recent,
                new TypeToken<List<String>>() {
                }, 210L * 24 * 60 * 60 * 1000);
    }

    public static List<String> getRecentSearches() {
        // Returns null when nothing is stored, so callers must check before using the list.
        return AppInjector.getComponent().getAppCache()
                .get("key_recent_click_search", new TypeToken<List<String>>() {
                });
    }

    public static void clearRecentSearches() {
        AppInjector.getComponent().getAppCache().remove("key_recent_click_search");
    }

    /**
     * Cuts each entry longer than len to its first len characters and appends "...". For example,
     * len 4 turns "sunset" into "suns...". The searches list must not be null.
     */
    public static List<String> abbreviateItems(int len , List<String> searches) {
        List<String> result = new ArrayList<>();
        for (String s : searches) {
            if (s.length() > len) {
                result.add(s.substring(0, len) + "...");
            } else {
                result.add(s);
            }
        }
        return result;
    }

    public static String getLevelColor(int level) {
        // Levels 0 and 1 map to grey and levels 2 and 3 to red. Any other level returns the empty
        // string.
        String spanColor = "";
        switch (level) {
            case 1:
                spanColor = "#666666";
                break;
            case 2:
                spanColor = "#ff0000";
                break;
            case 3:
                spanColor = "#ff0000";
                break;
            case 0:
                spanColor = "#666666";
                break;
            default:
                break;
        }
        return spanColor;
    }

    public static void setBadgeIcon(ImageView view, int level) {
        // Levels 1 to 3 show a large badge. Level 0 and any other level hide the view without
        // changing its image.
        switch (level) {
            case 1:
                view.setImageResource(R.drawable.ic_flag_user_verify_big);
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setImageResource(R.drawable.ic_flag_user_red_big);
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_flag_user_red_verify_big);
                view.setVisibility(View.VISIBLE);
                break;
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    public static int getBadgeIconRes(int level) {
        // Small-icon version of setBadgeIcon. Here 0 and unknown levels get the grey icon instead
        // of a hidden view.
        int icon;
        switch (level) {
            case 1:
                icon = R.drawable.ic_flag_user_verify;
                break;
            case 2:
                icon = R.drawable.ic_flag_user_red;
                break;
            case 3:
                icon = R.drawable.ic_flag_user_red_verify;
                break;
            case 0:
                icon = R.drawable.ic_flag_user_grey;
                break;
            default:
                icon = R.drawable.ic_flag_user_grey;
                break;
        }

        return icon;
    }

    public static void setEliteBadge(ImageView view, int level) {
        // Only level 1 shows the elite badge; every other value hides the view.
        if (level == 1) {
            view.setImageResource(R.drawable.jinghua_icon2);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
