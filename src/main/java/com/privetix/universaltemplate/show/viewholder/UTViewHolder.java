/*
 * Base holder for every template row. It inflates or wraps the item view, then in bind applies
 * what all models share: the click action and the style. When tapped, the click string is split
 * into an action and a value and handed to TemplateActionProvider. The style sets the background,
 * gravity through reflection, height and margins, with sizes given in dp and turned into pixels.
 * Subclasses override the four-argument bind and call super first, so these shared settings are in
 * place before their own content.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.aipaibase.util.ImageHelper;
import com.privetix.universaltemplate.domain.TemplateActionProvider;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.welretra.kit.net.DisplayUtils;

import java.lang.reflect.Method;

public abstract class UTViewHolder<E extends UTViewModel> extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view at construction, while bind reads itemView.getContext() each time.
     */
    protected Context context;

    public UTViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself, and
        // parent only supplies the layout params.
        this(inflater.inflate(layoutId, parent, false));
    }

    public UTViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Adapter-aware entry point. The adapter argument is dropped and the call forwards to the
     * four-argument bind.
     */
    public void bind(RecyclerView.Adapter state, E viewModel, int index, UTViewModel prev, UTViewModel next) {
        bind(viewModel, index, prev, next);
    }


    public void bind(E viewModel, int index, UTViewModel prev, UTViewModel next) {
        // 事件绑定，将事件委托给模板交互实现类处理
        if (!TextUtils.isEmpty(viewModel.getClick())) {
            // The string is split at the first "::" only: "share::a::b" gives action "share" and
            // value "a::b", while "refresh" gives action "refresh" and a null value. The split
            // runs at tap time, so it reads the model's click value as it is then.
            itemView.setOnClickListener(v -> {
                String[] temp = viewModel.getClick().split("::", 2);
                String action = temp[0];
                String value = null;
                if (temp.length > 1) {
                    value = temp[1];
                }
                TemplateActionProvider.getInstance().handle(itemView.getContext(), action, value);
            });
        } else {
            // Clears a listener left from an earlier model when this model has no click action.
            itemView.setOnClickListener(null);
        }
        // 根据Style对象设置View样式
        if (viewModel.getStyle() != null) {
            if (!TextUtils.isEmpty(viewModel.getStyle().getBackground())) {
                try {
                    // 用颜色值来设置背景颜色，例如#12341234
                    itemView.setBackgroundColor(Color.parseColor(viewModel.getStyle().getBackground()));
                } catch (Exception e) {
                    // 不是颜色值时按资源名查找资源Id来设置背景
                    int resId = ImageHelper.getDrawableId(itemView.getContext(), viewModel.getStyle().getBackground());
                    if (resId != 0) {
                        itemView.setBackgroundResource(resId);
                    }
                }
            }
            setGravity(viewModel);
            boolean needUpdateParam = false;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // A height of 0 keeps the layout's own height.
            if (viewModel.getStyle().getHeight() != 0) {
                params.height = DisplayUtils.dpToPx(viewModel.getStyle().getHeight(), itemView.getContext());
                needUpdateParam = true;
            }
            // Margins are always overwritten here, so a style value of 0 on any side becomes a
            // zero margin.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = DisplayUtils.dpToPx(viewModel.getStyle().getLeft(), itemView.getContext());
                ((ViewGroup.MarginLayoutParams) params).rightMargin = DisplayUtils.dpToPx(viewModel.getStyle().getRight(), itemView.getContext());
                ((ViewGroup.MarginLayoutParams) params).topMargin = DisplayUtils.dpToPx(viewModel.getStyle().getTop(), itemView.getContext());
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = DisplayUtils.dpToPx(viewModel.getStyle().getBottom(), itemView.getContext());
                needUpdateParam = true;
            }
            if (needUpdateParam) {
                // Setting the params again makes the view lay out with the changed height and
                // margins.
                itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * 通过反射拿到setGravity方法的真实实现，再调用setGravity方法设置view对齐方式
     */
    private void setGravity(E viewModel) {
        if (!TextUtils.isEmpty(viewModel.getStyle().getGravity())) {
            Method gravity = null;
            Class<?> clazz = itemView.getClass();
            // Walks from the item view's class up through its superclasses, stopping before
            // Object, and keeps the first class that declares setGravity(int). The break in
            // finally ends the walk as soon as a method is found.
            do {
                try {
                    gravity = clazz.getDeclaredMethod("setGravity", int.class);
                } catch (NoSuchMethodException e) {
                    // 当前类未声明该方法，继续查找父类
                } finally {
                    if (gravity != null) {
                        break;
                    }
                    clazz = clazz.getSuperclass();
                }
            } while (clazz != Object.class);
            if (gravity != null) {
                // An unknown string keeps 0, so the method is still invoked, with no gravity
                // flags.
                int value = 0;
                switch (viewModel.getStyle().getGravity()){
                    case "center":
                        value = Gravity.CENTER;
                        break;
                    case "center_horizontal":
                        value = Gravity.CENTER_HORIZONTAL;
                        break;
                    case "center_vertical":
                        value = Gravity.CENTER_VERTICAL;
                        break;
                }
                try {
                    gravity.invoke(itemView, value);
                } catch (Exception e) {
                    // 调用失败时忽略
                }
            }
        }
    }
}
