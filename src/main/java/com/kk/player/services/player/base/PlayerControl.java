/*
 * Coordinates three IPlayer controls (AudioControl, VideoControl, EffectControl), sends each
 * pause, stop, resume and release to them, and registers itself as their IBusiness. Course
 * structure comes from the shared PlayerSectionController and the films from PlayerDataController,
 * so a course must be loaded into those singletons before construction. A saved CourseData lets
 * init resume at a stored position, and coursePlayModel writes the current position back. A
 * Handler ticks once per second and calls heatDisplay whenever isRecording is false; pause,
 * videoRelease and release stop the tick, and again restarts it.
 */
package com.kk.player.services.player.base;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.kk.database.model.CourseData;
import com.kk.player.Function;
import com.kk.player.services.IBusiness;
import com.kk.player.services.IPlayer;
import com.kk.player.services.player.AudioControl;
import com.kk.player.services.player.EffectControl;
import com.kk.player.services.player.VideoControl;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerDataController;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.customize.Film;

import java.util.ArrayList;

public abstract class PlayerControl implements IBusiness {

    /**
     * Delay between handler ticks, in milliseconds, so the tick repeats every second.
     */
    private static final int MINUTE = 1000;
    public static final String SYSTEM_MUSIC = "SystemMusic";
    private static final int KCAL = 1;

    public String systemMusic = SYSTEM_MUSIC;//背景音乐
    public IPlayer audioControl;
    public IPlayer videoControl;
    public IPlayer effectControl;
    public boolean isRecording = true; //是否显示数据
    private PlayerDataController filmDataController = null;
    public int mCurrentFilmIndex;
    public ArrayList<Film> mFilmList = null;
    public int mActionSize, mSectionSize;
    public int playerTime = 0, kCal = 0;
    public CourseData coursePlayModel;


    public PlayerControl(CourseData coursePlayModel) {
        audioControl = new AudioControl();
        videoControl = new VideoControl();
        effectControl = new EffectControl();
        audioControl.setIFilmPlay(this);
        videoControl.setIFilmPlay(this);
        effectControl.setIFilmPlay(this);
        this.coursePlayModel = coursePlayModel;
        filmDataController = PlayerDataController.getController();
        init();
        // Starts the tick right away, before any playback call.
        mHandler.sendEmptyMessage(KCAL);
    }

    public void setDisplay(SurfaceHolder holder) {
        videoControl.setDisplay(holder);
    }

    public void setBuffer(Function.Buffer buffer) {
        videoControl.buffer(buffer);
    }

    public void init() {
        mActionSize = PlayerSectionController.getInstance().allAction();
        mSectionSize = PlayerSectionController.getInstance().allSectionSize();
        mFilmList = filmDataController.getFilmList();
        // Resumes only when a saved model exists and its action index differs from its total size.
        // coursePlayModel stores the total once the last action is reached, so a finished course
        // starts over. When the films were built from this controller's sections, as
        // PlayerCourseModel does, the section index found here is also the film index, because
        // films and section numbers both skip null sections.
        if (coursePlayModel != null && coursePlayModel.getActionIndex() != coursePlayModel.getAllSize()) {
            mCurrentFilmIndex = PlayerSectionController.getInstance().findSectionIndexByActionIndex(coursePlayModel.getActionIndex());
            systemMusic = coursePlayModel.getMusicPosition();
            playerTime = coursePlayModel.getSecond();
            kCal = coursePlayModel.getCals();
        }
    }

    public void pause() {
        mHandler.removeMessages(KCAL);
        audioControl.pause();
        videoControl.pause();
        effectControl.pause();
    }

    public void stop() {
        audioControl.stop();
        videoControl.stop();
        effectControl.stop();
    }

    public void musicPuse() {
        videoControl.pause();
        effectControl.pause();
    }

    public void again() {
        mHandler.sendEmptyMessage(KCAL);
        audioControl.again();
        videoControl.again();
        effectControl.again();
    }

    /**
     * mTime must not be null. Any value other than SYSTEM_MUSIC goes to musicStart as a music
     * path. SYSTEM_MUSIC plays the current film instead, which needs mCurrentFilmIndex inside
     * mFilmList, because this lookup is not clamped the way getCurrentFilm is.
     */
    public void start(String mTime) {
        systemMusic = mTime;
        if (!systemMusic.equals(SYSTEM_MUSIC)) {
            audioControl.musicStart(systemMusic);
        } else {
            audioControl.start(mFilmList.get(mCurrentFilmIndex));
        }
    }

    public CourseData coursePlayModel() {
        if (coursePlayModel == null) {
            coursePlayModel = new CourseData();
        }
        int mindex;
        Film cFilm = getCurrentFilm();
        if (cFilm == null || cFilm.getCurrentAction() == null) {
            mindex = 0;
        } else {
            mindex = cFilm.getCurrentAction().index;
        }
        // When the current action is the last one, its index is replaced by the total, which init
        // treats as finished: with 5 actions, index 4 stores 5 and index 2 stores 2.
        coursePlayModel.setActionIndex(mActionSize == (mindex + 1) ? mActionSize : mindex);
        coursePlayModel.setAllSize(mActionSize);
        coursePlayModel.setName(KKGeneral.name + KKGeneral.kkUid);
        coursePlayModel.setMusicPosition(systemMusic);
        coursePlayModel.setSecond(playerTime);
        return coursePlayModel;
    }

    public void release() {
        mHandler.removeMessages(KCAL);
        audioControl.release();
        videoControl.release();
        effectControl.release();
        // After release the controls are null, so no other method of this object may be called.
        audioControl = null;
        videoControl = null;
        effectControl = null;
    }

    public void videoRelease() {
        mHandler.removeMessages(KCAL);
        audioControl.pause();
        effectControl.pause();
        videoControl.videoPaused();
    }

    public void videoPreloaded() {
        videoControl.start();
    }

    @Override
    public void nextPart(int part) {
        effectControl.nextPart(part);
    }

    /**
     * Returns null for a missing or empty list and clamps an out-of-range index to the last film,
     * e.g. index 7 in a 3-film list gives film 2.
     */
    public Film getCurrentFilm() {
        if (mFilmList == null || mFilmList.size() <= 0) {
            return null;
        } else if (mCurrentFilmIndex >= mFilmList.size() || mCurrentFilmIndex < 0) {
            return mFilmList.get(mFilmList.size() - 1);
        }
        return mFilmList.get(mCurrentFilmIndex);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KCAL:
                    // Dropping pending ticks first keeps a single tick queued, even when again
                    // posts one while another is already waiting.
                    removeMessages(KCAL);
                    if (!isRecording)
                        heatDisplay();
                    sendEmptyMessageDelayed(KCAL, MINUTE);
                    break;
            }
        }
    };

    public abstract void heatDisplay();


}
