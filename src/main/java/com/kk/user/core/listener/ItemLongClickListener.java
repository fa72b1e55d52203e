/*
 * Callback for a list item long press, with its view and position.
 */
package com.kk.user.core.listener;

import android.view.View;

/**
 * 列表对应的长按事件
 */

public interface ItemLongClickListener {
    void onItemLongClick(View itemView, int position);
}
