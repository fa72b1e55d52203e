/*
 * Shows a single tip image and closes the screen when it is tapped. findViews must run before
 * initData, which attaches the tap listener to the image it found.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.ImageView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;

public class EquipTipActivity extends BaseActivity {

    private ImageView ivEquipTip;

    @Override
    protected void findViews() {
        super.findViews();
        ivEquipTip=(ImageView)findViewById(R.id.iv_equip_tip);
    }

    @Override
    protected void initData() {
        super.initData();
        ivEquipTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_equip_tip;
    }
}
