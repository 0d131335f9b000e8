/*
 * Displays and loads images through Glide for the ImageDisplayer interface. Every request starts
 * in buildRequest, which picks a Glide context and sets source disk caching, a 100 ms cross-fade
 * and the caller's DisplayOptions. displayImageWithListener then chooses a target from the view
 * type and the listener. Plain ImageViews may get animated GIFs, custom ImageView subclasses get a
 * static bitmap, and calls with listeners or non-ImageView views go through ImageLoaderHelper's
 * bitmap target. loadImage uses the application context and no view, so only the listener sees the
 * bitmap.
 */
package com.privetix.base.tools.imageloader.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.tools.imageloader.api.DisplayOptions;
import com.privetix.base.tools.imageloader.api.ImageDisplayer;
import com.privetix.base.tools.imageloader.api.ImageLoadingListener;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GlideImageLoader implements ImageDisplayer {

    private Application appContext;

    /**
     * 为 Glide 的 ViewTarget 设置全局的 tag id (once per process: Glide refuses a second call)
     */
    static {
        ViewTarget.setTagId(com.privetix.base.R.id.glide_tag);
    }

    @Inject
    public GlideImageLoader(Application appContext) {
        this.appContext = appContext;
    }

    @Override
    public void cancelDisplayTask(String uri, View imageView) {
        // Clears whatever request the view had.
        Glide.clear(imageView);
    }

    @Override
    public void displayImage(String uri, View imageView, DisplayOptions options) {
        displayImageWithListener(uri, imageView, options, null);
    }


    public void displayImageWithListener(String uri, final View view, DisplayOptions options, ImageLoadingListener listener) {
        // Falls back to the application context when the view has no context or belongs to a
        // finishing activity, so the request is not bound to an activity that is going away.
        Context context = view.getContext() != null ? view.getContext() : appContext;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            context = appContext;
        }
        DrawableTypeRequest<String> builder = buildRequest(context, uri, options);
        // Only ImageViews get GIF or custom handling; any other view goes through the helper
        // target, which sets the bitmap as the view's background.
        if (view instanceof ImageView) {
            if (listener != null) {
                // With a listener, the helper target both reports to the listener and puts the
                // bitmap on the view.
                builder.asBitmap().into(ImageLoaderHelper.createBitmapTarget(uri, options, view, listener));
            } else {
                //不是自定义的imageview，则使用Glide内部的bitmap或gif处理
                if (!isCustomView(view)) {
                    if (isGifSupported()) {
                        builder.into((ImageView) view);
                    } else {
                        //不显示gif图片
                        builder.asBitmap().into((ImageView) view);
                    }
                } else {
                    //如果是自定义的imageview，则使用Glide的asBitmap处理,不显示gif图片
                    builder.asBitmap().into(new ViewTarget<ImageView, Bitmap>((ImageView) view) {
                        // Custom subclasses receive the decoded bitmap through setImageBitmap, so
                        // their own override of that method runs.
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            //通过 setImageBitmap 交给自定义的imageview处理
                            ((ImageView) view).setImageBitmap(bitmap);
                        }
                    });
                }
            }
        } else {
            //在此处理View其他类型回调
            builder.asBitmap().into(ImageLoaderHelper.createBitmapTarget(uri, options, view, listener));
        }
    }

    /**
     * Matches on simple class name, so only exact ImageView or AppCompatImageView count as plain.
     * For example, a subclass named RoundImageView returns true, and so does a null view.
     */
    private boolean isCustomView(View view) {
        if (view == null)
            return true;
        if (view instanceof ImageView) {
            String clazzName = view.getClass().getSimpleName();
            if (ImageView.class.getSimpleName().equals(clazzName))
                return false;
            if (AppCompatImageView.class.getSimpleName().equals(clazzName))
                return false;
        }
        return true;
    }

    private DrawableTypeRequest<String> buildRequest(Context context, String uri, DisplayOptions options) {
        DrawableTypeRequest<String> builder = null;
        try {
            builder = Glide.with(context).load(uri);
        } catch (Exception e) {
            //失败时改用应用的 context 重新创建
            e.printStackTrace();
            // The retry uses the app-wide context from BaseComponents; if that load also throws,
            // the exception propagates.
            context = BaseComponents.getComponent().getContext();
        }
        if (builder == null)
            builder = Glide.with(context).load(uri);
        // SOURCE caches the original downloaded data rather than resized results; 100 is the
        // cross-fade duration in milliseconds.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade(100);

        if (options != null)
            ImageLoaderHelper.applyOptions(context, builder, options);
        return builder;
    }

    @Override
    public void loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        DrawableTypeRequest<String> builder = buildRequest(appContext, uri, options);
        if (options != null) {
            ImageLoaderHelper.applyOptions(appContext, builder, options);
        }
        builder.asBitmap().into(ImageLoaderHelper.createBitmapTarget(uri, options, null, listener));
    }

    private boolean isGifSupported() {
        // Reads the support_gif flag from the shared app cache and defaults to true when it was
        // never stored.
        return BaseComponents.getComponent().getAppCache().getOrDefault("support_gif", true);
    }

}
