/*
 * Keeps stickers in two parallel lists, with a drawable and its placement matrix at the same
 * index. They are drawn in order after the photo, so later ones lie on top. A touch picks the
 * topmost sticker under the finger, moves it to the end of both lists, and edits its matrix in
 * place on each move. onDraw and save both draw through drawStickers, so the screen and the saved
 * file use the same matrices.
 */
package com.kk.user.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo with stickers laid over it. Each added sticker starts centred at a third of the view's
 * width; one finger drags the touched sticker, two fingers scale and turn it. save writes the
 * photo at its own size with the stickers where they are seen, as a JPEG.
 */
public class StickerView extends ImageView {

    private final List<Drawable> stickers = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    /**
     * The matrix of the sticker being touched, the same object the matrices list holds, or null
     * between gestures.
     */
    private Matrix active;
    /**
     * Last pointer position, two-finger distance and angle. Each is compared with the next event
     * to give one step.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        // A drawable made from the constant state has its own bounds, so setBounds below leaves
        // the caller's drawable as it was.
        Drawable sticker = state != null ? state.newDrawable(getResources()) : drawable;
        // A drawable with no intrinsic size becomes a square a third of the view wide, at least 1
        // px.
        int w = sticker.getIntrinsicWidth() > 0 ? sticker.getIntrinsicWidth() : Math.max(1, getWidth() / 3);
        int h = sticker.getIntrinsicHeight() > 0 ? sticker.getIntrinsicHeight() : w;
        sticker.setBounds(0, 0, w, h);
        Matrix matrix = new Matrix();
        // Scales the sticker to a third of the view's width and centres it. A 150 px wide sticker
        // in a 900 px view is scaled by 2 and placed 300 px from the left.
        float scale = getWidth() / 3f / w;
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        stickers.add(sticker);
        matrices.add(matrix);
        invalidate();
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /**
     * Draws the photo and its stickers into a bitmap the size of the photo; a failed write leaves
     * the file missing or empty.
     */
    public void save(File file) {
        Drawable photo = getDrawable();
        if (photo == null || photo.getIntrinsicWidth() <= 0 || photo.getIntrinsicHeight() <= 0) {
            return;
        }
        // The bitmap has the photo's intrinsic size, which is also the size of the saved JPEG.
        Bitmap bitmap = Bitmap.createBitmap(photo.getIntrinsicWidth(), photo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        photo.draw(canvas);
        // Stickers are placed in view coordinates; the inverse of the photo's matrix takes them
        // onto the photo.
        Matrix toPhoto = new Matrix();
        getImageMatrix().invert(toPhoto);
        canvas.concat(toPhoto);
        // In point order this applies before toPhoto. A view point first loses the padding, since
        // the image matrix works inside the padding, and is then mapped onto the photo.
        canvas.translate(-getPaddingLeft(), -getPaddingTop());
        drawStickers(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as a JPEG at quality 90, which keeps no alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            file.delete();
        } finally {
            // The bitmap is freed on every path out of the write.
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
    }

    private void drawStickers(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            // Each matrix is applied on a saved canvas and undone afterwards, so matrices never
            // stack from one sticker to the next.
            int save = canvas.save();
            canvas.concat(matrices.get(i));
            stickers.get(i).draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /**
     * The topmost sticker under the point is brought to the front and returned; null if none.
     */
    private Matrix stickerAt(float x, float y) {
        float[] point = new float[2];
        Matrix inverse = new Matrix();
        // Searches from the end because the last sticker is drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            point[0] = x;
            point[1] = y;
            matrices.get(i).invert(inverse);
            // The inverse takes the touch into the sticker's own bounds coordinates, so a turned
            // or scaled sticker is hit only inside its drawn rectangle.
            inverse.mapPoints(point);
            if (stickers.get(i).getBounds().contains((int) point[0], (int) point[1])) {
                // Moving the hit sticker to the end of both lists keeps them in step and draws it
                // on top from now on.
                stickers.add(stickers.remove(i));
                matrices.add(matrices.remove(i));
                return matrices.get(matrices.size() - 1);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = stickerAt(event.getX(), event.getY());
                if (active == null) {
                    // With no sticker under the finger, the gesture is left to others and this
                    // view gets none of its later events.
                    return false;
                }
                // Keeps the pager from taking the drag as a page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third finger leaves it.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (active == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2;
                    float cy = (event.getY(0) + event.getY(1)) / 2;
                    // Scales by the change in finger spread about the fingers' midpoint: a spread
                    // going from 200 to 220 px grows the sticker by 1.1. A zero spread is skipped
                    // as a divisor.
                    if (lastDistance > 0) {
                        active.postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    }
                    // Turns by the change in angle of the line between the fingers, in degrees,
                    // about the same midpoint.
                    active.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    active.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // After a two-finger step these hold the first pointer's position.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen drags on from where it is.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture; the next down picks a sticker afresh.
                active = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees of the line from pointer 0 to pointer 1. With y pointing down, a larger
        // value is clockwise on screen, the same sense postRotate uses.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
