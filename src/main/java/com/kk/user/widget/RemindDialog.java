/*
 * An activity shown with a transparent dialog theme. initData fills its whole content from the
 * extras of the intent that started it. The caller learns the outcome only from the activity
 * result: confirm returns RESULT_OK, while cancel finishes without setting a result.
 */
package com.kk.user.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;

/**
 * 预约提醒（弹框样式的页面），按 extra "type"：
 * book_timeout 只显示 reason，点"知道了"关闭；book_remind / book_change 显示要预约（调整到）的门店与时间、
 * 调课时的原课程和 show_msg，确认后以 RESULT_OK 与 "result"=1 返回，need_pay 时确认按钮为"去支付"。
 */
public class RemindDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate sets up the window, or the dialog style
        // would not apply.
        setTheme(R.style.CustomDialogTransparent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_remind;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView content = (TextView) findViewById(R.id.tv_content);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        View cancel = findViewById(R.id.tv_cancel);
        // Any other type, including a missing one, takes the booking branch.
        if ("book_timeout".equals(type)) {
            title.setText("提示");
            content.setText(intent.getStringExtra("reason"));
            confirm.setText("知道了");
            cancel.setVisibility(View.GONE);
        } else {
            // For book_change the text opens with the old gym and time, a blank line and 调整为,
            // followed by the new booking; otherwise it opens with 门店.
            boolean change = "book_change".equals(type);
            StringBuilder text = new StringBuilder();
            if (change) {
                text.append("原课程：").append(intent.getStringExtra("old_gym")).append("\n")
                        .append(intent.getStringExtra("old_time")).append("\n\n调整为：");
            } else {
                text.append("门店：");
            }
            text.append(intent.getStringExtra("book_gym")).append("\n").append(intent.getStringExtra("book_date"));
            // show_msg is appended after a blank line only when it is present and not empty.
            if (!TextUtils.isEmpty(intent.getStringExtra("show_msg"))) {
                text.append("\n\n").append(intent.getStringExtra("show_msg"));
            }
            title.setText(change ? "确认调课" : "确认预约");
            content.setText(text);
            // need_pay changes only the button text; the result sent back is the same either way.
            confirm.setText(intent.getBooleanExtra("need_pay", false) ? "去支付" : "确定");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result extra is always 1, so callers tell confirm from cancel by RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("result", 1));
                finish();
            }
        });
    }
}
