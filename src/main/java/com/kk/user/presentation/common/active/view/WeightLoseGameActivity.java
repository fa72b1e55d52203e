/*
 * Screen for the weight-loss contest: it loads the page content, then the sign-up state, and
 * renders the header, sign-up area, middle layout and bottom images only after both succeed. The
 * presenter reports back through the WeightLoseGameView callbacks, and the middle layout calls
 * back here to sign up, buy courses, browse a photo or replace one. Replacing a photo records the
 * slot in picIndex, offers camera or gallery, and uploads the chosen path with the termId from the
 * latest state or sign-up reply. A failed load shows the net-error panel, whose refresh button
 * restarts the missing step.
 */
package com.kk.user.presentation.common.active.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.media.PicturesActivity;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus.EventMessage;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;
import com.kk.user.presentation.common.active.weightlose.WeightLoseGamePresenter;
import com.kk.user.presentation.common.active.widget.WeightLoseGameMiddleLayout;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ActionCallback;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class WeightLoseGameActivity extends BaseTitleActivity implements WeightLoseGameView, WeightLoseGameMiddleLayout.WeightLoseGameListener {
    /**
     * Starts the screen with a bare intent; no extras are needed because all data is fetched in
     * initData.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, WeightLoseGameActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mLLBottom;

    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.layout_middle)
    WeightLoseGameMiddleLayout mMiddleLayout;
    @BindView(R.id.tv_sign_tip)
    TextView mTvSignTip;
    @BindView(R.id.tv_active_rule)
    TextView mTvActiveRule;
    @BindView(R.id.ll_sign_area)
    LinearLayout mLlSignArea;
    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    private WeightLoseGamePresenter gamePresenter;

    private PermissionRequester permissionHelper;

    /**
     * Page content from getRes; it stays null until that call succeeds, and the refresh button
     * checks it to choose which request to repeat.
     */
    private WeightLoseResResEntity weightLoseRes;

    /**
     * Photo slot being replaced, set by changePic: 1 means the before photo and 2 the after photo
     * in uploadPic. It is read again when the upload reply arrives, so its value at that moment
     * decides which slot shows the result.
     */
    public int picIndex;

    /**
     * Term from the latest sign-up state or sign-up reply; it is sent with every upload and is
     * null until one of them succeeds.
     */
    private String termId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera screen launched by openCamera; its path extra is uploaded
        // unless it is empty.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Bundle b = data.getExtras();
                String path = b.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    uploadPic(path);
                }
            }

        } else if (resultCode == -8) {
            String path = data.getStringExtra("path");
            showMessageDialog(path);
        }
    }

    @Override
    public void onEventMain(EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event code 12 carries a list of picked paths; only the first is uploaded, and a null or
        // empty list is ignored.
        if (eventMessage.code == 12) {
            List<String> data = (List<String>) eventMessage.data;
            if (data != null && data.size() > 0) {
                uploadPic(data.get(0));
            }
        }
    }

    private void showMessageDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * Puts the path into the slot named by picIndex and leaves the other one null. For example,
     * picIndex 2 with path p sends upLoadGamePic(null, p, termId); any other picIndex sends both
     * as null.
     */
    private void uploadPic(String path) {
        String before = null, after = null;
        switch (picIndex) {
            case 1:
                before = path;
                break;
            case 2:
                after = path;
                break;
        }
        gamePresenter.upLoadGamePic(before, after, termId);
    }

    /**
     * Chooser dialog, built on first use and shown again for later changes.
     */
    private AlertDialogFragment picDialog;

    @Override
    public void browsePhoto(String path) {
        // An empty path opens nothing; a single path is wrapped in a one-item list for the
        // browser.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        ArrayList<String> data = new ArrayList<>();
        data.add(path);
        PhotoBrowseActivity.startActivity(this, data);
    }

    @Override
    public void changePic(int index) {
        // The slot must be stored before the chooser opens, because uploadPic and
        // uploadGamePicSuccess read it once a photo comes back.
        picIndex = index;
        showPicChooser();
    }

    @Override
    public void courseLess() {
        // Default tip, replaced by the server's surplusCourseTip when the page content has a
        // non-empty one.
        String tip = "剩余课程不足12节，不能参与本次减肥大赛哦~\n立即去购课后再来报名吧。";
        if (weightLoseRes != null && !TextUtils.isEmpty(weightLoseRes.surplusCourseTip)) {
            tip = weightLoseRes.surplusCourseTip;
        }
        // Only the right button is overridden, and it leads to goBuyCourse.
        NormalDialog.with(this).setTitle("剩余课程不足").setCancel("忍痛放弃").setConfirm("立即购课").setContent(tip).setOnclickListener(new ActionCallback() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                goBuyCourse();
            }
        }).create().show();
    }

    private void showPicChooser() {
        if (picDialog == null) {
            picDialog = new AlertDialogFragment(null, null, new String[]{
                    getString(R.string.string_capture_photo), getString(R.string.string_select_photo)}, null,
                    null, true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    super.onItemClick(dialog, which);
                    // Item 0 is the capture entry and item 1 the select entry, matching the order
                    // of the strings above.
                    switch (which) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            // Gallery picker limited to one photo, with no camera tile and no
                            // GIFs; it is started without a request code, so its choice does not
                            // return through onActivityResult.
                            PhotoPickerIntent intent = new PhotoPickerIntent(WeightLoseGameActivity.this);
                            intent.setPhotoCount(1);
                            intent.setShowCamera(false);
                            intent.setShowGif(false);
                            intent.putExtra("isSelectPicture", true);
                            WeightLoseGameActivity.this.startActivity(intent);
                            break;
                    }
                }
            });
        }
        picDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void openCamera() {
        // Created lazily in case openCamera runs before initData has made one.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(this);
        }

        // The camera screen opens only when every requested permission is granted; a denial does
        // nothing here.
        permissionHelper.requestCameraStorage_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean allGranted) {
                if (allGranted) {
                    Intent intent = new Intent(WeightLoseGameActivity.this, PicturesActivity.class);
                    if (intent != null) {
                        // Request code 1 is what onActivityResult matches before it uploads the
                        // photo.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showToast(getString(R.string.string_operation_failed));
                    }
                }
            }
        });
    }

    @Override
    public void goBuyCourse() {
        CourseDetailActivity.startCourseDetailActivity(this, 1);

    }

    @Override
    public void goSignUp() {
        // A successful reply arrives in signUpSuccess.
        gamePresenter.signUp();
    }

    /**
     * Share button for the title bar; it stays hidden until the sign-up state loads with share
     * data, and any load failure hides it again.
     */
    private ImageView shareIcon;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {

        // The icon is built here so the load callbacks can toggle it; they rely on this method
        // having run before any reply arrives.
        shareIcon = new ImageView(this);
        shareIcon.setImageResource(R.drawable.ic_share_blank);
        shareIcon.setVisibility(View.GONE);
        shareIcon.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                share();
            }
        });
        // The back arrow goes through onBackPressed so the presenter is destroyed first.
        return buildDefaultConfig("").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setRightObject(new View[]{shareIcon});
    }

    private void share() {
        // Does nothing until page content with share data has loaded.
        if(weightLoseRes == null || weightLoseRes.share == null) return;
        final ShareEntity share = weightLoseRes.share;
        CommonUtils.gotoShare(mRlParent, share.share_title, share.share_text, share.share_url, 11);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // Returns a new presenter on each call; initData later casts mPresenter to this type to
        // reach its contest methods.
        return new WeightLoseGamePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_lose_game;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRefresh.setOnClickListener(clickListener);
        mTvActiveRule.setOnClickListener(clickListener);
        mMiddleLayout.setListener(this);
        // The cast works only if mPresenter is a WeightLoseGamePresenter, such as the one
        // getPresenter returns.
        gamePresenter = (WeightLoseGamePresenter) mPresenter;
        // Starts the load chain, since getLoseWeightResSuccess goes on to ask for the sign-up
        // state.
        gamePresenter.getRes();
        permissionHelper = new PermissionRequester(this);
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch (view.getId()) {
                case R.id.tv_refresh:
                    // Without page content the whole chain is retried; with it, only the sign-up
                    // state is fetched again.
                    if (weightLoseRes == null) {
                        gamePresenter.getRes();
                    } else {
                        gamePresenter.querySignUpState();
                    }

                    break;
                case R.id.tv_active_rule:
                    // With no page content or an empty rule URL, the tap is ignored.
                    if (weightLoseRes == null || TextUtils.isEmpty(weightLoseRes.activeRuleUrl)) return;

                    KKWebViewActivity.startWebViewActivity(WeightLoseGameActivity.this, weightLoseRes.activeRuleUrl, "weight_lose_game");
                    break;
            }
        }
    };

    @Override
    public void getLoseWeightResSuccess(ResponseWeightLoseGameResEntity response) {
        // The content is stored but not shown yet; rendering waits for the sign-up state so that
        // both are present together.
        weightLoseRes = response.res;
        gamePresenter.querySignUpState();
    }

    @Override
    public void getLoseWeightResFail(String tip) {
        // An empty tip falls back to the protocol-error string, the error panel appears and the
        // share icon is hidden.
        if (TextUtils.isEmpty(tip))
            tip = getString(R.string.http_hint_net_protocol_error);
        ToastUtils.showToast(tip);
        mLlNetError.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.GONE);
    }

    @Override
    public void querySignUpStateFail(String tip) {
        // Handled like a failed content load, but weightLoseRes is kept, so refresh retries only
        // the state query.
        if (TextUtils.isEmpty(tip))
            tip = getString(R.string.http_hint_net_protocol_error);
        ToastUtils.showToast(tip);
        mLlNetError.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.GONE);
    }


    @Override
    public void querySignUpStateSuccess(ResponseWeightLoseGameSignUpStateEntity response) {
        // A state without page content cannot be rendered, so the error panel stays up as the way
        // to retry.
        if (weightLoseRes == null) {
            mLlNetError.setVisibility(View.VISIBLE);
            return;
        }

        // The share icon shows only when the content has share data.
        if(weightLoseRes.share != null){
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }

        // A null title or apply text becomes an empty string before it reaches the views.
        mToolbar.setToolbarTitle(weightLoseRes.title == null ? "" : weightLoseRes.title);
        mLlSignArea.setVisibility(View.VISIBLE);
        mTvSignTip.setText(weightLoseRes.applyStr == null ? "" : weightLoseRes.applyStr);
        final WeightLoseSignUpResEntity signUpItem = response.res;
        // termId is kept so that later uploads are tagged with this term.
        termId = signUpItem.termId;
        // The middle layout receives the status, the page content and the sign-up data.
        mMiddleLayout.setData(signUpItem.status, weightLoseRes, signUpItem);
        ImageLoader.loadFullWidthImage(this, weightLoseRes.topPic, -1, mIvTop);

        // Old bottom images are cleared first so that a refresh does not stack a second copy; a
        // null bottomPics list yields no images.
        mLLBottom.removeAllViews();
        List<String> picList = weightLoseRes.bottomPics == null ? new ArrayList<String>() : weightLoseRes.bottomPics;
        Logger.e(picList.size() + "---");
        for (String bottomPic : picList) {
            ImageView iv = new ImageView(this);
            ImageLoader.loadFullWidthImage(this, bottomPic, -1, iv);
            mLLBottom.addView(iv);
        }
        // The error panel is hidden last, after everything has been rendered.
        mLlNetError.setVisibility(View.GONE);
    }

    //报名成功
    @Override
    public void signUpSuccess(ResponseWeightLoseGameSignUpEntity responseEntity) {
        // A reply without res is shown as a data error and leaves termId unchanged.
        if (responseEntity.res == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            return;
        }
        // The new termId replaces the one from the state query, so later uploads use this term.
        termId = responseEntity.res.termId;
        mMiddleLayout.signUpSuccess(responseEntity.res);
    }

    @Override
    public void uploadGamePicSuccess(ResponseWeightLoseGameUploadPicEntity responseEntity) {
        // A null res is ignored. Otherwise the full-size headimgurl, not the thumbnail, goes to
        // the slot held in picIndex when the reply arrives.
        if (responseEntity.res == null) {
            return;
        }
        mMiddleLayout.setPic(responseEntity.res.headimgurl, picIndex);
    }

    @Override
    public void showLoading(String msg) {
        // An empty message falls back to the default loading text.
        DialogUtils.showLoadingDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.string_loading) : msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the middle layout and drops the reference so it is not touched after destroy.
        if (mMiddleLayout != null) {
            mMiddleLayout.onDestroy();
            mMiddleLayout = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (gamePresenter != null) {
            // The presenter is destroyed before leaving, both for the system back key and for the
            // title-bar arrow.
            gamePresenter.destroy();
        }
        super.onBackPressed();
    }
}
