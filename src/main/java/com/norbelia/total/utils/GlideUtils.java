/*
 * Loads images into an ImageView with Glide through one shared instance. The two setImage
 * overloads center-crop the image, fade it in and turn disk and memory caching on or off together
 * from one flag. The two loadCirPic overloads crop the image to a circle. Each call builds its own
 * RequestOptions, so options set in one call never carry into the next.
 */
package com.norbelia.total.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public final class GlideUtils {
    public static final GlideUtils INSTANCE = new GlideUtils();

    private GlideUtils() {
    }

    public final void setImage(Context context, Object imgUrl, ImageView imgId, boolean isCache) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        if (isCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.skipMemoryCache(false);
        } else {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            // With isCache false, both the disk cache and the memory cache are bypassed, so the
            // image is fetched and decoded again on every call.
            requestOptions.skipMemoryCache(true);
        }
        Glide.with(context).load(imgUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(imgId);
    }

    public final void setImage(Context context, Object imgUrl, ImageView imageId, boolean isCache, int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        // override makes Glide decode the image at width by height pixels instead of the view's
        // measured size, and centerCrop then fills that box.
        requestOptions.centerCrop().override(width, height);
        if (isCache) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.skipMemoryCache(false);
        } else {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);
        }
        Glide.with(context).load(imgUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(imageId);
    }

    public final void loadCirPic(Activity context, Object imgUrl, ImageView imageView) {
        // The signature is the current time in milliseconds, so each call gets a new cache key and
        // never reuses a cached copy of the same image.
        RequestOptions options =
                new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis()));
        // The timestamp signature goes into the default options of the request manager Glide
        // returns for this activity, and the circle crop is applied on top for this load only.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * A String argument selects this overload over the Object one, and it behaves the same way.
     */
    public final void loadCirPic(Activity context, String imgUrl, ImageView imageView) {
        RequestOptions options =
                new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
