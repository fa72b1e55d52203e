/*
 * Lets the user set an avatar and a nickname as one step of a profile flow hosted by
 * PersonInfoActivity. loadData shows the stored avatar and name. Tapping the avatar opens a
 * single-photo picker whose result arrives as an event with code 12; it is shown as a small
 * preview and uploaded as a larger compressed file. Next checks the trimmed nickname and passes it
 * to the presenter, which must be set through setPersonInfoPresenter before an upload or Next can
 * happen.
 */
package com.kk.user.presentation.personal.view;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.util.List;

public class InfoOneFragment extends BaseFragment2 {

    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.iv_head)
    CircularImage mIvHead;
    private ProfilePresenter personInfoPresenter;
    /**
     * Path of the most recent compressed avatar file written for upload.
     */
    private String avatarPath;

    /**
     * Returns this so the setter can be chained when the fragment is created.
     */
    public InfoOneFragment setPersonInfoPresenter(ProfilePresenter personInfoPresenter) {
        this.personInfoPresenter = personInfoPresenter;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info_one;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The cast requires the host activity to be a PersonInfoActivity; its title content fills
        // the string's placeholder.
        return new KKAppBar.TitleViewConfig(getString(R.string.title_personal_fragment,
                ((PersonInfoActivity) getActivity()).getTitleContent()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!TextUtils.isEmpty(UserProfileManager.getAvatarUrl())) {
            ImageLoader.loadNormalImage(getActivity(), UserProfileManager.getAvatarUrl(), -1,
                    mIvHead);
        }
        if (!TextUtils.isEmpty(UserProfileManager.getName())) {
            mEtNickname.setText(UserProfileManager.getName());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mIvHead.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // One photo, with camera and GIFs off; the choice comes back through onEventMain,
                // not as an activity result.
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                intent.setPhotoCount(1);
                intent.setShowCamera(false);
                intent.setShowGif(false);
                intent.putExtra("isSelectPicture", true);
                startActivity(intent);

            }
        });
        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The empty check runs first so a blank name gets its own message before the
                // naming rules are checked.
                if (TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.nick_name_empty_hint));
                    return;
                }
                if (!PhoneUtils.checkNickName(mEtNickname.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.check_nick_name_rules_hint));
                    return;
                }


                String nickName = mEtNickname.getText().toString().trim();
                personInfoPresenter.updateNickName(nickName);
            }
        });
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        if (event.code == 12) {
            // Code 12 events are expected to carry a list of file paths; only the first path is
            // used.
            List<String> photo = (List<String>) event.data;
            if (photo != null && photo.size() > 0) {
                Bitmap bitmap = BitmapUtils.compressImage(photo.get(0), 120, 80, 100, 50);
                mIvHead.setImageBitmap(bitmap);
                // The preview and the upload come from two separate compressions of the same photo
                // with different size arguments; the preview bitmap itself is never written to
                // disk.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();


                // 压缩后的图片保存到 sdcard 的 kktemp 目录下再上传
                File right_bitmap_file = BitmapUtils.convertBitmapToFile(BitmapUtils.compressImage(photo.get(0), 800, 600, 100, 500),
                        path + File.separator + "kktemp", "~temp.jpg", 100);
                avatarPath = right_bitmap_file.getAbsolutePath();
                personInfoPresenter.uploadUserAvatar(avatarPath);
            }
        }
    }
}
