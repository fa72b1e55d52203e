/*
 * Gives empty defaults for both dialog buttons, so a subclass overrides only the one it needs.
 */
package com.kk.user.widget;

/**
 * Button callbacks of NormalDialog: left is the cancel button, right the confirm button.
 * Callers override only the sides they handle.
 */
public abstract class ActionCallback {

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
