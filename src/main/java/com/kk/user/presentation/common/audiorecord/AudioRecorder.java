/*
 * Wraps one MediaRecorder that captures microphone audio as AAC in an MPEG-4 container, capped at
 * 20 seconds. start creates and starts the recorder only when external storage is mounted and none
 * exists yet; when prepare or start fails it frees the recorder and reports through the caller's
 * error listener. stop tears it down and clears the field, after which the amplitude getters
 * return 0 until the next start.
 */
package com.kk.user.presentation.common.audiorecord;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = null ;
    // variables for smoothing the amplitude values
    private double smoothedAmplitude = 0.0;

    public AudioRecorder(){

    }

    public void start(String filepath, MediaRecorder.OnInfoListener onInfoListener, MediaRecorder.OnErrorListener onErrorListener){
        String state = Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED))  {
            return ;
        }

        // A call while a recorder exists does nothing, so stop must run before recording the next
        // file.
        if(recorder == null){
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder, and prepare
            // before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // At 20 seconds MediaRecorder stops itself and reports
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the info listener.
            recorder.setMaxDuration(20*1000);
            recorder.setOnInfoListener(onInfoListener);
            recorder.setOnErrorListener(onErrorListener);
            recorder.setOutputFile(filepath);

            try {
                recorder.prepare();
                recorder.start();
                smoothedAmplitude = 0 ;

            } catch (IllegalStateException e) {
                System.out.print(e.getMessage());
                abandonStart(onErrorListener);
            } catch (IOException e) {
                System.out.print(e.getMessage());
                abandonStart(onErrorListener);
            }
        }
    }

    private void abandonStart(MediaRecorder.OnErrorListener onErrorListener){
        MediaRecorder failed = recorder;
        // The field is cleared before the listener runs, so a stop called from inside the listener
        // finds no recorder and returns.
        recorder = null;
        failed.release();
        if(onErrorListener != null){
            onErrorListener.onError(failed, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        }
    }

    public void stop(){
        if(recorder != null){
            try{
                recorder.stop();
                recorder.reset();
                recorder.release();
            }catch (Exception e){
            }
            recorder = null ;
        }
    }

    public void pause(){
        if(recorder != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                recorder.pause();
            }else{
                recorder.stop();
            }
        }
    }

    public void start(){
        if(recorder != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                recorder.resume();
            }else{
                recorder.start();
            }
        }
    }

    /**
     * Return the max amplitude since the last call, scaled down by 2700.
     */
    public double getAmplitude() {
        if (recorder != null) {
            return (recorder.getMaxAmplitude()/2700.0);
        }
        else {
            return 0;
        }
    }

    /**
     * Return the exponential moving average of the amplitude.
     * The weight is 0.6
     */
    public double getAmplitudeEMA() {
        double amp =  getAmplitude();
        // E.g. starting from 0, a reading of 5 gives 3.0, then a reading of 0 gives 1.2.
        smoothedAmplitude = 0.6 * amp + 0.4 * smoothedAmplitude;
        return smoothedAmplitude;
    }
}
