/*
 * A fragment dialog that carries its NumberPickerEntity in the arguments Bundle and reads it back
 * in onCreate. onCreateView binds the dialog_number_picker views, and initViews sets them up.
 * Close dismisses with the entity untouched. Confirm copies the wheel's item into the entity,
 * dismisses, and then calls the listener.
 */
package com.kk.user.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 单列滚轮选择框：列出 entity.mChooseList，先停在 mSelectItem 上；确认时把选中项写入
 * entity 的 mSelectItem 与 mConfirmItem（调用方持有同一个 entity），关闭后回调 OnConfirmClick。
 */
public class NumBerPickerDialog extends BaseStyledDialogFragment {

    ImageView mIvClose;
    CustomerWheelView mNumberPicker;
    TextView mTvConfirm;

    private NumberPickerEntity entity;
    private OnConfirmListener listener;
    private Unbinder unbinder;

    public interface OnConfirmListener {
        void OnConfirmClick();
    }

    public static NumBerPickerDialog createDialog(NumberPickerEntity entity) {
        NumBerPickerDialog dialog = new NumBerPickerDialog();
        Bundle args = new Bundle();
        // Stored as arguments so the entity is available again when the fragment is recreated.
        args.putParcelable("entity", entity);
        dialog.setArguments(args);
        return dialog;
    }

    public NumBerPickerDialog showDialog(FragmentManager manager, String tag) {
        // Returns this so setOnConfirmListener can be chained after showing.
        show(manager, tag);
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = getArguments().getParcelable("entity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_number_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        mNumberPicker.setOffset(1);
        mNumberPicker.setItems(entity.mChooseList);
        // The wheel is positioned only when the current item is in the list. A null list or an
        // unknown item leaves the wheel at its default position.
        if (entity.mChooseList != null && entity.mChooseList.contains(entity.mSelectItem)) {
            mNumberPicker.setSeletion(entity.mChooseList.indexOf(entity.mSelectItem));
        }
        mIvClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                entity.mSelectItem = mNumberPicker.getSeletedItem();
                // Both fields receive the same chosen item.
                entity.mConfirmItem = entity.mSelectItem;
                dismiss();
                if (listener != null) {
                    listener.OnConfirmClick();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
