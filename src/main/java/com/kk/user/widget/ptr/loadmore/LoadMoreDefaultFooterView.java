/*
 * Builds a list footer in code: a vertical layout whose single centred row holds a small spinner
 * and a line of text. onLoading and onLoadFinish switch between the spinner with loading text and
 * the idle text.
 */
package com.kk.user.widget.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;

/**
 * 列表底部的加载更多: a spinner and a line of text in the row R.id.layout_load_more, whose height
 * the list's adapter sets (at least getViewHeight()).
 */
public class LoadMoreDefaultFooterView extends LinearLayout {

    private final int viewHeight;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreDefaultFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // RecyclerView.LayoutParams lets the view serve directly as a list item. It wraps its
        // content, so its height is that of the row.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewHeight = DensityUtils.dpTopx(context, 50);
        LinearLayout row = new LinearLayout(context);
        row.setId(R.id.layout_load_more);
        row.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(0xFF999999);
        textView.setPadding(DensityUtils.dpTopx(context, 8), 0, 0, 0);
        row.addView(progressBar);
        row.addView(textView);
        // The row is fixed at viewHeight, from 50 dp.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight));
        // Starts idle, with the spinner hidden and the text offering more.
        onLoadFinish(true);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void onLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.string_loading);
    }

    /** hasMore: the next page can be had by scrolling to here; else the list is at its end. */
    public void onLoadFinish(boolean hasMore) {
        // GONE rather than INVISIBLE lets the row centre the text on its own.
        progressBar.setVisibility(View.GONE);
        textView.setText(hasMore ? "上拉加载更多" : "没有更多了");
    }
}
