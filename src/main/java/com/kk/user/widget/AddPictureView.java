/*
 * Shows up to three picked pictures as equal square thumbnails in one row, followed by an add cell
 * while there is room. setPaths rebuilds every child, so each call replaces the whole row. Clicks
 * go to the listener and are dropped while none is set. onMeasure and onLayout share cellSize, so
 * sizing and placement agree.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

import java.util.List;

/**
 * One row of square picture cells for a post: a thumbnail per picked path, then an add cell while
 * fewer than three pictures are held. A thumbnail tap asks the listener to preview that picture;
 * the add cell asks it to pick more.
 */
public class AddPictureView extends ViewGroup {

    /**
     * Caps both the number of thumbnails shown and the number of columns the width is split into.
     */
    private static final int MAX = 3;
    private final int gap;
    private PictureViewListener listener;

    public interface PictureViewListener {
        void onPreview(int position, boolean hasPermission);

        void onPick();
    }

    public AddPictureView(Context context) {
        this(context, null);
    }

    public AddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtils.dpTopx(context, 8);
        // Builds the initial row with only the add cell.
        setPaths(null);
    }

    public void setOnPreviewListener(PictureViewListener listener) {
        this.listener = listener;
    }

    public void setPaths(List<String> paths) {
        removeAllViews();
        // Paths past the third are ignored, and null counts as no pictures.
        int count = paths == null ? 0 : Math.min(MAX, paths.size());
        for (int i = 0; i < count; i++) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // hasPermission is always passed as true from here.
                        listener.onPreview(position, true);
                    }
                }
            });
            addView(cell);
            ImageLoader.loadCenterCrop(getContext(), paths.get(i), -1, cell);
        }
        // With three thumbnails the add cell is left out, so there are never more than three
        // children.
        if (count < MAX) {
            ImageView add = new ImageView(getContext());
            add.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            add.setImageResource(R.drawable.ic_add_pic);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPick();
                    }
                }
            });
            addView(add);
        }
    }

    private int cellSize(int width) {
        // Splits the inner width into three cells with two gaps. For example, width 1080, no
        // padding and a gap of 24 give (1080 - 48) / 3 = 344.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (MAX - 1)) / MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Height is one cell plus vertical padding; the height spec is ignored.
        setMeasuredDimension(width, cell + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Children sit left to right at a stride of one cell plus the gap, all on one row.
            int left = getPaddingLeft() + i * (cell + gap);
            getChildAt(i).layout(left, getPaddingTop(), left + cell, getPaddingTop() + cell);
        }
    }
}
