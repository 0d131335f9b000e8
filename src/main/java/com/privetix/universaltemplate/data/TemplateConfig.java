/*
 * Loads the JSON template configuration from a cached file in the app's files directory, falling
 * back to the bundled asset config.json. It exposes the "frame" and "pages" arrays as node lists,
 * parsed on first access. The singleton is built on the first getInstance call and reads its
 * Context from ActivityComponents, so a component must already be set. reload replaces the
 * singleton with one that deletes the cached file first and so reads the asset. requestConfig
 * writes downloaded text to the cache path without changing the loaded config.
 */
package com.privetix.universaltemplate.data;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.json.TemplateNodeParser;
import com.welretra.kit.net.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateConfig {

    private static final String TAG = TemplateConfig.class.getSimpleName();
    private static class ConfigHolder {
        static TemplateConfig instance = new TemplateConfig();
    }

    /**
     * Set by load; also the file that requestConfig writes to.
     */
    private String configPath;
    private JSONObject config;
    private List<TemplateNode> frameNodes;
    private List<TemplateNode> pageNodes;

    private TemplateConfig() {
        load(ActivityComponents.getComponent().getContext(), false);
    }
    private TemplateConfig(boolean deleteCache) {
        load(ActivityComponents.getComponent().getContext(), deleteCache);
    }

    public static TemplateConfig getInstance() {
        return ConfigHolder.instance;
    }
    public static TemplateConfig reload() {
        return (ConfigHolder.instance = new TemplateConfig(true));
    }

    private void load(Context context, boolean deleteCache) {
        configPath = context.getFilesDir().getAbsolutePath() + "/config/config.json";
        String content = null;
        try {
            if (FileUtils.exists(configPath)) {
                // After the delete, content stays null and the asset is read below.
                if (deleteCache) {
                    FileUtils.deleteRecursively(new File(configPath));
                } else {
                    content = FileUtils.readFile(configPath);
                }
            }
            // A missing or empty cache file falls back to the bundled asset.
            if (!hasContent(content)) {
                content = FileUtils.readAsset(context, "config.json");
            }
            config = new JSONObject(content);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            config = new JSONObject();
        }
    }

    public Cancelable requestConfig(String url, final ResultCallback<Boolean> callback) {
        return ActivityComponents.getComponent().getTemplateRepository().loadText(url, new ResultCallback<String>() {
            @Override
            public void onFailure(int failType, String reason) {
                callback.onFailure(failType, reason);
            }

            @Override
            public void onSuccess(String response) {
                // Only non-empty text is saved; an empty response is reported as failure code -1
                // with a fixed message.
                if (hasContent(response)) {
                    // What gets stored is the data string taken from the response by StringMapper,
                    // not the raw response body.
                    FileUtils.writeFile(configPath, response);
                    callback.onSuccess(true);
                    return;
                }
                callback.onFailure(-1, "数据校验失败");
            }
        });
    }

    private boolean hasContent(String content) {
        return !TextUtils.isEmpty(content);
    }


    /**
     * Parsed once and cached; a null result is not cached, so the parse repeats on the next call.
     */
    public List<TemplateNode> getFrameNodes() {
        if (frameNodes != null) {
            return frameNodes;
        }
        return frameNodes = TemplateNodeParser.parseNodes(config.optJSONArray("frame"));
    }

    public List<TemplateNode> getPageNodes() {
        if (pageNodes != null) {
            return pageNodes;
        }
        return pageNodes = TemplateNodeParser.parseNodes(config.optJSONArray("pages"));
    }

    /**
     * Returns the first page node whose page id equals pageId; an empty id or a null page list
     * gives null.
     */
    public TemplateNode findPage(String pageId) {
        TemplateNode templateNode = null;
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        List<TemplateNode> nodes = getPageNodes();
        if (nodes == null) {
            return null;
        }
        for (TemplateNode node : nodes) {
            if (pageId.equals(node.getPageId())) {
                return node;
            }
        }
        return templateNode;
    }

    public JSONObject getConfig() {
        return config;
    }

}
