/*
 * Single-method callback contract for closing a still-running activity on request.
 */
package com.kk.user.presentation.common.gray;

public interface AliveActivityFinisher {
    void finishAliveActivity();
}
