/*
 * Single entry point that resolves fragments, view models, view holders, show conditions and
 * action-bar resources from a stack of template producers. The default producer from
 * ActivityComponents sits at the bottom. Producers added later are asked first, and the first
 * non-null object or non-zero resource id wins, so a custom producer can override the default for
 * the types it handles. Template registrations for containers, views, action bars and menus go
 * only to the default producer, so they apply only when no later producer answers first.
 */
package com.privetix.universaltemplate.domain;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.manager.ITemplateProducer;
import com.privetix.universaltemplate.domain.manager.impl.TemplateProducer;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTShowDependOn;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.show.viewholder.UTViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 集合所有资源提供者，用于获取一切资源的入口
 */
public class TemplateProvider implements ITemplateProducer {
    private List<ITemplateProducer> templateProducerList = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so defaultProducer is already set when
     * it becomes the first list entry.
     */
    private TemplateProducer defaultProducer = ActivityComponents.getComponent().getTemplateProducer();

    private TemplateProvider() {
        templateProducerList.add(defaultProducer);
    }

    public static TemplateProvider getInstance() {
        return Holder.templateProvider;
    }

    @Override
    public Fragment produceFragment(Context context, TemplateNode templateNode) {
        Fragment fragment = null;
        // Searches from newest to oldest; if every producer returns null, the result is null.
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            fragment = templateProducerList.get(i).produceFragment(context, templateNode);
            if (fragment != null) {
                break;
            }
        }
        return fragment;
    }

    @Override
    public UTShowDependOn produceShowDependOn(JSONObject jsonObject) {
        UTShowDependOn utShowDependOn = null;
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            utShowDependOn = templateProducerList.get(i).produceShowDependOn(jsonObject);
            if (utShowDependOn != null) {
                break;
            }
        }
        return utShowDependOn;
    }

    @Override
    public UTViewHolder produceViewHolder(ViewGroup parent, int viewType) {
        UTViewHolder utViewHolder = null;
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            utViewHolder = templateProducerList.get(i).produceViewHolder(parent, viewType);
            if (utViewHolder != null) {
                break;
            }
        }
        return utViewHolder;
    }

    @Override
    public UTViewModel produceViewModel(JSONObject jsonObject) {
        UTViewModel utViewModel = null;
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            utViewModel = templateProducerList.get(i).produceViewModel(jsonObject);
            if (utViewModel != null) {
                break;
            }
        }
        return utViewModel;
    }

    /**
     * Span size is fixed here and not asked of producers: "half" gives 1, and any other type,
     * including null or empty, gives 2.
     */
    public int getSpanSizeByType(String type) {
        int size = 2;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "full":
                default:
                    size = 2;
                    break;
                case "half":
                    size = 1;
                    break;
            }
        }
        return size;
    }

    @Override
    public int getActionBarCustomViewResIdByType(String type) {
        // Zero means no resource, so a producer returning 0 lets the next older one answer; if
        // none has one, 0 is returned.
        int resId = 0;
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            resId = templateProducerList.get(i).getActionBarCustomViewResIdByType(type);
            if (resId != 0) {
                break;
            }
        }
        return resId;
    }

    @Override
    public int getActionBarMenuResIdByType(String type) {
        int resId = 0;
        for (int i = templateProducerList.size() - 1; i >= 0; i--) {
            resId = templateProducerList.get(i).getActionBarMenuResIdByType(type);
            if (resId != 0) {
                break;
            }
        }
        return resId;
    }

    public void addTemplateProducer(ITemplateProducer templateProducer) {
        // Appended at the end, so it is asked before every producer already present.
        templateProducerList.add(templateProducer);
    }

    private boolean removeTemplateProducer(ITemplateProducer templateProducer) {
        return templateProducerList.remove(templateProducer);
    }

    public void addContainerTemplate(String templateContainerId,
                                     String title) {
        // Delegates to the default producer only; producers added through addTemplateProducer do
        // not receive these registrations.
        defaultProducer.addContainerTemplate(templateContainerId, title);
    }

    public void removeContainerTemplate(String templateContainerId) {
        defaultProducer.removeContainerTemplate(templateContainerId);
    }

    public <TV, TH> void addViewTemplate(String model, Class<TV> viewModelClass,
                                         Class<TH> viewHolderClass, @LayoutRes int layoutResId) {
        defaultProducer.addViewTemplate(model, viewModelClass, viewHolderClass, layoutResId);
    }

    public void removeViewTemplate(String model) {
        defaultProducer.removeViewTemplate(model);
    }

    public void addCustomActionBarTemplate(String type, @LayoutRes int layoutResId) {
        defaultProducer.addCustomActionBarTemplate(type, layoutResId);
    }

    public void removeCustomActionBarTemplate(String type) {
        defaultProducer.removeCustomActionBarTemplate(type);
    }

    public void addActionBarMenuTemplate(String type, @LayoutRes int menuResId) {
        defaultProducer.addActionBarMenuTemplate(type, menuResId);
    }

    public void removeActionBarMenuTemplate(String type) {
        defaultProducer.removeActionBarMenuTemplate(type);
    }

    private static class Holder {

        /**
         * Built on the first getInstance call through holder-class initialization, which is also
         * when the constructor's ActivityComponents.getComponent call runs.
         */
        static TemplateProvider templateProvider = new TemplateProvider();
    }
}
