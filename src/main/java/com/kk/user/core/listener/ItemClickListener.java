/*
 * Callback for a list item click, giving the clicked view and its position.
 */
package com.kk.user.core.listener;

import android.view.View;

/**
 * 列表对应的点击事件
 */
public interface ItemClickListener {
    void onItemClick(View itemView, int position);
}
