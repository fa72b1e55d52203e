/*
 * Reserves space after each row except the adapter's last item in getItemOffsets, and paints a
 * solid rectangle into that space in onDraw, along the list's main direction. The colour argument
 * is resolved once in the constructor, either from resources or as a raw ARGB value. orientation
 * is compared only with LinearLayoutManager.VERTICAL, so any other value gives lines to the right
 * of each row.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: a line of one colour after every row but the last, below it in a vertical list
 * (LinearLayoutManager.VERTICAL) and right of it in a horizontal one.
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * The line thickness in px. It may be fractional, in which case the reserved gap is rounded
     * up.
     */
    private final float size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A 1px light grey line. */
    public ColorItemDecoration(Context context, int orientation) {
        this(context, orientation, 0xFFE5E5E5, 1);
    }

    /** color is a colour resource (an R.color id or android.R.color id) or an ARGB value; size in px. */
    public ColorItemDecoration(Context context, int orientation, int color, float size) {
        this.orientation = orientation;
        this.size = size;
        // resource ids belong to the framework (0x01) or the app (0x7f) package
        int pkg = color >>> 24;
        int argb = color;
        if (pkg == 0x01 || pkg == 0x7f) {
            try {
                argb = ContextCompat.getColor(context, color);
            } catch (Resources.NotFoundException e) {
                // not a colour resource, so an ARGB value with that alpha: kept as it is
            }
        }
        paint.setColor(argb);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Compares against the adapter's item count rather than the visible children, so only the
        // final item of the data goes without a line.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: size 1.5 reserves 2px after each row, and the last row reserves 0.
        int space = isLast(view, parent) ? 0 : (int) Math.ceil(size);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding translationY keeps the line with its row while item animations move the
                // row.
                float top = child.getBottom() + child.getTranslationY();
                // The line spans the child's own left and right edges, not the RecyclerView's full
                // width.
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                float left = child.getRight() + child.getTranslationX();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
