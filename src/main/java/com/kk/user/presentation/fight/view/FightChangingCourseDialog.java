/*
 * A confirmation dialog with six text fields and two clickable rows. onCreate sets the layout and
 * binds the views, so every setter, including setChanginType, works only after the dialog has been
 * created, for example after show(). The stored type decides which ChangingCourseListener method
 * the changin_no_onclik row fires, and whether the details text is shown. When a listener is set,
 * a tap on either row dismisses the dialog.
 */
package com.kk.user.presentation.fight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.user.R;

/**
 * Description:确认弹窗，按类型回调预约、调整或支付
 */

public class FightChangingCourseDialog extends Dialog {
    @BindView(R.id.changin_title)
    TextView changinTitle;
    @BindView(R.id.changin_name)
    TextView changinName;
    @BindView(R.id.changin_course_name)
    TextView changinCourseName;
    @BindView(R.id.changin_date)
    TextView changinDate;
    @BindView(R.id.changin_mind)
    TextView changinMind;
    @BindView(R.id.changin_details)
    TextView changinDetails;
    @BindView(R.id.changin_yeah)
    TextView changinYeah;
    @BindView(R.id.changin_yeah_onclik)
    LinearLayout changinYeahOnclik;
    @BindView(R.id.changin_no)
    TextView changinNo;
    @BindView(R.id.changin_no_onclik)
    LinearLayout changinNoOnclik;
    private ChangingCourseListener listener;
    /**
     * Values 0, 1 and 2 select onSubscribe, onAdjustment and onPayment; the field starts at 0.
     */
    private int changinType/*弹窗类型*/;

    public FightChangingCourseDialog(@NonNull Context context) {
        super(context);
    }

    public FightChangingCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fight_changin);
        // Binding must follow setContentView; until then every view field is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.changin_yeah_onclik, R.id.changin_no_onclik})
    public void onViewClicked(View view) {
        // With no listener set, a tap returns before dismiss, so the dialog stays open.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            // The changin_yeah_onclik row fires no callback and only dismisses the dialog.
            case R.id.changin_yeah_onclik:
                break;
            case R.id.changin_no_onclik:
                // For example, type 2 calls onPayment. A type outside 0 to 2 calls nothing but
                // still dismisses.
                switch (changinType) {
                    case 0:
                        listener.onSubscribe();
                        break;
                    case 1:
                        listener.onAdjustment();
                        break;
                    case 2:
                        listener.onPayment();
                        break;
                }
                break;
        }
        dismiss();
    }


    public void setChanginTitle(String title) {
        changinTitle.setText(title);
    }

    public void setChanginName(String name) {
        changinName.setText(name);
    }

    public void setChanginCourseName(String courseName) {
        changinCourseName.setText(courseName);
    }

    public void setChanginDate(String data) {
        changinDate.setText(data);
    }

    public void setChanginMind(String mind) {
        changinMind.setText(mind);
    }

    public void setChanginDetails(String details) {
        changinDetails.setText(details);
    }

    public void setChanginYeah(String yeah) {
        changinYeah.setText(yeah);
    }

    public void setChanginNo(String no) {
        changinNo.setText(no);
    }

    public interface ChangingCourseListener {
        void onSubscribe();

        void onAdjustment();

        void onPayment();
    }

    public void setOnClickListener(ChangingCourseListener listener) {
        this.listener = listener;
    }

    /**
     * Types 0 and 1 hide the details with GONE, so it takes no space. Type 2 shows it. Any other
     * value is stored but leaves the visibility as it was.
     */
    public void setChanginType(int type) {
        this.changinType = type;
        switch (changinType) {
            case 0:
            case 1:
                changinDetails.setVisibility(View.GONE);
                break;
            case 2:
                changinDetails.setVisibility(View.VISIBLE);
                break;
        }
    }

}
