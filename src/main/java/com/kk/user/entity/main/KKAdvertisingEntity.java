/*
 * Wraps a list of JumpEntity items in one public field that the constructor sets.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.JumpEntity;

import java.util.List;

public class KKAdvertisingEntity {
    public List<JumpEntity> Advertising;

    public KKAdvertisingEntity(List<JumpEntity> advertising) {
        Advertising = advertising;
    }
}
