/*
 * Plays back a recorded clip and, in edit mode, offers to delete it. Setup happens in
 * getTitleViewConfig: it reads the "audio_path" and "is_edit" extras, closes the screen when the
 * path is empty or, in edit mode, when the file is missing, turns the path into a file or parsed
 * Uri, and creates the AudioPlayer. The play button toggles between two states, and the player's
 * completion callback puts the button back to stopped. Deleting only announces the choice through
 * EventBus and closes; this screen does not remove the file.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

import java.io.File;

public class ListenRecAudioActivity extends BaseTitleActivity {
    // audio path passed from the caller
    public final static String KEY_AUDIO_PATH = ListenRecAudioActivity.class.getName()+"KEY_AUDIO_PATH" ;

    // states
    private final int STATE_STOPPED  = 1 ;
    private final int STATE_PLAYING = 2 ;

    private android.widget.ImageView playButton ;

    /**
     * Kept in step with the button image by the click handler and the completion callback.
     */
    private int playState = STATE_STOPPED ;
    private TextView deleteButton;
    //in edit mode the audio is a local file that can be deleted
    private boolean editMode = false ;
    private AudioPlayer player = null ;
    /**
     * A file Uri in edit mode, otherwise whatever Uri the path string parses to.
     */
    private Uri audioUri = null ;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        if (null != intent){
            String audioPath = intent.getStringExtra("audio_path");
            editMode = intent.getBooleanExtra("is_edit", false);

            if(TextUtils.isEmpty(audioPath)){
                ToastUtils.showToast(getString(R.string.string_audio_not_exist));
                finish();
            }else{
                // Created for any non-empty path, but it gets text, styling and a click handler
                // only in edit mode.
                deleteButton = new TextView(this);

                if(editMode){
                    File audioFile = new File(audioPath);
                    if(!audioFile.exists()){
                        ToastUtils.showToast(getString(R.string.string_audio_not_exist));
                        finish();
                    }else {
                        deleteButton.setText(R.string.string_delete_audio);
                        deleteButton.setTextSize(14);
                        deleteButton.setPadding(8, 4, 8, 4);
                        deleteButton.setTextColor(Color.WHITE);
                        deleteButton.setBackgroundResource(R.drawable.bg_btn_primary_round);
                        deleteButton.setOnClickListener(deleteClickListener);
                        // parse as file uri
                        audioUri = Uri.fromFile(audioFile);
                    }
                }else{
                    // parse as string uri
                    audioUri = Uri.parse(audioPath);
                }
                // The completion callback handles 1000 and 1001 alike, releasing the player and
                // showing the play icon.
                player = new AudioPlayer() ;
                player.setOnCompleteListener(new AudioPlayer.OnCompleteListener() {
                    @Override
                    public void onComplete(int code) {
                        stopPlayback();
                        playButton.setImageResource(R.drawable.ic_start_play);
                        playState = STATE_STOPPED ;
                    }
                });
            }
        }else{
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
        // The delete view goes into the title bar; it stays null when the path was empty.
        return buildDefaultConfig(getString(R.string.string_play_audio)).setRightObject(new View[]{deleteButton});
    }

    @Override
    public void findViews() {
        super.findViews();
        playButton = (ImageView) findViewById(R.id.iv_lsn_rec_audio_play);
        playButton.setOnClickListener(playClickListener);
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            /** In case of in-edit state, when want to delete, an event should be dispatched */
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(17, true));
            finish();
        }
    } ;

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap while playing releases the player; a tap while stopped builds a new one from
            // audioUri, so each play starts from the beginning.
            if(playState == STATE_PLAYING){
                // stop the playback
                stopPlayback();
                // change the start button image
                (playButton).setImageResource(R.drawable.ic_start_play);
                playState = STATE_STOPPED ;

            }else if(playState == STATE_STOPPED){
                // start the playback
                startPlayback(audioUri);
                // change the start button image
                (playButton).setImageResource(R.drawable.ic_stop_play);
                playState = STATE_PLAYING ;

            }
        }
    } ;

    private void startPlayback(Uri uri){
        player.start(getApplicationContext(), uri);
    }

    private void stopPlayback(){
        // the player is missing when the screen was closed for lack of an audio path
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen releases the player.
        stopPlayback();
    }

    @Override
    public void onBackPressed() {
        //set result ok to save the edit result
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_rec_audio;
    }
}
