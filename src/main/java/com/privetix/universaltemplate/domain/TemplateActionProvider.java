/*
 * Process-wide dispatcher for template actions: handle passes the page id and data to every
 * registered action, the most recently added first. The action from ActivityComponents is added at
 * construction, so it runs last. More actions are appended with addTemplateActionProducer.
 */
package com.privetix.universaltemplate.domain;

import android.content.Context;

import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.manager.ITemplateAction;

import java.util.ArrayList;
import java.util.List;

public class TemplateActionProvider implements ITemplateAction {
    private List<ITemplateAction> templateActionList = new ArrayList<>();

    private TemplateActionProvider() {
        templateActionList.add(ActivityComponents.getComponent().getTemplateAction());
    }

    public static TemplateActionProvider getInstance() {
        return Holder.templateActionProvider;
    }

    @Override
    public void handle(Context context, String pageId, String data) {
        // Every action runs; none can stop the ones after it.
        for (int i = templateActionList.size() - 1; i >= 0; i--) {
            templateActionList.get(i).handle(context, pageId, data);
        }
    }

    public void addTemplateActionProducer(ITemplateAction templateAction) {
        templateActionList.add(templateAction);
    }

    private boolean removeTemplateActionProducer(ITemplateAction templateAction) {
        return templateActionList.remove(templateAction);
    }

    private static class Holder {

        /**
         * Created on the first getInstance call through the holder class's static initialization.
         */
        static TemplateActionProvider templateActionProvider = new TemplateActionProvider();
    }
}
