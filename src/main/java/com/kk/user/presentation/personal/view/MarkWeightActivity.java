/*
 * Records the user's weight with an optional photo and sends both through WeightPublishPresenter.
 * initData loads the stored weight and opens a picker, and the picker's listener writes the chosen
 * value back into the weight field. The photo comes either from the camera screen, returned in
 * onActivityResult, or from the photo picker, returned as an event. Both routes end in
 * showSelectedImage, which sets imagePath. The confirm button publishes weight and imagePath, and
 * recordWeightSuccess hands the server reply back to the calling screen and closes this one.
 */
package com.kk.user.presentation.personal.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.DateUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.media.PicturesActivity;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.personal.profile.WeightPublishPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.ProfileDialogs;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.AlertDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：记录体重
 */
public class MarkWeightActivity extends BaseTitleActivity implements MarkWeightView{

    @BindView(R.id.iv_my_avatar_click)
    ImageView mIvMyAvatarClick;
    @BindView(R.id.iv_my_avatar)
    ImageView mIvMyAvatar;
    @BindView(R.id.iv_delete_pic)
    ImageView mIvDeletePic;
    @BindView(R.id.ll_weight_select)
    LinearLayout mLlWeightSelect;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    /**
     * Only a starting value; initData replaces it with the stored profile weight before the picker
     * is shown.
     */
    private String weight = "65.0";
    /**
     * Null while no photo is chosen; showSelectedImage sets it and the delete button clears it.
     */
    private String imagePath;
    private WeightPublishPresenter presenter;
    private AlertDialogFragment avatarDialog;
    private PermissionRequester permissionHelper;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The title shows today's date formatted by DateUtils.dateFormat.
        return buildDefaultConfig(DateUtils.dateFormat.format(new Date()));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new WeightPublishPresenter(this);
    }

    /**
     * Static with a weak reference, so the picker holding this listener cannot keep a finished
     * activity alive.
     */
    private static class WeakWeightListener implements ProfileDialogs.WeightListener {

        private WeakReference<MarkWeightActivity> activityRef;

        public WeakWeightListener(MarkWeightActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWeightChanged(String weight, boolean isOk) {
            MarkWeightActivity activity = activityRef.get();
            // A callback that arrives after the activity is gone, or with isOk false, leaves the
            // current weight unchanged.
            if (activity == null || !isOk) {
                return;
            }
            activity.weight = weight;
        }
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete_pic://删掉选择头像的图片
                    // Returns the view to its empty state: placeholder shown, preview and delete
                    // button hidden.
                    mIvMyAvatarClick.setVisibility(View.VISIBLE);
                    mIvMyAvatar.setVisibility(View.GONE);
                    mIvDeletePic.setVisibility(View.GONE);
                    imagePath = null;
                    break;
                case R.id.btn_confirm:

                    DialogUtils.showLoadingDialog(MarkWeightActivity.this, getString(R.string.recording_weight));
                    // TextUtils.isEmpty covers both null and "", so publishWeight receives either
                    // a real path or null, never an empty string.
                    if (TextUtils.isEmpty(imagePath)) {
                        presenter.publishWeight(weight, null);
                    } else {
                        presenter.publishWeight(weight, imagePath);
                    }
                    break;
                case R.id.iv_my_avatar_click://点击图片
                    showAvatarDialog();
                    break;
            }
        }
    };

    @Override
    protected void findViews() {
        super.findViews();
        // The cast holds because getPresenter returns a WeightPublishPresenter; the confirm click
        // reads this field.
        presenter = (WeightPublishPresenter) mPresenter;

        mBtnConfirm.setOnClickListener(clickListener);
        mIvMyAvatarClick.setOnClickListener(clickListener);
        mIvDeletePic.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        super.initData();
        weight = UserProfileManager.getWeight();
        showWeightPicker();
    }

    @Override
    public void showWeightTip() {

    }

    private void showWeightPicker() {
        // The picker starts from the current weight and reports changes through the weak listener
        // above.
        ProfileDialogs.editWeight2(this, mLlWeightSelect, weight, 0, 25, 143, new WeakWeightListener(this));
    }


    private void openPictures() {
        // Created on first use and reused for later requests.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }
        // The picture screen opens only when the permission request passes; request code 1 is what
        // onActivityResult checks for.
        permissionHelper.requestCameraStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isPass) {
                if (isPass) {
                    Intent intent = new Intent(MarkWeightActivity.this, PicturesActivity.class);
                    if (intent != null) {
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showToast(getString(R.string.string_operation_failed));
                    }
                }
            }
        });
    }

    /**
     * 显示选择头像的Dialog
     */
    private void showAvatarDialog() {
        // Built once and reused. Item 0 takes a photo through the permission check; item 1 opens
        // the single-photo picker without camera or GIFs.
        if (avatarDialog == null) {
            avatarDialog = new AlertDialogFragment(null, null, new String[]{getString(R.string.string_capture_photo),
                    getString(R.string.string_select_photo)}, null, null, true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    super.onItemClick(dialog, which);
                    switch (which) {
                        case 0:
                            openPictures();
                            break;
                        case 1:
                            PhotoPickerIntent intent = new PhotoPickerIntent(MarkWeightActivity.this);
                            intent.setPhotoCount(1);
                            intent.setShowCamera(false);
                            intent.setShowGif(false);
                            intent.putExtra("isSelectPicture", true);
                            // Started without a request code, so this choice does not come back
                            // through onActivityResult.
                            startActivity(intent);
                            break;
                    }
                }
            });
        }

        avatarDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1 is the picture screen opened in openPictures; its single path is
            // wrapped in a one-element list so showSelectedImage can be reused.
            if (requestCode == 1) {
                String extra = data.getExtras().getString("path");
                if (!TextUtils.isEmpty(extra)) {
                    ArrayList<String> list = new ArrayList<String>() {
                        {
                            add(extra);
                        }
                    };
                    showSelectedImage(list);
                }
            }
        } else if (resultCode == -8) {
            showMessage(data.getStringExtra("path"));
        }
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    @Override
    public void recordWeightSuccess(ResponseMarkWeightEntity data) {
        Intent weightIntent = new Intent();
        // The caller receives the server reply under "mark_weight" together with RESULT_OK.
        weightIntent.putExtra("mark_weight", data);
        setResult(RESULT_OK, weightIntent);
        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.type) {
            case 12:
                // Events of type 12 carry a list of picked paths; a null or empty list is ignored.
                List<String> list = (List<String>) message.data;
                if (list != null && list.size() > 0) {
                    showSelectedImage(list);
                }
                break;
        }
    }

    /**
     * 相册选择照片之后展示
     */
    private void showSelectedImage(List<String> list) {
        if (imagePath != null) {
            imagePath = null;
        }
        // Only the first path is used, so the list must hold at least one element; both callers
        // check this.
        imagePath = list.get(0);
        mIvMyAvatarClick.setVisibility(View.GONE);
        mIvMyAvatar.setImageBitmap(BitmapUtils.compressImage(imagePath, 800, 400, 100, 100));
        mIvMyAvatar.setVisibility(View.VISIBLE);
        // Showing the delete button lets the choice be undone, which returns the view to its
        // placeholder state.
        mIvDeletePic.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_weight;
    }

}
