/*
 * Lets the user place stickers on images passed in the launching Intent, then saves the edited
 * pages to temporary JPEG files and passes the resulting paths on. The images are paged in a
 * ViewPager, while a horizontal RecyclerView lists stickers loaded through StickerListPresenter;
 * tapping a sticker adds its drawable to the page now on screen. The confirm button starts a
 * three-message chain on a background HandlerThread: show a loading dialog, save every page, then
 * close the dialog and return. Results go to the event bus when opened with is_entry, and
 * otherwise to a newly started PublishTopicActivity; the activity finishes in both cases.
 */
package com.kk.user.presentation.common.sticker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.M4FileUtil;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.sticker.adapter.StickerPagerAdapter;
import com.kk.user.presentation.common.sticker.model.PhotoStickerEntity;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.presentation.common.sticker.presenter.StickerListPresenter;
import com.kk.user.presentation.common.sticker.view.StickerListView;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.ColorItemDecoration;
import com.kk.user.widget.sticker.StickerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoStickerActivity extends BaseTitleActivity implements PhotoStickerAdapter.OnPicClickListener,
        StickerListView {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;
    @BindView(R.id.rv_stickers)
    RecyclerView mRvStickers;
    private StickerPagerAdapter pagerAdapter;
    private PhotoStickerAdapter stickerAdapter;
    /**
     * Backing list shared with stickerAdapter, which clears and refills it on each addData.
     */
    private List<PhotoStickerEntity> stickers;

    /**
     * Original paths from the Intent; index i is ViewPager page i.
     */
    private ArrayList<String> imagePaths;
    /**
     * Filled only by the save step, one entry per page in page order: either a new temp file or
     * the original path.
     */
    private ArrayList<String> savedPaths;

    /**
     * Prefix for saved files, prepared by M4FileUtil with a 20 MB argument; the save step appends
     * a unique suffix.
     */
    private String tempPath;
    /**
     * Chooses event bus delivery over starting PublishTopicActivity in returnResult.
     */
    private boolean fromEntry;
    /**
     * Bound to workerThread's looper, so every message sent through it runs in
     * StickerWorkerThread.handleMessage rather than on the main thread.
     */
    private Handler handler;
    private TextView rightButton;

    private StickerWorkerThread workerThread;


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        rightButton = new TextView(this);
        rightButton.setTextColor(Color.BLACK);
        rightButton.setTextSize(14);
        rightButton.setPadding(12, 4, 12, 4);
        // Starts disabled; onEventMain enables it on event 54 and disables it again on event 53.
        rightButton.setEnabled(false);
        rightButton.setText(getString(android.R.string.ok));
        rightButton.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Message 1 starts the save chain. handler exists only when initData found images;
                // otherwise the activity has already finished.
                handler.sendEmptyMessage(1);
            }
        });

        // A single-space title leaves the bar blank, and the bar's back button takes the same path
        // as the system back key.
        return buildDefaultConfig(" ").setRightObject(new View[]{rightButton})
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new StickerListPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvStickers.setLayoutManager(layoutManager);
        stickers = new ArrayList<>();

        // Draws a 2.0-wide divider in 0xFF888888 between sticker cells.
        ColorItemDecoration colorItemDecoration = new ColorItemDecoration(this, 0,
                0xFF888888, 2.0f);
        mRvStickers.addItemDecoration(colorItemDecoration);
        // The adapter keeps the stickers list itself, so later updates go through that shared
        // list.
        stickerAdapter = new PhotoStickerAdapter(stickers);
        stickerAdapter.setOnPicClickLitener(this);
        mRvStickers.setAdapter(stickerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // images_path must hold a string list; a missing or empty one skips all setup below.
        imagePaths = getIntent().getStringArrayListExtra("images_path");
        fromEntry = getIntent().getBooleanExtra("is_entry", false);

        if (imagePaths != null && imagePaths.size() > 0) {
            savedPaths = new ArrayList<>();
            pagerAdapter = new StickerPagerAdapter(imagePaths);
            mVpImages.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current page attached.
            mVpImages.setOffscreenPageLimit(3);

            // The thread is started before getLooper so that the handler can bind to its looper;
            // getLooper waits until that looper exists.
            workerThread = new StickerWorkerThread("publish", this);
            workerThread.start();

            handler = new Handler(workerThread.getLooper(), workerThread);

            tempPath = M4FileUtil.initTempPath(20 * 1024 * 1024);

            ((StickerListPresenter) mPresenter).getStickerList();
        } else {
            // With nothing to edit, the activity returns at once as if backed out, passing
            // imagePaths unchanged.
            returnResult(true);
        }

    }

    @Override
    public void onPicClick(Drawable drawable) {
        // A null drawable is ignored, for example when the tapped sticker image has not loaded
        // yet.
        if (drawable != null) {
            // Stickers go onto whichever page the pager adapter reports as current.
            StickerView stickerView = (StickerView) pagerAdapter.getCurrentView().findViewById(R.id.pv_photo);
            stickerView.addSticker(drawable);
        }
    }

    @Override
    public void onGetPhotoStickerOk(PhotoStickerResponseEntity entity) {
        // A null or empty result leaves the sticker row as it was.
        if (entity != null && entity.stickers != null && entity.stickers.size() > 0) {
            stickerAdapter.addData(entity.stickers);
        }
    }

    @Override
    public void onGetPhotoStickerFailed(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onBackPressed() {
        // Back discards edits: returnResult(true) forwards the original imagePaths, not
        // savedPaths.
        returnResult(true);
    }

    /**
     * back picks imagePaths (originals) over savedPaths (edited). With fromEntry, event 49 carries
     * that list over the event bus; otherwise PublishTopicActivity starts with publish_media_type
     * 1 and a copy of the list under images_path.
     */
    private void returnResult(final boolean back) {
        if (fromEntry) {
            EventBus.EventMessage eventMessage = new EventBus.EventMessage(49,
                    back ? imagePaths : savedPaths);
            EventBus.getInstance().dispatchEvent(eventMessage);
        } else {
            Intent publishIntent = new Intent(this, PublishTopicActivity.class);
            publishIntent.putExtra("publish_media_type", 1);

            publishIntent.putExtra("images_path",
                    new ArrayList<String>() {
                        {
                            // Copies the chosen list into a new ArrayList for the extra.
                            addAll(back ? imagePaths : savedPaths);
                        }
                    });

            startActivity(publishIntent);
        }

        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);

        // Event 53 disables confirm and event 54 enables it; other events only reach the base
        // class.
        if (event.what == 53) {
            rightButton.setEnabled(false);
        } else if (event.what == 54) {
            rightButton.setEnabled(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photosticker;
    }

    @Override
    protected void onDestroy() {
        // workerThread is null when initData found no images; quit stops its looper, and pending
        // messages are dropped.
        if (workerThread != null) {
            workerThread.quit();
        }
        super.onDestroy();
    }

    /**
     * Runs the save steps on its own looper and holds the activity only weakly; once the activity
     * is collected, every message does nothing.
     */
    static class StickerWorkerThread extends HandlerThread implements Handler.Callback {

        private WeakReference<PhotoStickerActivity> activityRef;

        public StickerWorkerThread(String name, PhotoStickerActivity activity) {
            super(name);

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean handleMessage(Message msg) {
            final PhotoStickerActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    // Step 1 shows the dialog, then queues step 2 behind it on this same looper.
                    case 1:
                        DialogUtils.showLoadingDialog(activity, activity.getString(R.string.string_saving_image));

                        activity.handler.sendEmptyMessage(2);
                        break;
                    case 2:
                        // Visits pages in order, so savedPaths entry i always matches imagePaths
                        // entry i.
                        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
                            StickerView stickerView = (StickerView) activity.pagerAdapter.getPage(i).findViewById(R.id.pv_photo);
                            // Pages without stickers keep their original file path.
                            if (stickerView.getStickersCount() > 0) {
                                // Joins tempPath, _temp, the page index and the current millis;
                                // for example, page 2 at 1700 ms gives tempPath +
                                // "_temp21700.jpg".
                                final String path = activity.tempPath + "_temp" + i + System.currentTimeMillis() + ".jpg";
                                File file = new File(path);
                                stickerView.save(file);// 在编辑完成之后生成图片
                                // A missing or empty file counts as a failed save: the original
                                // path is used instead, and the toast is posted to the UI thread.
                                if (file.exists() && file.length() > 0) {
                                    activity.savedPaths.add(path);
                                } else {
                                    activity.savedPaths.add(activity.imagePaths.get(i));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(activity.getString(R.string.string_save_sticker_pic_failed, path));
                                        }
                                    });
                                }
                            } else {
                                activity.savedPaths.add(activity.imagePaths.get(i));
                            }
                        }

                        // Step 3 is queued only after every page has added its entry.
                        activity.handler.sendEmptyMessage(3);
                        break;
                    case 3:
                        DialogUtils.closeLoadingDialog();
                        // false makes returnResult send savedPaths.
                        activity.returnResult(false);
                        break;
                }
            }

            // Every message code is reported as handled, including unknown ones.
            return true;
        }
    }


}
