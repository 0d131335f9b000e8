/*
 * Turns the JSON template tree into TemplateNode objects. parseNode copies the plain string
 * fields, decodes actionBar and style with Gson, and asks TemplateProvider to build item view
 * models and show conditions. It goes through parseNodes again for subViews. getTemplateTitle
 * reads a node back out of a fragment's arguments.
 */
package com.privetix.universaltemplate.json;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTActionBarViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewStyle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateNodeParser {

    public static List<TemplateNode> parseNodes(JSONArray nodes) {
        // A null array gives null, not an empty list; an empty array gives an empty list.
        if (nodes == null) {
            return null;
        }
        List<TemplateNode> list = new ArrayList<>();
        for (int i = 0; i < nodes.length(); i++) {
            list.add(parseNode(nodes.optJSONObject(i)));
        }
        return list;
    }

    public static TemplateNode parseNode(JSONObject node) {
        TemplateNode subNode = new TemplateNode();
        // optString returns an empty string for a missing key, so absent fields become empty
        // strings, not null.
        subNode.setTitle(node.optString("title"));
        subNode.setTemplateContainerId(node.optString("templateContainerId"));
        subNode.setPageId(node.optString("pageId"));
        subNode.setIcon(node.optString("icon"));
        subNode.setIconSelected(node.optString("iconSelected"));
        String actionBarString = node.optString("actionBar");
        if (actionBarString != null) {
            subNode.setActionBar(new Gson().fromJson(actionBarString, UTActionBarViewModel.class));
        }
        JSONArray itemViews = node.optJSONArray("itemViews");
        if (itemViews != null) {
            // One slot per JSON entry; an entry that no producer recognises stays null, so indexes
            // match the JSON, e.g. three entries with an unknown middle one give [model, null,
            // model].
            UTViewModel[] array = new UTViewModel[itemViews.length()];
            for (int j = 0; j < itemViews.length(); j++) {
                JSONObject itemViewNode = itemViews.optJSONObject(j);
                UTViewModel viewModel = TemplateProvider.getInstance().produceViewModel(itemViewNode);
                if (viewModel != null) {
                    array[j] = viewModel;
                }
            }
            subNode.setItemViews(array);
        }
        JSONArray subViews = node.optJSONArray("subViews");
        if (subViews != null) {
            // Nested subViews are parsed the same way, one level per call.
            List<TemplateNode> list = parseNodes(subViews);
            TemplateNode[] array = new TemplateNode[list.size()];
            list.toArray(array);
            subNode.setSubViews(list.toArray(array));
        }
        String styleString = node.optString("style");
        // Style is decoded only when its string is non-empty.
        if (!TextUtils.isEmpty(styleString)) {
            subNode.setStyle(new Gson().fromJson(styleString, UTViewStyle.class));
        }
        JSONObject showDependOnObject = node.optJSONObject("showDependOn");
        if (showDependOnObject != null) {
            // Show conditions go through the producer chain like item views, so the value set may
            // be null.
            subNode.setShowDependOn(TemplateProvider.getInstance().produceShowDependOn(showDependOnObject));
        }
        return subNode;
    }

    public static String getTemplateTitle(Fragment fragment) {
        // Expects the node under the "templateNode" key of the fragment's arguments and returns
        // null when that key holds nothing.
        TemplateNode templateNode = fragment.getArguments().getParcelable("templateNode");
        if (templateNode != null) {
            return templateNode.getTitle();
        } else {
            return null;
        }
    }
}
