/*
 * Lazily created singleton that wraps xUtils BitmapUtils to load images from URLs into ImageViews,
 * with placeholder and failure drawables. It is built on the application instance from TmApp. Each
 * display call first sets the loading and failure images as defaults on the shared BitmapUtils and
 * then starts the load, so those defaults stay in place until the next display call changes them.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

public class ImageLoader {

    private BitmapUtils bitmapUtils;
    private Drawable loadingDrawable;
    private Drawable failDrawable;

    private static ImageLoader instance;

    private Context context;

    private ImageLoader(Context context) {
        if (null == bitmapUtils) {
            this.context = context;
            bitmapUtils = new BitmapUtils(context);
            loadingDrawable = context.getResources().getDrawable(R.drawable.app_default_bitmap);
            failDrawable = context.getResources().getDrawable(R.drawable.app_default_bitmap);
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory per
            // decoded bitmap at the cost of alpha.
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ImageLoader getInstance() {
        if (null == instance) {
            instance = new ImageLoader(TmApp.getInstance());
        }
        return instance;
    }

    public void setScrollPauser(AbsListView parent) {
        // With these flags (pauseOnScroll false, pauseOnFling true), loading pauses only while the
        // list flings. This replaces any scroll listener already set on parent.
        parent.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
    }

    public void display(ImageView v, String url, int drawableId) {
        // The same resource serves as both the loading and the failure image, and each call
        // inflates two new Drawable objects.
        displayDrawables(v, url, context.getResources().getDrawable(drawableId), context.getResources().getDrawable(drawableId));
    }

    public void displayWithFailure(ImageView v, String url, int failId, int defaultId) {
        // Mind the order: defaultId becomes the loading image and failId the failure image,
        // matching displayDrawables' parameter order rather than this method's.
        displayDrawables(v, url, context.getResources().getDrawable(defaultId), context.getResources().getDrawable(failId));
    }

    public void displayDrawables(ImageView v, String url, Drawable defaultDrawable, Drawable failDrawable) {
        bitmapUtils.configDefaultLoadingImage(defaultDrawable);
        bitmapUtils.configDefaultLoadFailedImage(failDrawable);
        bitmapUtils.display(v, url);
    }
}
