/*
 * Robolectric tests, run with native graphics so bitmap pixels are real, of CircleTransform and of
 * ImageLoader's fallbacks for an empty or null address. They check pixel colours of the circular
 * crop and the resource the ImageView ends up showing.
 */
package com.kk.common.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.kk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void circleTransformKeepsTheCentredCircleOnly() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        source.setPixel(5, 10, Color.BLUE); // left of the centre square: cropped away
        // A 40×20 source asked for at 20×20 keeps only the centre square, scaled into a circle of
        // radius 10 about (10, 10).
        Bitmap circle = new CircleTransform(RuntimeEnvironment.getApplication())
                .transform(new BitmapPoolAdapter(), source, 20, 20);
        assertEquals(20, circle.getWidth());
        assertEquals(20, circle.getHeight());
        assertEquals(Color.RED, circle.getPixel(10, 10));
        // (5, 10) lies inside the circle, so it is red there.
        assertEquals(Color.RED, circle.getPixel(5, 10));
        // Corners lie outside the circle, so they come out transparent.
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, circle.getPixel(19, 19));
    }

    @Test
    public void emptyUrlShowsTheErrorImageOrTheTransparentShape() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        // With -1 for the error resource and an empty address, the view shows
        // bg_transparent_shape. getCreatedFromResId tells which resource a drawable came from.
        ImageLoader.loadNormalImage(app, "", -1, view);
        assertEquals(R.drawable.bg_transparent_shape, shadowOf(view.getDrawable()).getCreatedFromResId());
        // A null address with a given error resource shows that resource instead.
        ImageLoader.loadCircleImage(app, null, R.drawable.ic_default_user_avatar, view, false);
        assertEquals(R.drawable.ic_default_user_avatar, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
