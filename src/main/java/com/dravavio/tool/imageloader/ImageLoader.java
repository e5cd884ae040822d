package com.dravavio.tool.imageloader;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/** Loads images into views with Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Gives Glide its disk cache: the setting's dir and size in bytes. */
    public static void setLoaderSetting(LoaderSetting setting) {
        Context context = ActivityThread.currentApplication();
        Glide.init(context, new GlideBuilder()
                .setDiskCache(new DiskLruCacheFactory(setting.getCachePath(), setting.getCacheSize())));
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, 0, view);
    }

    /** A missing view or a finished activity loads nothing; placeholder 0 means none. */
    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        if (view == null) return;
        if (context == null) context = view.getContext();
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(view);
    }
}
