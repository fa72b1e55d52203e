/*
 * Runs a full-screen course player that keeps the screen on. A BusinessPlayer drives playback and
 * calls back into this activity through UPlayer and Function.Buffer to update the action countdown
 * dialog, the progress widgets, the calorie and time labels and which buttons are visible. The
 * pause dialog and the countdown dialog report the user's choices back through
 * PlayerControlListener. Before the player is built, any saved play record for the current course
 * and user is loaded from EquipDatabase, and on destroy the record's sharing data and calories are
 * written back. When the course is left, only the seconds and calories beyond the record's stored
 * values are reported, and the isActive and isMusicMode flags carry the pause state across onPause
 * and onResume.
 */
package com.kk.user.presentation.course.online.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DateUtils;
import com.kk.database.EquipDatabase;
import com.kk.database.model.CourseData;
import com.kk.player.Function;
import com.kk.player.services.BusinessPlayer;
import com.kk.player.services.UPlayer;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.sport.ble.LogUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.course.online.presenter.CoursePresenter;
import com.kk.user.widget.player.DotProgressView;
import com.kk.user.widget.player.PlayerDisplayDisc;

public class CoursePlayerActivity extends BaseActivity implements Function.Buffer, UPlayer, PlayerControlListener {
    @BindView(R.id.player_pre_tn)
    ImageView preBtn;
    @BindView(R.id.player_next_btn)
    ImageView nextBtn;
    @BindView(R.id.player_music_btn)
    ImageView playerMusicBtn;
    @BindView(R.id.player_pause_btn)
    ImageView playerPauseBtn;
    @BindView(R.id.player_kcal)
    TextView playerKcal;
    @BindView(R.id.player_time)
    TextView playerTime;
    @BindView(R.id.player_close)
    ImageView playerClose;
    @BindView(R.id.video_information)
    RelativeLayout videoInformation;
    @BindView(R.id.player_action_desc)
    TextView playerActionDesc;
    @BindView(R.id.player_help)
    LinearLayout playerHelp;

    /**
     * These two views are looked up by hand in findViews rather than by the binder, so unbind does
     * not clear them.
     */
    SurfaceView surfaceView;
    DotProgressView dotProgress;
    @BindView(R.id.palyer_rly_control)
    RelativeLayout palyerRlyControl;
    @BindView(R.id.palyer_layer)
    RelativeLayout palyerLayer;

    private ActionCountdownDialog actionDialog;
    private PausePlaybackDialog pauseDialog;
    private BusinessPlayer businessPlayer;
    private PlayerDisplayDisc progressDisc;

    /**
     * Last state applied by buttonRules; it starts at 0, which none of its cases handle, so the
     * first real state is always applied.
     */
    private int buttonState = 0;
    /**
     * Running calorie total from the player or from initDisplayer; only the part above the
     * record's stored calories is reported when the course ends.
     */
    private double kcal = 0;
    private int playedSeconds;
    /**
     * Stays true unless the help video is opened; while false, onPause releases the video instead
     * of only pausing it.
     */
    private boolean isMusicMode = true;
    /**
     * Set by actionDisplay; while false, the calorie label shows a placeholder instead of a
     * number.
     */
    private boolean isActionShown;

    /**
     * Message 0 hides the control overlay; it is posted 5000 ms after the overlay appears and is
     * removed on every overlay tap and in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (palyerLayer.getVisibility() != View.GONE) {
                    palyerLayer.setVisibility(View.GONE);
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.course_player_activity;
    }

    @Override
    protected void initWindows() {

        // Hides the status bar and keeps the screen on for the whole time this window is shown;
        // both flags are set before the base class sets up the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.initWindows();
    }

    CourseData coursePlayRecord;
    private EquipDatabase dbHelper;

    /**
     * The record key is the course name joined with the user id. When a record exists and its
     * sharing JSON is non-empty, the parsed action durations are pushed into the
     * PlayerSectionController singleton; when no record exists, coursePlayRecord is null and the
     * player is built without one.
     */
    private void loadPlayRecord() {
        dbHelper = new EquipDatabase(getApplicationContext());
        if (dbHelper.isCoursePlayRecord(KKGeneral.name + KKGeneral.kkUid)) {
            coursePlayRecord = dbHelper.queryCoursePlayRecords(KKGeneral.name + KKGeneral.kkUid);
            if (coursePlayRecord.getCourseSharing() != null && coursePlayRecord.getCourseSharing().length() > 0) {
                PlayerSectionController.getInstance().setmCourseShare(JSON.parseArray(coursePlayRecord.getCourseSharing(), CourseEncodeResponse.ActionDurationTimesBean.class));
            }
        } else {
            coursePlayRecord = null;
        }
    }

    @Override
    protected void findViews() {
        // Must run before the BusinessPlayer is built, because its constructor takes the loaded
        // record.
        loadPlayRecord();

        surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        progressDisc = (PlayerDisplayDisc) findViewById(R.id.palyer_progressbar);
        actionDialog = new ActionCountdownDialog(this, R.style.DialogTransparent);
        pauseDialog = new PausePlaybackDialog(this, R.style.DialogTransparent);
        businessPlayer = new BusinessPlayer(this, coursePlayRecord);
        // Both dialogs report user choices back to this activity through PlayerControlListener.
        pauseDialog.setIPNotify(this);
        actionDialog.setIPNotify(this);
        businessPlayer.setDisplay(surfaceView.getHolder());
        businessPlayer.setBuffer(this);
        presenter = (CoursePresenter) getPresenter();
        dotProgress = (DotProgressView) findViewById(R.id.player_progress);
        super.findViews();
    }

    private CoursePresenter presenter;

    private boolean isActive = true;// false once the activity has been paused

    @Override
    protected BasePresenter2 getPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected void onResume() {
        // Coming back after a pause opens the pause dialog instead of resuming playback directly.
        if (isActive == false) {
            showPauseDialog();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // When the help video was opened, the video is released; otherwise playback is only
        // paused, and an open pause dialog is told through onPuase.
        if (isMusicMode == false) {
            businessPlayer.videoRelease();
        } else {
            businessPlayer.pause();
            if (pauseDialog.isShowing()) {
                pauseDialog.onPuase();
            }
        }
        // call() checks this flag before it starts playback.
        isActive = false;
        super.onPause();
    }

    private String helpPath;

    @Override
    public void actionDisplay(boolean istrue, final int minute, final int second) {
        actionDialog.dismiss();
        isActionShown = istrue;
        dotProgress.setmTotalProgress(second - 1);
        dotProgress.setmNowProgress(minute);
    }


    @Override
    public void actionName(String actionName, String thumbnail_pic) {
        if (actionDialog.isShowing() == false) {
            actionDialog.show();
        }
        actionDialog.setActionName(actionName);
        playerActionDesc.setText(actionName);
        this.helpPath = thumbnail_pic;
    }

    @Override
    public void actionAduioTime(int number) {
        if (actionDialog.isShowing() == false) {
            actionDialog.show();
        }
        actionDialog.setActionAduioTime(number);
    }

    @Override
    public void actionVideoTime(int videoTime) {
        if (actionDialog.isShowing() == false) {
            actionDialog.show();
        }
        actionDialog.setActionVideoTime(videoTime);
    }

    @Override
    public void actionReady(int time) {
        if (actionDialog.isShowing() == false) {
            actionDialog.show();
        }
        actionDialog.setActionRedy(time);
    }

    @Override
    public void actionRest(int time, String newName, String oldName) {
        if (actionDialog.isShowing() == false) {
            actionDialog.show();
        }
        actionDialog.setActionRest(time,newName,oldName);

    }

    @Override
    public void refreshProgress(final int embedded, final int total) {
        // progressDisc is assigned in findViews, so calls that arrive before that are ignored.
        if (progressDisc != null) {
            progressDisc.setMax(total);
            progressDisc.setProgress(embedded);
        }

    }

    @Override
    public void actionRepose(int filmIndex) {
        actionDialog.actionRepose( filmIndex);
        LogUtil.PrintMessage("");
    }

    @Override
    public void playerClose() {
        // Takes the player's current record so the reported values match where playback stopped.
        coursePlayRecord = businessPlayer.coursePlayModel();

        Intent intent = new Intent();
        // Reports only the seconds beyond those already stored: 300 played with 120 stored gives
        // "180", and anything not above the stored value gives "0". Calories are reduced the same
        // way after truncating kcal.
        intent.putExtra("duration", (playedSeconds > coursePlayRecord.getSecond()) ? String.valueOf(playedSeconds - coursePlayRecord.getSecond()) : "0");
        intent.putExtra("sport_type", KKGeneral.mType + "");
        intent.putExtra("calorie", (((int) kcal > coursePlayRecord.getCals()) ? ((int) kcal - coursePlayRecord.getCals()) : 0) + "");
        intent.putExtra("course_code", KKGeneral.name);
        intent.putExtra("classes_id", "");
        intent.putExtra("all_aciton", coursePlayRecord.getAllSize() + "");
        intent.putExtra("current_action", coursePlayRecord.getActionIndex() + "");
        // amountKcal and amountTime carry the full totals, unlike calorie and duration.
        intent.putExtra("amountKcal", (int) kcal);
        intent.putExtra("amountTime", playedSeconds);
        intent.setClass(this, CourseShareActivity.class);
        startActivity(intent);
        // Leaves without uploading but still posts the completion topic.
        exitPlayer();
    }

    @Override
    public void runKcal(double kcal, double time) {
        // kcal is always stored, but while an action is shown the label updates only for values of
        // 1 or more; below that, the earlier text stays.
        this.kcal = kcal;
        if (isActionShown) {
            if (kcal < 1) {
                return;
            }
            playerKcal.setText((int) kcal + " kCal");
        } else {
            playerKcal.setText(" - - kCal");
        }
    }

    @Override
    public void playerTime(int time) {
        playedSeconds = time;
        String min = DateUtils.secondsToMinutes(time);
        playerTime.setText(min);
    }

    @Override
    public void displayStatus(int state) {
        switch (state) {
            case 1:
                videoInformation.setVisibility(View.VISIBLE);
                playerHelp.setVisibility(View.VISIBLE);
                playerKcal.setVisibility(View.VISIBLE);
                playerMusicBtn.setVisibility(View.VISIBLE);
                break;
            case 5:
                refreshProgress(0,0);
                playerMusicBtn.setVisibility(View.INVISIBLE);
                playerHelp.setVisibility(View.INVISIBLE);
                break;
            case 4:
                videoInformation.setVisibility(View.INVISIBLE);
                playerHelp.setVisibility(View.INVISIBLE);
                playerKcal.setVisibility(View.INVISIBLE);
                playerMusicBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void buttonRules(int state) {
        // Repeated states are skipped. State 5 hides only next and state 4 hides only previous, so
        // 5 followed by 4 leaves both hidden until state 1 shows them again.
        if (buttonState == state) {
            return;
        }
        switch (state) {
            case 1:
                if (preBtn.getVisibility() != View.VISIBLE) {
                    preBtn.setVisibility(View.VISIBLE);
                }
                if (nextBtn.getVisibility() != View.VISIBLE) {
                    nextBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (nextBtn.getVisibility() != View.GONE) {
                    nextBtn.setVisibility(View.GONE);
                }

                break;

            case 4:
                if (preBtn.getVisibility() != View.GONE) {
                    preBtn.setVisibility(View.GONE);
                }
                break;
        }
        buttonState = state;
    }

    @Override
    public void expertsSay(final boolean isPre) {
        // Playback stays paused until the notice is acknowledged; then it resumes (with its
        // clock) and the step happens. The dialog is not cancelable, so it cannot be dismissed
        // with playback left paused.
        businessPlayer.pause();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示!");
        builder.setMessage( "快快专家说：运动的节奏不要轻易打断，持续的锻炼减脂效果最好!");
        builder.setPositiveButton( "我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                businessPlayer.again();
                if (isPre) {
                    businessPlayer.preAction();
                } else {
                    businessPlayer.nextAction();
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void initDisplayer(int time, int kcal) {
        this.kcal = kcal;
        this.playedSeconds = time;
    }

    @Override
    public void abnormalExit() {
        finish();
    }

    @Override
    public void call() {
        if (isActive) {
            businessPlayer.start();
        }
    }

    private void finishTraining(boolean isSave) {

        // Sends the same differences as playerClose, in this order: duration, type, calories,
        // course code, empty class id, total actions, current action index, and "none".
        if (isSave) {
            presenter.execute(playedSeconds > coursePlayRecord.getSecond() ? (playedSeconds - coursePlayRecord.getSecond()) + "" : "0", KKGeneral.mType + "",
                    ((int) kcal > coursePlayRecord.getCals() ? ((int) kcal - coursePlayRecord.getCals()) + "" : "0"), KKGeneral.name, "",
                    coursePlayRecord.getAllSize() + "", coursePlayRecord.getActionIndex() + "", "none");
        }
        // The completion topic is posted whether or not the result was saved; it is null for
        // course types that getCompletionMessage does not handle.
        presenter.playerTopic(getCompletionMessage());
        finish();
    }

    private void exitPlayer() {
        finishTraining(false);
    }

    private void saveAndFinish() {
        coursePlayRecord = businessPlayer.coursePlayModel();
        if (kcal == 0) {
            finish();
        }
        // xk is the calories gained over the stored value. With kcal 103, stored 100 and a befor
        // value of 1, xk is 3, which is below 4, so 3 is kept and nothing is uploaded. An xk of 6
        // resets the befor value to 0 and uploads.
        int xk = (int) (kcal - coursePlayRecord.getCals());
        if (xk < 5 - coursePlayRecord.getBeforCals()) {
            coursePlayRecord.setBeforCals(xk);
            finish();
        } else {
            coursePlayRecord.setBeforCals(0);
            finishTraining(true);
        }
    }

    private String getCompletionMessage() {
        String topiecName = KKGeneral.titleName;
        // Removes a trailing two-character suffix so that case 2, which appends the same suffix,
        // does not repeat it.
        if (topiecName.endsWith("训练")) {
            topiecName = topiecName.substring(0, topiecName.length() - 2);
        }
        switch (KKGeneral.mType) {
            case 2:
                return "完成" + topiecName + "训练";
            case 3://家庭作业
                return "完成家庭作业";
            case 4:
                // Type 4 puts the count from KKGeneral.time into the message.
                return "完成第" + KKGeneral.time + "次" + topiecName;
            default:
                return null;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must either end the course through saveAndFinish
     * or resume playback with again.
     */
    private void showGiveUpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("坚持了这么久,放弃了多可惜!");
        builder.setNegativeButton( "结束训练", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                saveAndFinish();
            }
        });
        builder.setPositiveButton( "我要坚持", new DialogInterface.OnClickListener() {//再来一次
            @Override
            public void onClick(DialogInterface dialog, int id) {
                businessPlayer.again();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Writes the record back only when one exists, with the controller's current sharing list
        // as JSON and the truncated calorie total.
        if (dbHelper != null && coursePlayRecord != null) {
            coursePlayRecord.setCourseSharing(JSON.toJSONString(PlayerSectionController.getInstance().getmCourseShare()));
            coursePlayRecord.setCals(((int) kcal));
            dbHelper.insetPlayRecord(coursePlayRecord);
        }

        // Drops any pending overlay-hide message so it cannot reach views after teardown.
        handler.removeMessages(0);
        businessPlayer.release();
        // The player and the pause dialog are released and then nulled; showPauseDialog checks
        // both for null.
        businessPlayer = null;
        pauseDialog.release();
        pauseDialog = null;

        super.onDestroy();
    }

    @OnClick({R.id.player_pause_btn, R.id.player_music_btn, R.id.palyer_rly_control, R.id.player_help,
            R.id.player_pre_tn, R.id.player_next_btn, R.id.player_close})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.player_next_btn://下一步
                nextAction();
                break;
            case R.id.player_pause_btn://暂停
                // Pausing puts the activity back in music mode, so a later onPause pauses instead
                // of releasing.
                isMusicMode = true;
                businessPlayer.pause();
                showPauseDialog();
                break;
            case R.id.player_music_btn://音乐
                isMusicMode = true;
                // Opens the pause dialog's music view with the player's systemMusic and then
                // pauses the music.
                pauseDialog.showKKMusic(businessPlayer.systemMusic);
                businessPlayer.musicPuse();
                break;
            case R.id.player_pre_tn://上个
                preAction();
                break;
            case R.id.player_close://关闭
                // Playback is paused before asking; choosing to continue resumes it through again.
                businessPlayer.pause();
                showGiveUpDialog();
                break;
            case R.id.palyer_rly_control:
                // Each tap cancels any pending hide. Tapping a hidden overlay shows it and
                // schedules a hide after 5000 ms, and tapping a shown overlay hides it at once.
                handler.removeMessages(0);
                if (palyerLayer.getVisibility() == View.GONE) {
                    palyerLayer.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(0, 5000);
                } else {
                    palyerLayer.setVisibility(View.GONE);
                }
                break;
            case R.id.player_help://教学视频
                // Nothing happens until actionName has supplied a non-empty thumbnail path.
                if (helpPath == null || helpPath.isEmpty()) {
                    return;
                }
                // Clears music mode so the onPause caused by the new activity releases the video.
                isMusicMode = false;
                Intent intent = new Intent();
                intent.setClass(this, ActionDisplayActivity.class);
                intent.putExtra("path", helpPath);
                startActivity(intent);
                break;
        }
    }

    private void showPauseDialog() {
        // Any exception while reading the current film or action is logged and ends the activity.
        try {
            if (pauseDialog == null || businessPlayer == null || businessPlayer.getCurrentFilm() == null) {
                finish();
            }
            pauseDialog.show();
            pauseDialog.showKKPauseName(businessPlayer.getCurrentFilm().getCurrentAction().name, businessPlayer.getCurrentFilm().getCurrentAction().thumbnail_pic,isMusicMode);
        } catch (Exception e) {
            Log.e(CoursePlayerActivity.class.getSimpleName(), " Exception currentFilm");
            finish();
        }
    }

    @Override
    public void preAction() {
        businessPlayer.preAction();
    }

    @Override
    public void nextAction() {
        businessPlayer.nextAction();
    }

    @Override
    public void restore() {
        businessPlayer.again();
    }

    @Override
    public void closePlayer(boolean isExit) {
        // The exit choice goes through the give-up dialog, and any other choice resumes playback.
        if (isExit) {
            showGiveUpDialog();
        } else {
            businessPlayer.again();
        }
    }

    @Override
    public void switchMusic(String name) {
        // Restarts playback with the named music track.
        businessPlayer.start(name);
    }

    @Override
    public void preloaded() {
        businessPlayer.videoPreloaded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs onPause, which also marks the activity inactive, and then asks whether to give
        // up; the key never reaches super.onKeyDown, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onPause();
            showGiveUpDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
