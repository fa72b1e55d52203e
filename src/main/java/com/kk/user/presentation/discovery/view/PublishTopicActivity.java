/*
 * Lets the user compose a post of text with one kind of media attached: up to three photos, an
 * audio clip or a video. When a meal type is passed in, the post is tied to that meal. Pickers and
 * recorders are separate screens. Their results come back through onActivityResult or bus events,
 * which set the path fields and redraw the media area through refreshMediaView. Pressing publish
 * queues numbered steps on a background HandlerThread: show a loading dialog, then compress,
 * upload and publish through the presenter. The presenter's callbacks merge uploaded pictures with
 * the meal pictures passed in at launch, close the dialog and finish the screen.
 */
package com.kk.user.presentation.discovery.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.M4FileUtil;
import com.kk.common.utils.ToastUtils;
import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.meal.MealNames;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.common.audiorecord.AudioRecordActivity;
import com.kk.user.presentation.common.audiorecord.ListenRecAudioActivity;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.presentation.discovery.presenter.TopicPublishPresenter;
import com.kk.user.presentation.discovery.adapter.PictureGridAdapter;
import com.kk.user.presentation.discovery.model.DietTempPictureEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AddPictureView;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发表话题
 */

public class PublishTopicActivity extends BaseTitleActivity implements View.OnClickListener, PublishView,
        AddPictureView.PictureViewListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.iv_add_video_or_audio)
    ImageView ivAddVideoAudio;
    /**
     * Bound to the worker thread's looper, so every publish step sent here runs off the main
     * thread in the order it was sent.
     */
    private Handler publishHandler;
    @BindView(R.id.gv_images)
    GridView gvImages;
    @BindView(R.id.apv_add_pic)
    AddPictureView apvAddPic;
    private PictureGridAdapter imageAdapter;

    private PermissionRequester permissionRequester;

    /**
     * Media mode: 0 hides the media area, 1 is photo mode and the camera choice, -1 is the picker
     * choice, 2 is video and 3 is audio; refreshMediaView treats 1 and -1 the same through
     * Math.abs.
     */
    private int mediaType = 0;
    /**
     * Backing list of the image grid adapter; it is created empty in findViews and nothing in this
     * class adds to it.
     */
    private List<String> pickedPaths;
    /**
     * Set from the intent, from bus event 16, or cleared by event 17; a non-empty path whose file
     * exists makes publish take the audio branch.
     */
    private String audioPath;
    /**
     * Length string of the recording, passed unchanged to publishAudioTopic.
     */
    private String audioLength;
    /**
     * Set from the intent, from bus event 18 or from request 200, and cleared by event 19.
     */
    private String videoPath;
    /**
     * Trimmed text captured when publish is pressed and read later by the worker thread and the
     * presenter callbacks.
     */
    private String content;
    /**
     * Local images to post. Before upload, syncDietPictures removes meal pictures from it and
     * compressAndPublish replaces the rest with compressed copies. It is null when the launch
     * intent lacks the extra, until refreshMediaView creates a list.
     */
    private ArrayList<String> imagePaths;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.iv_add_video_play)
    ImageView mIvAddVideoPlay;

    private AlertDialogFragment mediaTypeDialog;
    private View mediaTypeView;

    private PublishWorkerThread publishThread;
    /**
     * Cap on attached photos; the picker is asked only for the remaining slots.
     */
    private final int maxPictures = 3;

    /**
     * Text seen just before each edit; the word counter is computed from its length.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    //用于同步图片想的列表
    private ArrayList<DietTempPictureEntity> dietPictures;
    /**
     * -1 means the post is not tied to a meal; any other value comes from the "publish_meal_type"
     * extra and is passed to every publish and upload call.
     */
    private int mealType = -1;
    /**
     * Read by step 7: true uploads imagePaths, false uploads videoPath with a generated cover.
     */
    private boolean uploadImages = true;

    /**
     * Builds the title bar with a publish button and reads mealType from the intent as a side
     * effect.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView tvFinish = new TextView(this);
        tvFinish.setTextSize(14);
        tvFinish.setTextColor(getResources().getColor(R.color.public_text_black));
        tvFinish.setText(R.string.string_publish); // 发表
        tvFinish.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                //此处需要判断输入字数 录制视频等
                content = etContent.getText().toString().trim();
                DensityUtils.dismissSoftKeyBoard(PublishTopicActivity.this);
                // Branch order sets the priority: an audio file that exists on disk, then an
                // existing video file, then images, then plain text. A stale path whose file is
                // gone falls through to the next case.
                if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                    if (checkContentLength(content)) {
                        // Step 1 is sent before the work step so the loading dialog appears first.
                        // The audio file goes out with the topic itself, with no separate upload
                        // step.
                        publishHandler.sendEmptyMessage(1);
                        publishHandler.sendEmptyMessage(3);
                    }
                } else if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    if (checkContentLength(content)) {
                        // Makes step 7 upload the video and its cover instead of images.
                        uploadImages = false;
                        publishHandler.sendEmptyMessage(1);
                        publishHandler.sendEmptyMessage(7);
                    }
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    if (checkContentLength(content)) {
                        uploadImages = true;
                        publishHandler.sendEmptyMessage(1);
                        // Step 2 compresses first and only then queues the upload, step 7.
                        publishHandler.sendEmptyMessage(2);
                    }
                } else if (!TextUtils.isEmpty(content)) {
                    if (checkContentLength(content)) {
                        publishHandler.sendEmptyMessage(1);
                        publishHandler.sendEmptyMessage(6);
                    }
                } else {
                    // Reached only when there is no text and no media attached.
                    ToastUtils.showToast(getString(R.string.string_null_content_not_allowed));
                }
            }
        });

        // mealType is assigned only here; the meal-picture setup in initData and every publish
        // call read it.
        mealType = getIntent().getIntExtra("publish_meal_type", -1);
        String title = MealNames.getMealName(this, mealType);

        // Without a meal name the default publish title is used; otherwise the title is a fixed
        // prefix followed by the meal name.
        return buildDefaultConfig(title == null ? getString(R.string.string_publish_topic_title) : "上传" + title)
                .setRightObject(new View[]{tvFinish});
    }

    private boolean checkContentLength(String content) {
        // Limit of 140 characters on the trimmed text: 141 characters shows a toast and blocks
        // publishing, while exactly 140 passes.
        if (content.length() > 140) {
            ToastUtils.showToast(getString(R.string.string_word_than_limited));
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new TopicPublishPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Shared by the camera and video requests, which both ask for camera, microphone and
        // storage access.
        permissionRequester = new PermissionRequester(this);
        pickedPaths = new ArrayList<>();

        imageAdapter = new PictureGridAdapter(this, pickedPaths);
        gvImages.setAdapter(imageAdapter);

        apvAddPic.setOnPreviewListener(this);
        // This click lands in onClick, where no case matches, so the current mediaType decides
        // whether the existing video or audio opens or a new recording starts.
        ivAddVideoAudio.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // Remaining characters are 140 minus the captured length; for example, a
                // 100-character text shows "40字".
                int residue = 140 - lastText.length();
                tvWordCount.setText(residue + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // init intent data
        Intent intent = getIntent();
        // Default list, which the intent extra below replaces and which can be null if the extra
        // is absent.
        imagePaths = new ArrayList<>();
        if (intent != null) {
            mediaType = intent.getIntExtra("publish_media_type", 0);
            audioPath = intent.getStringExtra("audio_path");
            audioLength = intent.getStringExtra("audio_length");
            videoPath = intent.getStringExtra("video_path");
            content = intent.getStringExtra("content");
            imagePaths = intent.getStringArrayListExtra("images_path");
        }

        // Pre-fills the editor and counter; for example, a 20-character draft shows 120 remaining.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            int residue = 140 - content.length();
            tvWordCount.setText(residue + "字");
        }

        // start() must come before getLooper(). getLooper waits for the thread's looper to be
        // ready and returns null for a thread that was never started.
        publishThread = new PublishWorkerThread("publish", this);
        publishThread.start();
        publishHandler = new Handler(publishThread.getLooper(), publishThread);

        //处理饮食的临时图片
        if (mediaType == 1 && mealType != -1) {
            // For a meal post in photo mode, each non-empty incoming path becomes a meal picture
            // whose three sizes all point at that path. syncDietPictures later matches imagePaths
            // against original_pic to keep these out of the upload.
            dietPictures = new ArrayList<>();
            for (String p : imagePaths) {
                if (!TextUtils.isEmpty(p)) {
                    DietTempPictureEntity dietPicture = new DietTempPictureEntity();
                    dietPicture.pic = new PictureUnitEntity();
                    dietPicture.pic.original_pic = p;
                    dietPicture.pic.bmiddle_pic = p;
                    dietPicture.pic.thumbnail_pic = p;
                    dietPictures.add(dietPicture);
                }
            }
        }
        refreshMediaView();
    }

    @Override
    public void onPreview(int position, boolean hasPermission) {
        // Opens the photo browser over imagePaths at the tapped index in view mode, with a
        // scale-up animation from the center of the picture view.
        Intent intent = new Intent(this, PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", imagePaths);
        bundle.putInt("current", position);
        bundle.putInt("type", 15);
        bundle.putString("flag", "view");
        intent.putExtras(bundle);
        ActivityCompat.startActivityForResult(this, intent, 2,
                ActivityOptionsCompat.makeScaleUpAnimation(apvAddPic, apvAddPic.getWidth() / 2, apvAddPic.getHeight() / 2, 0, 0)
                        .toBundle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return with a non-zero mode but nothing attached, for example after a cancelled
        // picker or deleted media, the screen falls back to photo mode and redraws.
        if (mediaType != 0 && null == videoPath && null == audioPath && (null == imagePaths || imagePaths.isEmpty())) {
            mediaType = 1;
            refreshMediaView();
        }
    }

    @Override
    public void onPick() {
        // The video option is offered only for non-meal posts with nothing attached, or in photo
        // mode with an empty list. For example, a non-meal post in audio mode with a clip gets
        // false, and meal posts always get false.
        if (mealType == -1) {
            if (null == videoPath && null == audioPath && (null == imagePaths || imagePaths.isEmpty())) {
                showMediaTypeDialog(true);
            } else if (mediaType == 1) {
                showMediaTypeDialog(imagePaths.isEmpty());
            } else {
                showMediaTypeDialog(false);
            }
        } else {
            showMediaTypeDialog(false);
        }
    }

    private void showMediaTypeDialog(boolean showPhoto) {
        // The view and dialog are rebuilt on each call, and mediaTypeDialog must hold the one
        // shown because onClick dismisses it.
        mediaTypeView = View.inflate(this, R.layout.view_select_media_type, null);
        AlertDialogFragment.AlertBuilder builder = new AlertDialogFragment.AlertBuilder(this);
        builder.setView(mediaTypeView)
                .setCancelable(true)
                .create();

        mediaTypeDialog = new AlertDialogFragment(builder);

        mediaTypeView.findViewById(R.id.tv_capture_photo).setOnClickListener(this);
        mediaTypeView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        mediaTypeView.findViewById(R.id.tv_record_audio).setOnClickListener(this);
        mediaTypeView.findViewById(R.id.tv_record_video).setOnClickListener(this);
        // Only the record-video choice can be hidden; the audio choice always stays.
        if (!showPhoto) {
            mediaTypeView.findViewById(R.id.tv_record_video).setVisibility(View.GONE);
        }
        mediaTypeDialog.show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onClick(View v) {
        // Dialog choices set mediaType and close the dialog. A tap on the media thumbnail matches
        // no case and keeps the current mode.
        switch (v.getId()) {
            case R.id.tv_capture_photo:
                mediaType = 1;
                mediaTypeDialog.dismiss();
                break;
            case R.id.tv_pick_photo:
                mediaType = -1;
                mediaTypeDialog.dismiss();
                break;
            case R.id.tv_record_audio:
                mediaType = 3;
                mediaTypeDialog.dismiss();
                break;
            case R.id.tv_record_video:
                mediaType = 2;
                mediaTypeDialog.dismiss();
                break;
        }
        // Each helper acts on different modes: 1 and -1 launch the camera or picker, while 2 and 3
        // open a preview or a recorder. So for any mode at most one of the two calls does
        // anything.
        pickMediaByType(mediaType);
        openMediaPreview(v);//打开预览界面或视频预览
    }

    /**
     * 打开预览界面或视频预览
     */
    private void openMediaPreview(View v) {
        // Mode 2 with a video opens the player in edit mode; without one it requests permissions
        // and then the recorder.
        if (mediaType == 2) {
            if (!TextUtils.isEmpty(videoPath)) {
                try {
                    Intent videoIntent = new Intent(PublishTopicActivity.this, LittleVideoPlayActivity.class);
                    videoIntent.putExtra("video_path", videoPath);
                    videoIntent.putExtra("is_edit", true);
                    startActivity(videoIntent);
                } catch (Exception e) {
                    Toast.makeText(PublishTopicActivity.this, "Exception", Toast.LENGTH_SHORT).show();
                }
            } else {
                requestVideoCapture();
            }

        } else if (mediaType == 3) {
            Intent intent;
            // Mode 3 opens the listener in edit mode when a clip exists, otherwise the recorder.
            if (!TextUtils.isEmpty(audioPath)) {
                intent = new Intent(this, ListenRecAudioActivity.class);
                intent.putExtra("audio_path", audioPath);
                intent.putExtra("is_edit", true);
            } else {
                intent = new Intent(this, AudioRecordActivity.class);
            }
            startActivity(intent);
        }
    }


    private void pickMediaByType(int mediaType) {
        if (mediaType == 1) {
            requestPicturePick();
        }
        else if(mediaType == -1) {
            //选择并编辑图片
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            // Asks only for free slots; for example, with one image attached the picker allows two
            // more.
            intent.setPhotoCount(maxPictures - imagePaths.size());
            intent.setShowCamera(false);
            intent.setShowGif(false);
            intent.putExtra("is_entry", true);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMain(final EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Event payloads are cast without checks. Types 16 and 18 carry a path string (16 also the
        // audio's length), 17 and 19 carry a Boolean, and 12, 13 and 49 carry a list of paths.
        if (msg.type == 16) {
            audioPath = (String) msg.data;
            audioLength = (String) msg.inviterId; // the recording's length in seconds
            refreshMediaView();
        }

        // Event 18 only sets the path; mediaType is not changed here.
        if (msg.type == 18) {
            videoPath = (String) msg.data;
            refreshMediaView();
        }

        if (msg.type == 19) {
            // A true payload means the video was removed, so the path is cleared and the screen
            // returns to photo mode.
            if ((Boolean) msg.data) {
                videoPath = null;
                mediaType = 1;
                refreshMediaView();
            }
        }

        if (msg.type == 17) {
            // Same as event 19, but for the audio clip.
            if ((Boolean) msg.data) {
                audioPath = null;
                mediaType = 1;
                refreshMediaView();
            }
        }
        if (msg.type == 12) {
            List<String> paths = (List<String>) msg.data;
            if (null != paths && paths.size() >= 0) {
                // Events 12 and 49 append to the current images, while 13 below replaces the whole
                // list; each ends by pushing the list to the picture view.
                imagePaths.addAll(paths);
            }
            apvAddPic.setPaths(imagePaths);
        }


        if (msg.type == 13) {
            List<String> paths = (List<String>) msg.data;
            if (null != paths && paths.size() >= 0) {
                imagePaths.clear();
                imagePaths.addAll(paths);
            }
            apvAddPic.setPaths(imagePaths);
        }

        if (msg.type == 49) {
            List<String> paths = (List<String>) msg.data;
            if (null != paths && paths.size() >= 0) {
                imagePaths.addAll(paths);
            }
            apvAddPic.setPaths(imagePaths);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A successful result without data carries no path, so it is ignored.
            if (null == data) {
                return;
            }
            final Intent dint = data;
            switch (requestCode) {
                // The camera result path is wrapped in a one-element list and handed to the
                // sticker editor.
                case 100: //进入美化页面
                    Intent it = new Intent(this, PhotoStickerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images_path", new ArrayList<String>() {{
                        add(dint.getStringExtra("path"));
                    }});
                    bundle.putBoolean("is_entry", true);
                    it.putExtras(bundle);
                    startActivity(it);
                    break;
                case 200:
                    // The recorder returns the new video's path, which redraws the thumbnail.
                    videoPath = data.getStringExtra("path");
                    refreshMediaView();
                    break;
            }
        } else if (resultCode == -8) {
            showMessageDialog(data.getStringExtra("path"));
        }
    }

    private void showMessageDialog(String message) {

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    private void refreshMediaView() {
        // Math.abs makes the picker mode -1 display like photo mode 1.
        switch (Math.abs(mediaType)) {
            case 0:
                apvAddPic.setVisibility(View.GONE);
                ivAddVideoAudio.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                break;
            case 1:
                apvAddPic.setVisibility(View.VISIBLE);
                ivAddVideoAudio.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                // imagePaths can be null when the launch intent had no images extra.
                if (null == imagePaths) {
                    imagePaths = new ArrayList<>();
                }
                apvAddPic.setPaths(imagePaths);
                break;
            case 3:
                apvAddPic.setVisibility(View.GONE);
                mIvAddVideoPlay.setVisibility(View.GONE);
                ivAddVideoAudio.setVisibility(View.VISIBLE);
                ivAddVideoAudio.setImageResource(R.drawable.ic_audio_record);
                break;
            case 2:
                // The micro-kind video thumbnail is cropped to a 60dp square, and
                // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap. If the file is missing
                // or no thumbnail comes back, the add icon shows and the play overlay is hidden.
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    Bitmap sbm = ThumbnailUtils.extractThumbnail(videoThumbnail, DensityUtils.dpTopx(this, 60), DensityUtils.dpTopx(this, 60), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (null != sbm) {
                        ivAddVideoAudio.setImageBitmap(sbm);
                        mIvAddVideoPlay.setImageResource(R.drawable.ic_circle_start);
                        mIvAddVideoPlay.setVisibility(View.VISIBLE);
                    } else {
                        mIvAddVideoPlay.setVisibility(View.GONE);
                        ivAddVideoAudio.setImageResource(R.drawable.ic_add_pic);
                    }
                } else {
                    mIvAddVideoPlay.setVisibility(View.GONE);
                    ivAddVideoAudio.setImageResource(R.drawable.ic_add_pic);
                }
                apvAddPic.setVisibility(View.GONE);
                ivAddVideoAudio.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 拍摄图片
     */
    private void requestPicturePick() {

        // Only when permission is granted does the camera screen open; its result returns as
        // request 100.
        permissionRequester.requestCameraMicroPhoneStorage_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                if (granted) {
                    startActivityForResult(new Intent(PublishTopicActivity.this, PicturesActivity.class), 100);

                }
            }
        });
    }

    /**
     * 录制视频
     */
    private void requestVideoCapture() {

        // Only when permission is granted does the video recorder open; its result returns as
        // request 200.
        permissionRequester.requestCameraMicroPhoneStorage_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                if (granted) {
                    startActivityForResult(new Intent(PublishTopicActivity.this, MediaActivity.class), 200);
                }
            }
        });
    }

    /**
     * 同步图片和临时图片列表
     */
    private void syncDietPictures() {
        // For meal posts, each image path matching a meal picture is removed from imagePaths and
        // its index is stored in that picture. For example, [a, n, b] with meal pictures a and b
        // leaves imagePaths as [n], with a at position 0 and b at position 2. onFileUploadOk uses
        // those positions to rebuild the original order.
        if (mealType != -1) {
            int pos = 0;
            Iterator<String> it = imagePaths.iterator();
            while (it.hasNext()) {
                String p = it.next();
                if (!TextUtils.isEmpty(p)) {
                    int size = dietPictures.size();
                    for (int i = 0; i < size; i++) {
                        if (p.equals(dietPictures.get(i).pic.original_pic)) {
                            dietPictures.get(i).position = pos;
                            it.remove();
                            break;
                        }
                    }
                }
                // Incremented for every element, including removed and empty ones, so pos is the
                // index in the list as it was before any removal.
                pos++;
            }
            Iterator<DietTempPictureEntity> its = dietPictures.iterator();
            while (its.hasNext()) {
                DietTempPictureEntity dietPicture = its.next();
                // Meal pictures whose position is still -1 matched no current image and are
                // dropped.
                if (dietPicture.position == -1) {
                    its.remove();
                }
            }
        }
    }

    /**
     * 压缩并发表
     */
    private void compressAndPublish() {
        // Runs on the worker thread as step 2 and only when at least one image is attached.
        if (null != imagePaths && imagePaths.size() >= 1) {

            Logger.i("------size:" + imagePaths.size());
            syncDietPictures();
            Logger.i("------size:" + imagePaths.size());

            if (imagePaths != null && imagePaths.size() > 0) {
                // A non-empty result replaces the images with compressed copies and queues the
                // upload. An empty result only closes the loading dialog.
                List<String> compressedPaths = BitmapUtils.compressImageList(imagePaths);
                if (compressedPaths.size() > 0) {
                    imagePaths.clear();
                    imagePaths.addAll(compressedPaths);
                    publishHandler.sendEmptyMessage(7);
                } else {
                    publishHandler.sendEmptyMessage(8);
                }
            } else {
                // Every image was a meal picture, so there is nothing to upload and the existing
                // picture entities are published directly.
                ArrayList<PictureUnitEntity> pictures = new ArrayList<>();
                for (DietTempPictureEntity dt : dietPictures) {
                    pictures.add(dt.pic);
                }
                ((TopicPublishPresenter)mPresenter).publishPictureTopic(pictures, content, mealType);
            }
        }
    }

    @Override
    public void onPublishOk(String result, String cancel) {
        ToastUtils.showToast(result);
        // Closes the loading dialog through the worker. Event 41 is sent only when the cancel
        // string is non-empty.
        publishHandler.sendEmptyMessage(8);
        if (!TextUtils.isEmpty(cancel)) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(41));
        }
        this.finish();
    }

    @Override
    public void onPublishFailed(String message) {
        publishHandler.sendEmptyMessage(8);
        ToastUtils.showToast(message);
    }

    @Override
    public void onFileUploadOk(FileUploadResponseEntity responseEntity) {
        // A non-empty video URL takes priority over pictures; a response with neither is handled
        // as a failed upload.
        if (null != responseEntity.video && !TextUtils.isEmpty(responseEntity.video.video)) {
            ((TopicPublishPresenter) mPresenter).publishVideoTopic(content, responseEntity.video, null, mealType);
        } else if (null != responseEntity.pics && responseEntity.pics.size() > 0) {
            if (mealType != -1) {
                // Inserts each meal picture at its recorded index in list order. For example,
                // uploaded [N] with a at 0 and b at 2 becomes [a, N] and then [a, N, b].
                for (DietTempPictureEntity dt : dietPictures) {
                    if (dt.position != -1) {
                        responseEntity.pics.add(dt.position, dt.pic);
                    }
                }
            }
            ((TopicPublishPresenter) mPresenter).publishPictureTopic(responseEntity.pics, content, mealType);
        } else {
            onFileUploadFailed();
        }
    }

    @Override
    public void onFileUploadFailed() {
        ToastUtils.showToast(getString(R.string.string_publish_failed));
        publishHandler.sendEmptyMessage(8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != publishHandler) {
            // Drops queued steps so none run after the screen is gone.
            publishHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive. A message that arrives after the activity is collected is consumed and does
     * nothing.
     */
    static class PublishWorkerThread extends HandlerThread implements Handler.Callback {

        private WeakReference<PublishTopicActivity> activityRef;


        public PublishWorkerThread(String name, PublishTopicActivity activity) {
            super(name);
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public boolean handleMessage(Message message) {
            PublishTopicActivity activity = activityRef.get();
            if (activity == null) {
                return true;
            }
            // Message codes: 1 shows the loading dialog, 2 compresses and then uploads, 3 publishes audio, 6
            // publishes text, 7 uploads the files, and 8 closes the dialog.
            switch (message.what) {
                case 1:
                    DialogUtils.showLoadingDialog(activity, activity.getString(R.string.string_publishing_topic));
                    break;

                case 3: //音频话题：音频文件随话题一起发出
                    ((TopicPublishPresenter) activity.mPresenter).publishAudioTopic(activity.content, activity.audioPath, activity.audioLength, activity.mealType);
                    break;

                case 6: //文字话题
                    ((TopicPublishPresenter) activity.mPresenter).publishTextTopic(activity.content, activity.mealType);
                    break;

                case 7: //上传图片或视频文件

                    if (activity.uploadImages) {
                        ((TopicPublishPresenter) activity.mPresenter).uploadFile(activity.imagePaths, null, null);
                    } else {
                        // A cover image is generated from the video file and uploaded together
                        // with it.
                        String cover = M4FileUtil.createVideoThumb(activity.videoPath);
                        ((TopicPublishPresenter) activity.mPresenter).uploadFile(null, activity.videoPath, cover);
                    }
                    break;

                case 2: //压缩图片后上传
                    // compressAndPublish queues step 7 or step 8 itself, depending on the
                    // compression result.
                    activity.compressAndPublish();
                    break;
                case 8:
                    DialogUtils.closeLoadingDialog();
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
