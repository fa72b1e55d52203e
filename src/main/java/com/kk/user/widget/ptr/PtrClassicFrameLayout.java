/*
 * Sets up a pull-to-refresh frame with a MaterialHeader: each constructor builds the header with
 * the google_colors scheme and vertical padding, installs it as both header view and UI handler,
 * and pins the content.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.widget.ptr.header.MaterialHeader;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private MaterialHeader header;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpTopx(getContext(), 15.0F), 0, DensityUtils.dpTopx(getContext(), 10.0F));
        // The header keeps a back-reference to this frame.
        header.setPtrFrameLayout(this);

        setHeaderView(header);
        addPtrUIHandler(header);

        setPinContent(true);

    }

    public MaterialHeader getHeader() {
        return header;
    }
}
