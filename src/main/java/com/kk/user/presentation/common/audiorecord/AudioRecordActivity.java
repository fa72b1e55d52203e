/*
 * Records a voice clip while the user holds the record button and hands the finished file on.
 * Pressing starts an AudioRecorder writing a randomly named .aac file in a temp directory; a
 * main-thread Handler then polls amplitude and elapsed time every 300 ms and posts a stop after 20
 * seconds. Releasing the button keeps the clip, a short upward swipe discards it, and recorder
 * errors discard it too. A kept clip under one second is deleted; otherwise its path and
 * whole-second length go to the publish screen when the caller passed "from" 13, or out through
 * EventBus otherwise.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.M4FileUtil;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.KKAppBar;

import java.io.File;

public class AudioRecordActivity extends BaseTitleActivity {

    private AudioRecorder recorder ;

    private String recordPath ;

    /**
     * Wall-clock start of the current take; the timer text, the one-second minimum and the
     * short-take wait in stopRecording all measure from it.
     */
    private long startTime ;

    // record button
    private ImageView startButton ;
    // text view showing the time
    private TextView  timeText ;
    // image view showing the voice state
    private ImageView stateImage ;
    // temp dir the recordings are written to
    private String    tempDir ;
    // the screen that opened this one, passed as "from"
    private int sourceType = 0;

    // states
    private final int STATE_RECORDING = 0x02;
    private final int STATE_IDLE      = 0x01;
    /**
     * startRecording sets RECORDING and stopRecording sets IDLE; finishRecording and onStop act
     * only while it is RECORDING, so a second stop trigger is ignored.
     */
    private int state = STATE_IDLE ;

    // max duration
    private final int MAX_DURATION_MS = 20*1000 ;

    // handler's message types
    private final int MSG_UPDATE_AMPLITUDE      = 1000 ;
    private final int MSG_MAX_DURATION_REACHED  = 1001 ;
    private final int MSG_CANCEL                = 2000 ;

    private float touchStartX = 0 ;
    private float touchStartY = 0 ;

    /**
     * Built while the activity is constructed on the main thread, so its messages run on that
     * thread alongside the touch callbacks.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_UPDATE_AMPLITUDE:
                    // The ratio is the recorder's peak since the previous poll divided by 2700, so
                    // each 300 ms tick shows the loudest moment in that window.
                    double ampRatio = recorder.getAmplitude() ;
                    updateAmplitudeIcon(ampRatio);

                    long curTimeMs = System.currentTimeMillis() ;
                    long duaMs = curTimeMs - startTime ;
                    updateTimeText(duaMs);

                    Message nextMsg = new Message();
                    nextMsg.what = MSG_UPDATE_AMPLITUDE ;
                    // Re-posts itself every 300 ms until stopRecording removes pending
                    // MSG_UPDATE_AMPLITUDE messages.
                    handler.sendMessageDelayed(nextMsg, 300);
                    break ;

                // This timer and the recorder's own 20 second limit can both fire; whichever
                // arrives second finds the state idle and returns.
                case MSG_MAX_DURATION_REACHED:
                    // max duration reached, so stop the recording
                    finishRecording();
                    break ;

                case MSG_CANCEL:
                    cancelRecording();
                    break ;
            }
        }
    } ;

    // listener for OnInfo of recorder
    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int i, int i1) {
            // stop the recorder if max duration reached
            if(i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                finishRecording();
            }
        }
    };

    // listener for OnError of recorder
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mediaRecorder, int i, int i1) {
            // cancel the recording if error happens
            ToastUtils.showToast(getString(R.string.string_record_failed_please_try));
            cancelRecording();
        }
    } ;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                touchStartX = motionEvent.getX();
                // Storing a fresh start point also rearms the gesture after a cancel set both
                // coordinates to -1.
                touchStartY = motionEvent.getY() ;

                // touch down, so start record
                recordPath = tempDir + M4FileUtil.getRandomName()+".aac";
                startRecording(recordPath);
            }else if( motionEvent.getAction() == MotionEvent.ACTION_UP ) {
                // touch up, so stop the recording
                if (touchStartX >= 0){
                    if(state == STATE_RECORDING){
                        finishRecording();
                    }
                }
            }else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                // when touching screen and moved, so check that whether the gesture mean canceling record
                if(touchStartX >= 0){
                    float curX = motionEvent.getX() ;
                    float curY = motionEvent.getY() ;
                    // Counts as cancel when the finger rose more than 30 px while staying within
                    // 15 px horizontally, e.g. from (100, 200) to (105, 160): dx 5, rise 40.
                    if(Math.abs(curX - touchStartX) < 15 && touchStartY - curY > 30){
                        // Marking the start as -1 makes the remaining move and up events of this
                        // press skip both checks.
                        touchStartY = -1;
                        touchStartX = -1 ;
                        cancelRecording();
                    }
                }
            }
            // Consuming the down event keeps the following move and up events coming to this
            // listener.
            return true;
        }
    } ;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent){
            // Defaults to 0 when the extra is absent; only 13 changes where finishRecording sends
            // the clip.
            sourceType = intent.getIntExtra("from", 0);
        }
    }

    /**
     * startTime is set first, so the timer text and both one-second checks measure from here. Any
     * exception other than IllegalStateException closes the screen. AudioRecorder.start also
     * returns quietly when storage is unmounted, and the state still becomes RECORDING. A recorder
     * that fails to prepare or start has already cancelled through errorListener, so the state
     * stays idle.
     */
    private void startRecording(String path){
        startTime = System.currentTimeMillis() ;
        state = STATE_RECORDING ;
        try {
            recorder.start(path, infoListener, errorListener);
        }catch (IllegalStateException s){
            System.out.print(s.getMessage());
        }catch (Exception e){
            state = STATE_IDLE ;
            ToastUtils.showToast(getString(R.string.string_please_check_audio_record_permission));
            finish();
            return;
        }
        if (state == STATE_IDLE) {
            return;
        }

        Message msg = new Message();
        msg.what = MSG_UPDATE_AMPLITUDE ;
        handler.sendMessageDelayed(msg, 300);

        Message maxDurationMsg = new Message();
        maxDurationMsg.what = MSG_MAX_DURATION_REACHED ;
        handler.sendMessageDelayed(maxDurationMsg, MAX_DURATION_MS);
    }

    private void stopRecording(){
        // Pending polls and the max-duration timer are dropped first, so neither fires against a
        // stopped recorder.
        handler.removeMessages(MSG_UPDATE_AMPLITUDE);
        handler.removeMessages(MSG_MAX_DURATION_REACHED);
        long currentTime = System.currentTimeMillis();
        //wait a while to prevent MediaRecorder from failing to stop
        if (currentTime - startTime < 1000){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recorder.stop();
        state = STATE_IDLE ;
    }

    private void cancelRecording(){
        stopRecording();
        updateTimeText(0);
        // recordPath is set on every button press before startRecording, so it names this take's
        // file.
        File f = new File(recordPath);
        if(f.exists()){
            f.delete();
        }
    }

    private void finishRecording(){
        // detect the recording state
        if(state == STATE_IDLE){
            return ;
        }

        long curTimeMs = System.currentTimeMillis() ;

        // Elapsed wall time decides it: 999 ms is discarded, 1000 ms is kept.
        if(curTimeMs - startTime < 1000){
            // the recording is too short, it will not be saved
            ToastUtils.showToast(getString(R.string.string_record_time_is_short));
            cancelRecording();
        }else{
            stopRecording();
            // Integer division truncates to whole seconds, e.g. 4700 ms becomes "4".
            String length = String.valueOf((curTimeMs - startTime) / 1000);

            // hand the recording and its length in seconds to the publish screen or to the event listeners
            if (sourceType == 13) {
                //change to publish activity
                Intent publishSessionActivity = new Intent(this, PublishTopicActivity.class);
                publishSessionActivity.putExtra("media_type", 3);
                publishSessionActivity.putExtra("audio_path", recordPath);
                publishSessionActivity.putExtra("audio_length", length);
                startActivity(publishSessionActivity);

            }else {
                // Event 16 carries the path and the length string to the EventBus listeners.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(16, recordPath, length));
            }
            finish();
        }
    }

    @Override
    public void findViews() {
        super.findViews();

        startButton = (ImageView) findViewById(R.id.iv_record_audio_start);
        timeText = (TextView) findViewById(R.id.tv_record_audio_time);
        stateImage = (ImageView) findViewById(R.id.iv_record_audio_mac);

        // Every recording path is this directory plus a random name and .aac, so a null here
        // closes the screen.
        tempDir = M4FileUtil.initTempPath(-1);
        if(tempDir == null){
            ToastUtils.showToast(R.string.alert_no_enough_space);
            finish();
        }

        recorder = new AudioRecorder() ;

        startButton.setOnTouchListener(touchListener);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_title_record_voice));
    }

    private void updateTimeText(long curTimeMs){
        if(timeText == null){
            return ;
        }

        // E.g. 75000 ms gives 75 s, minute 1 and second 15, shown as 1:15; 5000 ms shows as 0:05.
        long durationSeconds = curTimeMs/1000 ;
        int minutes = (int)(durationSeconds/60) ;
        int seconds = (int)((durationSeconds - minutes*60) % 60);

        StringBuilder keystrb = new StringBuilder();
        keystrb.append(minutes).append(":");

        if(seconds < 10){
            keystrb.append('0');
        }

        keystrb.append(seconds);
        timeText.setText(keystrb.toString());
    }

    private void updateAmplitudeIcon(double ampRatio){
        // The ratio is truncated and banded in threes, e.g. a peak of 9000 gives 3.33, cast to 3,
        // the second icon; 12 and above use the fifth.
        switch ((int)ampRatio){
            case 0:
            case 1:
            case 2:
                stateImage.setImageResource(R.drawable.ic_audio_state1);
                break ;
            case 3:
            case 4:
            case 5:
                stateImage.setImageResource(R.drawable.ic_audio_state2);
                break ;
            case 6:
            case 7:
            case 8:
                stateImage.setImageResource(R.drawable.ic_audio_state3);
                break ;
            case 9:
            case 10:
            case 11:
                stateImage.setImageResource(R.drawable.ic_audio_state4);
                break ;
            default:
                stateImage.setImageResource(R.drawable.ic_audio_state5);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen mid-take stops the recorder but keeps the file, and nothing is sent
        // onward.
        if (this.state == STATE_RECORDING) {
            stopRecording();
            state = STATE_IDLE;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_audio;
    }
}
