/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, height, pulse and
 * region, with user id, weight and BMI shown read-only. refreshAllItem reads every value from
 * UserProfileManager, and changes go out through the ProfilePresenter held in mPresenter, whose
 * uploadSuccess callback re-runs refreshAllItem. Picker dialogs report back through
 * onWeelPickerSelected, keyed by the request-code fields. Region choices and picked image paths
 * arrive as event-bus messages, and camera and crop results arrive in onActivityResult. For the
 * avatar, the user takes a photo or picks one, the system crop screen opens through startIntent,
 * and the result is uploaded; startIntent must run before request 500 returns, because it sets
 * imageUri and imagePath.
 */
package com.kk.user.presentation.me.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.LogUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.media.PicturesActivity;
import com.kk.preview.recording.MediaFiles;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.PickerDialogs;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Implements the picker callback, the latest-report view and the avatar-upload view, so the
 * dialogs and both presenters call back into this screen.
 */
public class MyInformationActivity extends BaseTitleActivity implements PickerDialogs.PickerCallback, LatestReportView, AvatarUploadView {

    private ImageView avatarView;
    private View userIdItem;
    private View nicknameItem;
    private View bodyReportItem;
    private View sexItem;
    private View birthItem;
    private View heightItem;
    private View weightItem;
    private View bmiItem;
    private View pulseItem;
    private View regionItem;
    private PermissionRequester permissionHelper;
    private AlertDialogFragment actionDialog;
    /**
     * A second presenter, separate from mPresenter, used only by the body-report item to fetch the
     * latest report.
     */
    private com.kk.user.presentation.me.presenter.ProfilePresenter latestReportPresenter = new com.kk.user.presentation.me.presenter.ProfilePresenter(this);
    /**
     * Destination of the crop output, set by startIntent and later read by the request-500 handler
     * and deleteTempFile; it stays null until a crop has been started.
     */
    private Uri imageUri;
    private LinearLayout avatarLayout;

    /**
     * These codes are passed to PickerDialogs as the picker type and matched again in
     * onWeelPickerSelected, so each must stay distinct.
     */
    private final int sexRequestCode = 100;
    private final int heightRequestCode = 101;
    private final int weightRequestCode = 102;
    private final int pulseRequestCode = 103;
    private final int birthRequestCode = 104;
    private final int nicknameRequestCode = 105;
    /**
     * Filesystem path of the crop output, set only from Android N on; there imageUri is a
     * FileProvider content URI, whose path is not a file path, so the upload uses this field
     * instead.
     */
    public String imagePath;


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_information));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills every item's value text from the stored profile as soon as the screen's data is
        // initialised.
        refreshAllItem();
    }

    @Override
    protected void findViews() {
        super.findViews();
        permissionHelper = new PermissionRequester(this);
        avatarLayout = findViewById(R.id.ll_avatar);
        avatarView = findViewById(R.id.iv_avatar);
        userIdItem = findViewById(R.id.item_user_id);
        nicknameItem = findViewById(R.id.item_nickname);
        bodyReportItem = findViewById(R.id.item_body_report);
        sexItem = findViewById(R.id.item_sex);
        birthItem = findViewById(R.id.item_birth);
        heightItem = findViewById(R.id.item_height);
        weightItem = findViewById(R.id.item_weight);
        bmiItem = findViewById(R.id.item_bmi);
        pulseItem = findViewById(R.id.item_pulse);
        regionItem = findViewById(R.id.item_region);
        // These three items get no click listener below, so their arrow icon is hidden; INVISIBLE
        // keeps the row layout the same as the clickable rows.
        weightItem.findViewById(R.id.iv_right_icon).setVisibility(View.INVISIBLE);
        userIdItem.findViewById(R.id.iv_right_icon).setVisibility(View.INVISIBLE);
        bmiItem.findViewById(R.id.iv_right_icon).setVisibility(View.INVISIBLE);
        //设置标题文字内容
        ((TextView) userIdItem.findViewById(R.id.tv_label)).setText(R.string.string_user_id);
        ((TextView) nicknameItem.findViewById(R.id.tv_label)).setText(R.string.string_nickname);
        ((TextView) bodyReportItem.findViewById(R.id.tv_label)).setText(R.string.string_body_report);
        ((TextView) sexItem.findViewById(R.id.tv_label)).setText(R.string.string_sex);
        ((TextView) birthItem.findViewById(R.id.tv_label)).setText(R.string.string_birth);
        ((TextView) heightItem.findViewById(R.id.tv_label)).setText(R.string.string_height);
        ((TextView) weightItem.findViewById(R.id.tv_label)).setText(R.string.string_weight);
        ((TextView) bmiItem.findViewById(R.id.tv_label)).setText(R.string.string_bmi);
        ((TextView) pulseItem.findViewById(R.id.tv_label)).setText(R.string.string_pulse);
        ((TextView) regionItem.findViewById(R.id.tv_label)).setText(R.string.string_region);
        // Tapping the avatar row or the image itself opens the same capture/select dialog.
        avatarLayout.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        nicknameItem.setOnClickListener(clickListener);
        bodyReportItem.setOnClickListener(clickListener);
        sexItem.setOnClickListener(clickListener);
        birthItem.setOnClickListener(clickListener);
        heightItem.setOnClickListener(clickListener);
        pulseItem.setOnClickListener(clickListener);
        regionItem.setOnClickListener(clickListener);

    }

    @Override
    protected BasePresenter2 getPresenter() {
        // The rest of the class casts mPresenter to this ProfilePresenter type to call the upload
        // and update methods.
        return new ProfilePresenter(this);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Event 12 carries a list of image paths, and only the first one is used; a null or empty
        // list is ignored.
        if (event.code == 12) {
            final List<String> paths = (List<String>) event.data;
            if (paths != null && paths.size() > 0) {
                // Below Android N the image goes through the crop screen first; from N on, the
                // first path is uploaded directly without cropping.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    startIntent(paths.get(0));
                } else {
                    ((ProfilePresenter) mPresenter).uploadUserAvatar(paths.get(0));
                }
            }

        }
        // Event 23 carries the region as one string; an empty string is ignored.
        if (event.code == 23) {
            String region = (String) event.data;
            if (TextUtils.isEmpty(region)) {
                return;
            } else {
                // The pipe must be escaped because split takes a regex. For example,
                // "Guangdong|Shenzhen" gives province "Guangdong" and city "Shenzhen", and no
                // request is sent when both already match the stored profile.
                String[] split = region.split("\\|");
                if (!TextUtils.isEmpty(UserProfileManager.getProvince()) &&
                        !TextUtils.isEmpty(UserProfileManager.getCity()) &&
                        UserProfileManager.getProvince().equals(split[0]) && UserProfileManager.getCity().equals(split[1])) {
                    return;
                }
                if (split.length > 0) {
                    ((ProfilePresenter) mPresenter).updateRegion(split[0], split[1]);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here, except the custom result code -8, which is
        // handled below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 comes from openCamera; the returned "path" extra is sent to the crop
                // screen when it is not empty.
                case 1:
                    Bundle bundle = data.getExtras();
                    String path = bundle.getString("path");
                    if (!TextUtils.isEmpty(path)) {
                        startIntent(path);
                    }
                    break;
                // Request 500 is the crop screen started by startIntent; the output at imageUri is
                // checked before it is uploaded.
                case 500: {
                    if (imageUri != null) {
                        if ((!imageUri.getPath().isEmpty())) {
                            // An output that does not decode as a bitmap stops the upload
                            // entirely.
                            if (!checkImageValid(imageUri)) {
                                return;
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ((ProfilePresenter) mPresenter).uploadUserAvatar(imageUri.getPath());
                            } else {
                                ((ProfilePresenter) mPresenter).uploadUserAvatar(imagePath);
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        } else if (resultCode == -8) {
            showMessageDialog(data.getStringExtra("path"));
        }
    }

    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * Returns true only when the URI opens and decodes to a bitmap; a missing file is logged and
     * returns false.
     */
    private boolean checkImageValid(Uri uri) {
        Bitmap resizeBmp = null;
        try {
            resizeBmp = BitmapFactory.decodeStream(
                    getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (resizeBmp == null)
            return false;
        // The bitmap is only needed for the check, so its memory is released at once.
        resizeBmp.recycle();
        return true;
    }

    @Override
    public void onWeelPickerSelected(int type, String... params) {
        // Logs the picker type and the first value, or an empty string when no value came back.
        LogUtils.info("------type:" + type + "----" + (params.length > 0 ? params[0] : ""));
        // No value, or an empty first value, means nothing is sent.
        if (params.length <= 0) {
            return;
        }
        if (TextUtils.isEmpty(params[0])) return;
        switch (type) {
            // Each case sends an update only when the picked value differs from the stored one, so
            // re-confirming the current value costs no request.
            case sexRequestCode:
                if (!UserProfileManager.getSex().equals(params[0])) {
                    ((ProfilePresenter) mPresenter).updateSex(params[0]);
                }
                break;
            case heightRequestCode:   //身高
                if (!UserProfileManager.getHeight().equals(params[0])) {
                    ((ProfilePresenter) mPresenter).uploadHeight(params[0]);
                }
                break;
            case pulseRequestCode:
                // When no pulse is stored yet, the value is uploaded without comparing; isEmpty
                // also covers null, so equals is never called on a missing value.
                if (TextUtils.isEmpty(UserProfileManager.getPulse())) {
                    ((ProfilePresenter) mPresenter).uploadPulse(params[0]);
                    return;
                }
                if (!UserProfileManager.getPulse().equals(params[0])) {
                    ((ProfilePresenter) mPresenter).uploadPulse(params[0]);
                }
                break;
            case birthRequestCode:
                if (TextUtils.isEmpty(UserProfileManager.getBirthday())) {
                    ((ProfilePresenter) mPresenter).uploadBirth(params[0]);
                    return;
                }
                if (!UserProfileManager.getBirthday().equals(params[0])) {
                    ((ProfilePresenter) mPresenter).uploadBirth(params[0]);
                }

                break;
            case nicknameRequestCode:
                if (TextUtils.isEmpty(UserProfileManager.getName())) {
                    ((ProfilePresenter) mPresenter).updateNickName(params[0]);
                    return;
                }
                if (!UserProfileManager.getName().equals(params[0])) {
                    ((ProfilePresenter) mPresenter).updateNickName(params[0]);
                }
                break;
        }


    }

    /**
     * Routes each clickable row by its view id to a picker dialog, the report fetch, or the region
     * screen.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_avatar:
                case R.id.iv_avatar:
                    showAvatarDialog();
                    break;
                case R.id.item_nickname:
                    PickerDialogs.showNicknamePicker(MyInformationActivity.this, nicknameRequestCode, MyInformationActivity.this);
                    break;
                case R.id.item_body_report:
                    // Rebuilds the report presenter if it has been cleared, before requesting the
                    // latest report.
                    if (latestReportPresenter == null) {
                        latestReportPresenter = new com.kk.user.presentation.me.presenter.ProfilePresenter(MyInformationActivity.this);
                    }
                    // The class implements LatestReportView, whose onGetReportOk opens or refuses
                    // the report.
                    latestReportPresenter.getLastReport(0);
                    break;
                case R.id.item_sex:
                    PickerDialogs.showSexPicker(MyInformationActivity.this, sexRequestCode, MyInformationActivity.this);
                    break;
                case R.id.item_birth:
                    PickerDialogs.showBirthPicker(MyInformationActivity.this, birthRequestCode, UserProfileManager.getBirthday(), MyInformationActivity.this);
                    break;
                case R.id.item_height:   //身高
                    // Passes 100 and 250 as the range bounds and the stored height as the starting
                    // value.
                    PickerDialogs.showHeightPicker(MyInformationActivity.this, heightRequestCode, 100, 250, UserProfileManager.getHeight(), MyInformationActivity.this);
                    break;
                case R.id.item_pulse:
                    // Pulse uses the bounds 50 and 81 and starts from the stored pulse.
                    PickerDialogs.showPulsePicker(MyInformationActivity.this, pulseRequestCode, 50, 81, UserProfileManager.getPulse(), MyInformationActivity.this);
                    break;
                case R.id.item_region:
                    // The region result does not come back here as an activity result; it arrives
                    // later as event 23 in onEventMain.
                    startActivity(new Intent(MyInformationActivity.this, SelectRegionActivity.class));
                    break;
            }
        }
    };

    /**
     * The dialog is built on the first tap and reused on every later tap.
     */
    private void showAvatarDialog() {
        if (actionDialog == null) {
            actionDialog = new AlertDialogFragment(null, null, new String[]{getString(R.string.string_capture_photo)
                    , getString(R.string.string_select_photo)}, null, null, true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int index) {
                    super.onItemClick(dialog, index);
                    // Item 0 is the capture-photo entry and item 1 the select-photo entry,
                    // matching the order of the string array above.
                    switch (index) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openAlbum();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        actionDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void uploadSuccess() {
        // After any successful upload, every item is re-read from UserProfileManager.
        refreshAllItem();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void refreshAllItem() {
        ((TextView) userIdItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getUserCode());
        ((TextView) nicknameItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getName());
        ((TextView) sexItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getSex());
        // Turns "1990-05-12" into "1990年05月12日"; when no birthday is stored, the previous text is
        // left as it is.
        if (UserProfileManager.getBirthday() != null) {
            ((TextView) birthItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getBirthday().replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        }
        ((TextView) heightItem.findViewById(R.id.tv_title)).setText(getString(R.string.string_height_unit, UserProfileManager.getHeight()));
        ((TextView) weightItem.findViewById(R.id.tv_title)).setText(getString(R.string.string_weight_unit, UserProfileManager.getWeight()));
        ((TextView) bmiItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getBMI());
        ((TextView) pulseItem.findViewById(R.id.tv_title)).setText(getString(R.string.string_my_pulse, UserProfileManager.getPulse()));
        ((TextView) regionItem.findViewById(R.id.tv_title)).setText(UserProfileManager.getRegion());
        ImageLoader.loadRoundCornerImage(getApplicationContext(), UserProfileManager.getAvatarUrl(), R.drawable.ic_default_user_avatar
                , DensityUtils.dpTopx(this, 2.0F), avatarView);
        // Dispatches event 24 with true after every refresh, including the first one in initData.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(24, true));
    }


    @Override
    public void refreshAvatar() {
        ImageLoader.loadRoundCornerImage(getApplicationContext(), UserProfileManager.getAvatarUrl(), R.drawable.ic_default_user_avatar
                , DensityUtils.dpTopx(this, 2.0F), avatarView);
        // Once the new avatar is shown, the crop output is no longer needed.
        deleteTempFile();
    }

    /**
     * Deletes the file at imageUri's path; it returns quietly when no crop has set imageUri.
     */
    private void deleteTempFile() {
        if (imageUri == null) {
            return;
        }
        if (imageUri.getPath() == null) {
            return;
        }
        File file = new File(imageUri.getPath());
        file.delete();

    }

    @Override
    public void showLoadingDialog(int msgId) {
        DialogUtils.showLoadingDialog(this, getString(msgId));
    }


    @Override
    public void onGetReportOk(LatestReportResponseEntity data) {
        // A null response, has_report false, or an empty page address all give the same "no
        // report" toast.
        if (data == null || !data.has_report || TextUtils.isEmpty(data.physical_report_h5)) {
            ToastUtils.showToast(getString(R.string.string_no_report));
            return;
        }
        // The report address is passed through CommonUtils.getRequest before it is opened in the
        // web view.
        KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest(data.physical_report_h5), "physical_report", "", true);

    }

    /**
     * 剪切图片，激活手机上的图片剪切程序
     *
     * @param imagePath 待裁剪图片的路径
     */
    public void startIntent(String imagePath) {
        // Uses the platform crop intent action; the result comes back as request 500.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //裁剪图片的地址
        Uri uri;
        //适应7.0以上版本读取方式所带来的应用权限问题
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below N a plain file URI is used; from N on, the input is shared through the app's
            // FileProvider authority.
            uri = Uri.fromFile(new File(imagePath));
        } else {
            //函数意义是将返回的路径编码成contentprovider可以访问的形式，其中xxx.fileprovider可在androidmanifest.xml中更改
            uri = FileProvider.getUriForFile(this, "com.kk.user.fileprovider", new File(imagePath));
        }
        intent.setDataAndType(uri, "image/*");
        // Asks for a 500 by 500 output with a 1:1 aspect ratio, so the avatar comes out square.
        int size = 500;
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        //不返回bitmap数据，裁剪结果写入output指定的uri
        intent.putExtra("return-data", false);

        intent.putExtra("noFaceDetection", true); // no face detection
        //添加权限
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The output goes to a new media file: below N as a file URI, and from N on as a
        // FileProvider URI, with its real path kept in imagePath for the later upload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.parse("file://" + MediaFiles.getOutputMediaFile(1).getPath());
        } else {
            File file = new File(MediaFiles.getOutputMediaFile(1).getPath());
            this.imagePath = file.getPath();
            imageUri = FileProvider.getUriForFile(this, "com.kk.user.fileprovider", file);
        }

        // The crop screen writes to imageUri, and the flags let it read the input and write the
        // output through the content URIs.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 500);
    }

    private void openCamera() {
        // Both the camera and album paths request camera and storage permissions first, and they
        // act only when these are granted.
        permissionHelper.requestCameraStorage_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isAuth) {
                if (isAuth) {
                    // PicturesActivity returns its file in the "path" extra under request 1, which
                    // onActivityResult then sends to the crop screen.
                    Intent intent = new Intent(MyInformationActivity.this, PicturesActivity.class);
                    if (intent != null) {
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showToast(getString(R.string.string_operation_failed));
                    }
                }
            }
        });
    }

    private void openAlbum() {
        permissionHelper.requestCameraStorage_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isAuth) {
                if (isAuth) {
                    // Opens the picker for a single still image, with no camera entry and no GIFs;
                    // it is started without a request code, so no result comes back through
                    // onActivityResult.
                    PhotoPickerIntent intent = new PhotoPickerIntent(MyInformationActivity.this);
                    intent.setPhotoCount(1);
                    intent.setShowCamera(false);
                    intent.setShowGif(false);
                    intent.putExtra("isSelectPicture", true);
                    startActivity(intent);
                }
            }
        });
    }


}
