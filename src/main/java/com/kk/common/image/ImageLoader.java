/*
 * Thin static helpers over Glide's request builder. Each ImageView method first calls begin, which
 * ignores a null context or view and shows the default image for an empty url. It then calls
 * request, which builds a bitmap load that keeps the downloaded source on disk and uses one
 * drawable as both placeholder and error. The method then adds its own scaling or transformation
 * and target. loadNormalView builds its own drawable request instead and shows every stage as the
 * view's background, while orDefault maps errorId -1 to a transparent shape for all of them.
 */
package com.kk.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.kk.resources.net.ApiConfig;
import com.kk.user.R;

/**
 * 图片加载工具类 (Glide). Every call shows errorId while loading and on failure, or a transparent
 * shape when errorId is -1; an empty url shows that image without a load.
 */
public class ImageLoader {

    /** 加载普通图片 */
    public static void loadNormalImage(Context context, String url, int errorId, ImageView imageView) {
        if (begin(context, url, errorId, imageView)) {
            // fitCenter scales the bitmap to fit inside the view without changing its proportions.
            request(context, url, errorId, false).fitCenter().into(imageView);
        }
    }

    /**
     * 加载普通图片, then hands the shown bitmap to callback, which may be null; skipMemoryCache keeps it
     * out of the memory cache, for a caller that recycles it.
     */
    public static void loadNormalImage(Context context, String url, int errorId, ImageView imageView,
                                       boolean skipMemoryCache, final BitmapLoadCallback callback) {
        if (begin(context, url, errorId, imageView)) {
            // A custom target, so the callback runs right after super.setResource has put the
            // bitmap into the view.
            request(context, url, errorId, skipMemoryCache).fitCenter().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    if (callback != null) {
                        callback.onBitmapLoaded(resource);
                    }
                }
            });
        }
    }

    /** 加载预览图, then hands the shown bitmap to callback, which may be null. */
    public static void loadNormalPreview(Context context, String url, int errorId, ImageView imageView,
                                         boolean skipMemoryCache, BitmapCallback callback) {
        // BitmapCallback extends BitmapLoadCallback, so it passes through unchanged.
        loadNormalImage(context, url, errorId, imageView, skipMemoryCache, callback);
    }

    /** 加载圆形图片 */
    public static void loadCircleImage(Context context, String url, int errorId, ImageView imageView, boolean skipMemoryCache) {
        if (begin(context, url, errorId, imageView)) {
            // CircleTransform decides the output size from the source, so no fitCenter or
            // centerCrop is added.
            request(context, url, errorId, skipMemoryCache).transform(new CircleTransform(context)).into(imageView);
        }
    }

    /** 加载圆角图片, radius in pixels. */
    public static void loadRoundCornerImage(Context context, String url, int errorId, int radius, ImageView imageView) {
        if (begin(context, url, errorId, imageView)) {
            // The radius is part of the transform's id, so each radius is cached separately.
            request(context, url, errorId, false).transform(new RoundCornerTransform(context, radius)).into(imageView);
        }
    }

    /** 加载并裁剪填满 */
    public static void loadCenterCrop(Context context, String url, int errorId, ImageView imageView) {
        if (begin(context, url, errorId, imageView)) {
            // centerCrop scales the bitmap to cover the whole view and crops what overflows.
            request(context, url, errorId, false).centerCrop().into(imageView);
        }
    }

    /** 加载方形头像: the image cropped to fill the square view. */
    public static void loadSquareAvatar(Context context, String url, int errorId, ImageView imageView) {
        loadCenterCrop(context, url, errorId, imageView);
    }

    /** 加载通栏图片: the view keeps its width and takes the height of the image's proportions. */
    public static void loadFullWidthImage(Context context, String url, int errorId, ImageView imageView) {
        if (begin(context, url, errorId, imageView)) {
            request(context, url, errorId, false).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Before layout getWidth is 0, so the screen width stands in.
                    int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Layout params can be null before the view is placed in a layout; then only
                    // the bitmap is set.
                    if (params != null && resource != null) {
                        params.height = fullWidthHeight(width, resource.getWidth(), resource.getHeight());
                        view.setLayoutParams(params);
                    }
                    // The height is changed before the bitmap is set, so the view shows it at the
                    // new size.
                    super.setResource(resource);
                }
            });
        }
    }

    /** 加载图片, a url without a scheme being a path under the server's base url. */
    public static void loadNormalImageWithBase(Context context, String url, int errorId, ImageView imageView) {
        // Any url not starting with "http" (https included) gets the base prepended as it stands,
        // with no slash added.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && ApiConfig.getInstance().baseURl() != null) {
            url = ApiConfig.getInstance().baseURl() + url;
        }
        loadNormalImage(context, url, errorId, imageView);
    }

    /** 加载图片作为背景 */
    public static void loadNormalView(Context context, String url, int errorId, View view) {
        if (context == null || view == null) {
            return;
        }
        // For an empty url the default image becomes the background and no request is made.
        if (TextUtils.isEmpty(url)) {
            view.setBackgroundResource(orDefault(errorId));
            return;
        }
        // Loads a drawable rather than a bitmap, and the custom target routes placeholder, error
        // and result to setBackground instead of an image.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(orDefault(errorId))
                .error(orDefault(errorId)).into(new ViewTarget<View, GlideDrawable>(view) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                view.setBackground(resource);
            }
        });
    }

    /** The height that shows an imageWidth x imageHeight image across viewWidth unstretched. */
    static int fullWidthHeight(int viewWidth, int imageWidth, int imageHeight) {
        // Multiplies in float before dividing: a 1080 view and a 600x400 image give 1080*400/600 =
        // 720. A non-positive imageWidth gives 0 instead of dividing by zero.
        return imageWidth <= 0 ? 0 : Math.round((float) viewWidth * imageHeight / imageWidth);
    }

    private static int orDefault(int errorId) {
        // -1 selects the transparent shape; any other value is used as a drawable id.
        return errorId == -1 ? R.drawable.bg_transparent_shape : errorId;
    }

    /** Shows the default image for an empty url; true when a load is to start. */
    private static boolean begin(Context context, String url, int errorId, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(orDefault(errorId));
            return false;
        }
        return true;
    }

    private static BitmapRequestBuilder<String, Bitmap> request(Context context, String url, int errorId, boolean skipMemoryCache) {
        // SOURCE caches only the downloaded original, so each transformation is reapplied from it;
        // skipMemoryCache(true) keeps the decoded bitmap out of the memory cache.
        return Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(skipMemoryCache).placeholder(orDefault(errorId)).error(orDefault(errorId));
    }

    /** 圆角裁剪: centre-crops to the target size and rounds the corners. */
    private static class RoundCornerTransform extends BitmapTransformation {
        private final int radius;

        RoundCornerTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // TransformationUtils.centerCrop fills the pooled bitmap, or a new one when the pool
            // gives null, and returns the source itself when it already has the target size.
            Bitmap cropped = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(
                    pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
            // A second bitmap is needed because cropped is read through the shader while result is
            // drawn.
            Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
            // The intermediate crop goes back to the pool, or is recycled when the pool refuses
            // it; the source bitmap is never released here.
            if (cropped != toTransform && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            // Includes the radius so results with different radii get different cache keys.
            return "RoundCornerTransform" + radius;
        }
    }
}
