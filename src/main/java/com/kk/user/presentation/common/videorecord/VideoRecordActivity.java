/*
 * Records a short video from the device camera while a button is held, shows a growing progress
 * bar, and passes the finished file on. A SurfaceView callback opens the camera and starts a
 * preview. Pressing the record button configures the preview and builds a MediaRecorder that
 * writes an MPEG-4 file to a temp path. Releasing the button keeps the file only if at least 2
 * seconds were recorded, then either opens the topic publishing screen or dispatches the path on
 * the EventBus; sliding up, a cancelled gesture or pausing deletes it. All camera, recorder and
 * progress state lives in fields shared by these UI-thread callbacks.
 */
package com.kk.user.presentation.common.videorecord;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.kk.common.utils.M4FileUtil;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoRecordActivity extends BaseTitleActivity implements
        MediaRecorder.OnErrorListener {

    private RecordProgress progress = new RecordProgress();// 进度条
    private final int stateIdle = 1;// 空闲状态
    private final int stateRecording = 2;// 录制
    /**
     * stop() keeps a file only when this is stateRecording, and startRecord sets that only after
     * the recorder has actually started.
     */
    private int recordState = stateIdle;// 记录目前的状态
    private Camera camera;//使用Camera（过期） MediaRecorder+SurfaceView
    private boolean previewing = false;
    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private View progressView = null;
    private TextView flipHintView = null;//上滑取消视频录制
    private MediaRecorder mediaRecorder = null;//视频录制
    private int cameraId = 0;//摄像头ID
    private String videoPath = null;//视频路径
    /**
     * Wall-clock milliseconds at which recording began, against which stop() measures the length;
     * it starts at -1 and is set only on a successful start.
     */
    private Long startTime = -1l;
    /**
     * Handler used to tick the progress bar every 100 ms on the activity's thread.
     */
    private Handler handler = new Handler();
    /**
     * Read from the "from" intent extra in initData; the value 12 routes the result to
     * PublishTopicActivity, and any other value sends it on the EventBus.
     */
    private int from = 0;//视频来源
    /**
     * Used to throttle the camera switch button; -1 means no switch has happened yet.
     */
    private long lastSwitchTime = -1L;//上一次视频切换时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_record_video));
    }

    @Override
    public void findViews() {
        super.findViews();
        // Must run before any progress update, since setProgress scales the bar by this width.
        progress.measureDisplayWidth();
        surfaceView = (SurfaceView) findViewById(R.id.sv_record_video);
        progressView = findViewById(R.id.v_record_video_progress);
        flipHintView = (TextView) findViewById(R.id.tv_flip_hint);
        findViewById(R.id.iv_record_video_start).setOnTouchListener(touchListener);
        findViewById(R.id.iv_video_record_switch_camera).setOnClickListener(clickListener);
        findViewById(R.id.iv_video_record_light).setOnClickListener(clickListener);
        // This local shadows the field of the same name; the field is only filled in
        // surfaceCreated, and switchCamera and prepareRecorder read the field.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent.
            from = intent.getIntExtra("from", 0);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the recorder when the activity leaves the screen; the camera itself is released in
        // surfaceDestroyed.
        releaseRecorder();
    }


    /**
     * Closes the current camera, then opens the next id in turn, so with two cameras the id goes
     * 0, 1, 0. If opening fails, camera stays null, configurePreview returns false and a toast is
     * shown instead of a preview.
     */
    private void switchCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        int number = Camera.getNumberOfCameras();
        cameraId = (cameraId + 1) % number;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (configurePreview()) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(R.string.alert_camera_banned);
        }
    }

    /**
     * Only a configured camera and a started recorder move the state to recording and stamp
     * startTime; otherwise the state stays idle, so a later stop() just cleans up. Runtime
     * failures are turned into a full cancel through resetCamera.
     */
    public void startRecord(RecordFinishListener listener) {
        finishListener = listener;
        try {
            if (configurePreview()) {
                if (prepareRecorder()) {
                    startTime = System.currentTimeMillis();
                    recordState = stateRecording;
                }
            } else {
                ToastUtils.showToast(R.string.alert_camera_banned);
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            resetCamera();
        }
    }



    /**
     * Cancels and deletes any partial file; the second release does nothing, because
     * cancelRecording has already nulled the recorder.
     */
    public void resetCamera() {
        cancelRecording();
        releaseRecorder();
    }

    /**
     * Follows MediaRecorder's required order: unlock and attach the camera, then set sources,
     * output format, encoders, size, bitrate and file, then prepare and start. Returns false
     * without starting if no temp directory is available; if start throws, the activity is
     * finished.
     */
    private boolean prepareRecorder() throws IOException, RuntimeException {
        mediaRecorder = new MediaRecorder();//创建MediaRecorder
        mediaRecorder.reset();
        if (camera != null) {
            camera.unlock();
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());//设置显示视频
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Rotation metadata for the file is 90 degrees for camera 0 and 270 for every other id.
        if (cameraId == 0) {
            mediaRecorder.setOrientationHint(90);
        } else {
            mediaRecorder.setOrientationHint(270);
        }
        mediaRecorder.setVideoSize(640, 480);
        // 384 * 1024 = 393216 bits per second.
        mediaRecorder.setVideoEncodingBitRate(384 * 1024);
        String dir = M4FileUtil.initTempPath(-1);
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        // The name is the directory, "v", a random name and ".mp4". It is kept in videoPath so
        // that stop() can pass it on and cancelRecording can delete it.
        videoPath = dir + "v" + M4FileUtil.getRandomName() + ".mp4";
        mediaRecorder.setOutputFile(videoPath);
        mediaRecorder.prepare();//准备录制
        try {
            mediaRecorder.start();//开始录制
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getString(R.string.string_please_check_audio_record_permission));
            finish();
            System.out.print(e.getMessage());
            return false;
        }
        // The first progress tick runs 100 ms later, and progressUpdater keeps reposting until
        // stopRecorder or cancelRecording removes it.
        handler.postDelayed(progressUpdater, 100);
        progress.markStart();//记录开始时间
        return true;

    }

    /**
     * 发送
     */
    public void stop() {
        // Not recording means startRecord failed or never ran, so only cleanup is needed.
        if (recordState != stateRecording) {
            cancelRecording();
        } else if ((System.currentTimeMillis() - startTime) / 1000 < 2) {//视频长度2秒
            ToastUtils.showToast(R.string.alert_video_short);
            cancelRecording();
        } else {
            // The recorder is stopped and released before the path is handed on, so the file is
            // finalized first.
            stopRecorder();
            releaseRecorder();
            if (from == 12) {
                Intent intent = new Intent(this, PublishTopicActivity.class);
                intent.putExtra("publish_media_type", 2);
                intent.putExtra("video_path", videoPath);
                startActivity(intent);
            } else {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(18, videoPath));
            }
            finish();
        }
    }

    private void stopRecorder() {
        if (mediaRecorder != null) {//停止并释放
            // The listener is cleared first so that onError is not invoked for this recorder while
            // it is being stopped.
            mediaRecorder.setOnErrorListener(null);
            try {
                // stop() can throw, for example when it is called too soon after start; the error
                // is logged and cleanup continues.
                mediaRecorder.stop();
            } catch (IllegalStateException e) {

                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
            mediaRecorder.setPreviewDisplay(null);
        }
        // Runs even when there is no recorder, so the state and the progress ticks are always
        // reset.
        recordState = stateIdle;
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * 清除录音
     */
    void cancelRecording() {
        stopRecorder();
        releaseRecorder();
        // Deletes whatever file the last prepareRecorder named, whether recorded fully or not.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        progress.reset();
        recordState = stateIdle;
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * 释放recorder
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Nulling the field unconditionally lets this run repeatedly, as stop() and
        // cancelRecording both call it.
        mediaRecorder = null;
    }

    /**
     * 设置预览属性
     */
    private boolean configurePreview() {
        if (camera != null) {
            try {
                camera.setDisplayOrientation(90);
                Camera.Parameters params = camera.getParameters();

                int maxW = 320;
                int maxH = 240;
                List<Camera.Size> list = params.getSupportedPreviewSizes();
                int len = Integer.MAX_VALUE;
                int ww = maxW;
                int hh = maxH;
                // Picks the supported size within 320x240 that is closest by (320 - w) + (240 -
                // h). For sizes 640x480, 320x240 and 176x144, 640x480 is skipped and 320x240
                // scores 0 and wins; if no size fits, 320x240 is requested as is.
                for (int i = 0; i < list.size(); i++) {
                    int w = list.get(i).width;
                    int h = list.get(i).height;
                    if (w <= maxW && h <= maxH) {
                        if (len > maxW - w + maxH - h) {
                            len = maxW - w + maxH - h;
                            ww = w;
                            hh = h;
                        }
                    }
                }
                List<Integer> formats = params.getSupportedPreviewFormats();
                params.setPreviewSize(ww, hh);
                // Uses the first supported preview format.
                params.setPreviewFormat(formats.get(0));
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Default no-op listener; startRecord stores whichever listener it receives here.
     */
    private RecordFinishListener finishListener = new RecordFinishListener() {
        @Override
        public void onRecordFinish() {

        }
    };

    public interface RecordFinishListener {
        void onRecordFinish();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_video_record_switch_camera:
                    long thisTime = System.currentTimeMillis();
                    // Camera switches are limited to one every 2 s. The switch runs here, on the
                    // UI thread, like every other use of the camera.
                    if (thisTime - lastSwitchTime < 2 * 1000) {
                        ToastUtils.showToast(R.string.alert_frequent_switch_camera);
                        return;
                    }
                    lastSwitchTime = thisTime;
                    switchCamera();
                    break;
                default:

                    break;
            }

        }
    };

    /**
     * Reposts itself every 100 ms, so the bar grows while recording.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            progress.update();
            handler.postDelayed(progressUpdater, 100);
        }
    };

    /**
     * Inner helper that maps elapsed time to the width of progressView.
     */
    class RecordProgress {
        private long startMillis = 0;
        private int displayWidth = -1;//显示屏宽度

        /**
         * 获取显示屏宽度
         */
        void measureDisplayWidth() {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            displayWidth = display.getWidth();
        }

        void markStart() {
            startMillis = System.currentTimeMillis();
        }

        /**
         * With startMillis at 0 and millis at 100, setProgress gives displayWidth / 100, e.g. 1080
         * px becomes 10 px.
         */
        void reset() {
            startMillis = 0;
            setProgress(100L);
        }

        void update() {
            setProgress(System.currentTimeMillis());
        }

        void setProgress(long millis) {
            // full display width corresponds to 10 seconds of recording
            int startAt = (int) (((millis - startMillis) * displayWidth) / 10000L);
            // Example: displayWidth 1080 with 5000 ms elapsed gives 5000 * 1080 / 10000 = 540 px.
            // Once 10 s have passed, the width is no longer updated.
            if (startAt < displayWidth) {
                ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                layoutParams.width = startAt;
                progressView.setLayoutParams(layoutParams);
                progressView.invalidate();
            }
        }
    }

    /**
     * A touchX of -1 marks that no press gesture is active; ACTION_UP, ACTION_MOVE and onPause
     * check it.
     */
    private float touchX = 0f;//上次触摸事件X坐标
    private float touchY = 0f;//上次触摸事件Y坐标
    private long lastStopTime = -1L;//上次录制停止时间
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    long now = System.currentTimeMillis();
                    // After any stop or cancel, a new press is refused for under 3 s, because
                    // integer division makes 2999 ms count as 2. Returning false on ACTION_DOWN
                    // means the view receives no more events for that gesture.
                    if (lastStopTime >= 0 && (now - lastStopTime) / 1000 <= 2) {
                        return false;
                    }
                    touchX = event.getX();
                    touchY = event.getY();
                    flipHintView.setVisibility(View.VISIBLE);
                    startRecord(finishListener);
                    break;
                case MotionEvent.ACTION_UP:
                    // A value of -1 means a slide-up has already cancelled the gesture, so UP must
                    // not stop again.
                    if (touchX >= 0) {
                        flipHintView.setVisibility(View.INVISIBLE);
                        touchY = touchX = -1f;
                        lastStopTime = System.currentTimeMillis();
                        stop();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchX < 0) {
                        break;
                    }
                    float mX = event.getX();
                    float mY = event.getY();
                    // This is the cancel gesture: the finger moved up more than 30 px while
                    // drifting less than 15 px sideways. Down at (100, 500) and a move to (110,
                    // 460) give a drift of 10 and a rise of 40, so recording is cancelled.
                    if (Math.abs(mX - touchX) < 15 && touchY - mY > 30) {
                        flipHintView.setVisibility(View.INVISIBLE);
                        touchY = touchX = -1f;
                        lastStopTime = System.currentTimeMillis();
                        cancelRecording();
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    flipHintView.setVisibility(View.INVISIBLE);
                    touchY = touchX = -1f;
                    lastStopTime = System.currentTimeMillis();
                    cancelRecording();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels only while a press is active. touchX starts at 0, so a pause before any touch
        // also runs cancelRecording, which copes with having nothing to clean up.
        if (touchX >= 0) {
            flipHintView.setVisibility(View.INVISIBLE);
            touchX = touchY = -1f;
            cancelRecording();
        }
    }

    /**
     * 录制视频
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Stops and releases the camera, then clears the surface and recorder fields.
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    // lock() takes the camera back from the recorder before release, since
                    // prepareRecorder unlocked it.
                    camera.lock();
                    camera.release();
                    camera = null;
                }
                surfaceView = null;
                surfaceHolder = null;
                mediaRecorder = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Opens the camera with the current cameraId and binds it to the new surface; the preview
        // starts later in surfaceChanged. If opening or binding fails, the activity shows a toast
        // and finishes.
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            try {
                camera = Camera.open(cameraId);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (camera != null) {
                        camera.release();
                        ToastUtils.showToast(getString(R.string.string_obtain_camera_failed));
                        finish();
                    }
                }
            } else {
                ToastUtils.showToast(getString(R.string.string_please_check_audio_record_permission));
                finish();
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera != null) {
                // The preview is stopped before its parameters are changed, then restarted with
                // the new holder.
                if (previewing) {
                    camera.stopPreview();
                }
                if (configurePreview()) {
                    try {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                        previewing = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(R.string.alert_camera_banned);
                }
            }

        }
    };
}
