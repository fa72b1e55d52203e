/*
 * Plays a course as a sequence of Film segments held in the inherited mFilmList, and
 * mCurrentFilmIndex marks the one playing. start() hands the current film to the audio, video and
 * effect controls, then drives the UPlayer view for that film's play mode. Next and previous
 * clicks turn an action index in PlayerSectionController's shared action list into a film index.
 * Before each move, the elapsed duration is written into that action's ActionDurationTimesBean,
 * and it is read back when the action's name film is reached. heatDisplay ticks the duration,
 * calories and player time, and caught exceptions are reported to the view through abnormalExit.
 */
package com.kk.player.services;

import android.util.Log;

import com.kk.database.model.CourseData;
import com.kk.player.services.player.PlayerMode;
import com.kk.player.services.player.base.PlayerControl;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.compute.KKPlayerKcal;
import com.kk.player.services.structure.compute.KKcal;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.customize.Film;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseEncodeResponse;

import java.util.ArrayList;

/*
 * 演示视频播放过程
 */
public class BusinessPlayer extends PlayerControl {

    private static final int END = 5;
    private static final int INTRODUCTION = 4;
    /**
     * View callback that receives every display update; only display, playDisplay and abnormalExit
     * check it for null before use.
     */
    private UPlayer refresh;
    /**
     * Count of heatDisplay ticks for the current action; exerciseTime reloads it from the shared
     * course data, and switchAction and nextFilm store it back.
     */
    public int duration = 0;
    private KKcal kKcal;

    /**
     * The view is wrapped in KKPlayerKcal for the calorie counter, and initDisplayer receives the
     * inherited starting playerTime and kCal values.
     */
    public BusinessPlayer(UPlayer view, CourseData info) {
        super(info);
        this.refresh = view;
        this.kKcal = new KKcal(new KKPlayerKcal(view));
        view.initDisplayer(playerTime, kCal);
    }

    public void start() {
        // With no films nothing plays; an index past the last film closes the player instead,
        // which ends playback after nextFilm walks off the list.
        if (mFilmList == null || mFilmList.size() == 0)
            return;
        if (mCurrentFilmIndex >= mFilmList.size()) {
            refresh.playerClose();
            return;
        }
        Film film = mFilmList.get(mCurrentFilmIndex);
        // Only actionType 1 films start audio: the film's own background URL when systemMusic
        // equals "SystemMusic", otherwise systemMusic itself as the music source.
        if (film.actionType == 1) {
            if (systemMusic.equals("SystemMusic"))
                audioControl.start(film);
            else
                audioControl.musicStart(systemMusic);
        }
        videoControl.start(film);
        effectControl.start(film);
        //初始化不同Film对象所需要的必要参数
        initialization(film);
    }
    /**
     * 单击下一部
     */
    public void nextAction() {
        try {
            // A pending experts prompt takes this click and clears the flag, so navigation happens
            // only on the next click.
            if (expertsSay(false))
                return;
            switchAction();
            // Moves one action forward, or to action 0 when no action is current; for example,
            // from action 3 this asks for action 4, and start() then plays the film that action
            // maps to.
            actionIndex(getCurrentFilm().getCurrentAction() != null ? getCurrentFilm().getActionIndex() + 1 : 0, 1);
            start();
        } catch (Exception e) {
            abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception : nextAction ");
        }
    }

    /**
     * 单击上一步
     */
    public void preAction() {
        try {
            if (expertsSay(true))
                return;
            switchAction();
            // Mirror of nextAction: from action 3 this asks for action 2, and a type 2 target goes
            // through restLogic with rules 0, giving the first film of action 1.
            actionIndex(getCurrentFilm().getCurrentAction() != null ? getCurrentFilm().getActionIndex() - 1 : 0, 0);
            start();
        } catch (Exception e) {
            abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception : preAction ");
        }
    }

    /**
     * 单击或自动播放， 需要改变的状态
     */
    private void switchAction() {
        // Video is stopped only for films whose actionType is not 1; the duration is then saved
        // under the action being left, before the index changes.
        if (getCurrentFilm().actionType != 1)
            videoControl.stop();
        ((CourseEncodeResponse.ActionDurationTimesBean) PlayerSectionController.getInstance().getmCourseShare()
                .get(getCurrentFilm().getActionIndex())).setDuration_time(duration);
    }

    private boolean expertsSay(boolean rules) {
        // KKGeneral.show acts as a one-shot flag: the first call after it is set shows the prompt
        // and resets it.
        if (KKGeneral.show) {
            KKGeneral.show = false;
            refresh.expertsSay(rules);
            return true;
        }
        return false;
    }

    /**
     * @param index 索引
     * @param rules 规则 [0 上一部， 1 - 下一部]
     */
    private void actionIndex(int index, int rules) {
        try {
            CourseAction action = action(index);
            // A null action (index before the first or past the end) leaves mCurrentFilmIndex unchanged, so
            // start() replays the current film.
            if (action != null) {
                // Type 2 actions are not landed on directly; restLogic picks the action two steps
                // away in the click's direction instead.
                if (action.type != 2)
                    mCurrentFilmIndex = action.sections.get(0).index;
                else
                    mCurrentFilmIndex = restLogic(rules);
            }
        } catch (Exception e) {
            abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception actionIndex");
        }
    }

    /**
     * Looks two actions away from the current one; if that index is off the list, or rules is
     * neither 0 nor 1, the result is film 0. Example: current action 5, rules 1, seven actions (0
     * to 6): action 7 is missing, so playback restarts at film 0.
     */
    private int restLogic(int rules) {
        CourseAction action = null;
        switch (rules) {
            case 0:
                action = action(getCurrentFilm().getActionIndex() - 2);
                break;
            case 1:
                action = action(getCurrentFilm().getActionIndex() + 2);
                break;
        }
        return action != null ? action.sections.get(0).index : 0;
    }

    private CourseAction action(int index) {
        // Reads the shared action list from the PlayerSectionController singleton on every call,
        // so it always reflects the controller's current list.
        ArrayList<CourseAction> actionList = PlayerSectionController.getInstance().mActionList;
        // Indexes before the first action or at or past the end give null.
        CourseAction action = index >= 0 && index < actionList.size() ? actionList.get(index) : null;
        return action;
    }

    @Override
    public void nextFilm() {
        // Called by the controls when a film finishes; it saves the duration under the current
        // action, then advances exactly one film, and start() closes the player once past the end.
        try {
            if (getCurrentFilm() == null)
                return;
            ((CourseEncodeResponse.ActionDurationTimesBean) PlayerSectionController.getInstance().getmCourseShare()
                    .get(getCurrentFilm().getActionIndex())).setDuration_time(duration);
            mCurrentFilmIndex += 1;
            start();
        } catch (Exception e) {
            abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception : nextFilm");
        }
    }

    @Override
    public void refreshProgress(int current, int total) {
        refresh.refreshProgress(current, total);
    }

    /**
     * 准备阶段刷新
     *
     * @param time
     */
    @Override
    public void actionReady(int time) {
        refresh.actionReady(time);
    }

    /**
     * 休息时间刷新
     *
     * @param time
     */
    @Override
    public void actionRepose(int time) {
        refresh.actionRepose(time);
    }

    /**
     * 初始化不同Film对象所需要的必要参数
     *
     * @param film
     */
    private void initialization(Film film) {
        //每次播放动作前， 更新角标
        display(film);
        // Per-mode view update; MODE_ACTION_REST shows the name and thumbnail of the action after
        // the current one, and MODE_VIDEO repeats the badge update that display already made.
        switch (film.mPlayMode) {
            case PlayerMode.MODE_VIDEO:
                refresh.actionDisplay(true, getCurrentFilm().getActionIndex(), mActionSize);
                break;
            case PlayerMode.MODE_ACTION_NAME:
                refresh.actionName(film.mText, film.mSection.parent.video_url);
                break;
            case PlayerMode.MODE_TIME_VIDEO:
                refresh.actionVideoTime(film.mVideoPlaytimes);
                break;
            case PlayerMode.MODE_TIME_AUDIO:
                refresh.actionAduioTime(film.mAudioDuration);
                break;
            case PlayerMode.MODE_ACTION_REST:
                CourseAction action = action(getCurrentFilm().getCurrentAction().index + 1);
                refresh.actionRest(film.mAudioDuration, action.name, action.thumbnail_pic);
                break;
        }
        // Order after the mode switch: button status, button rules, recording flag, stopping audio
        // for types 4 and 5, then loading the saved duration.
        playDisplay(film);
        refresh.buttonRules(film.actionType);
        exercise(film);
        audioModification(film);
        exerciseTime(film);
    }

    /**
     * 是否使用录音
     *
     * @param film
     */
    private void exercise(Film film) {
        // Reaching a MODE_ACTION_READY film turns recording off; nothing here turns it back on.
        if (isRecording && film.mPlayMode == PlayerMode.MODE_ACTION_READY)
            isRecording = false;
    }

    /**
     * 听音/跟音取消在头部发声的行为，应该这么执行
     *
     * @param film
     */
    private void audioModification(Film film) {
        // Action types 4 and 5 stop both the audio and the effect players right after start()
        // launched them.
        switch (film.actionType) {
            case 4:
            case 5:
                audioControl.stop();
                effectControl.stop();
                break;
        }
    }

    /**
     * 制定锻炼时间
     */
    private void exerciseTime(Film film) {
        try {
            // On an action's name film, duration resumes from the value saved for that action, so
            // revisiting an action continues its count.
            if (film.mPlayMode == PlayerMode.MODE_ACTION_NAME)
                duration = ((CourseEncodeResponse.ActionDurationTimesBean) PlayerSectionController.getInstance()
                        .getmCourseShare().get(film.getActionIndex())).getDuration_time();
        } catch (Exception e) {
            abnormalExit();
            Log.e(BusinessPlayer.class.getSimpleName(), " Exception  exerciseTime");
        }
    }

    /**
     * @param film 更新角标显示
     */
    private void display(Film film) {
        if (refresh == null)
            return;

        // Only video-flag films in MODE_VIDEO or MODE_ACTION_DEMO update the badge, and show is
        // true only for MODE_VIDEO.
        switch (film.mPlayFlag) {
            case PlayerMode.FLAG_VIDEO:
                switch (film.mPlayMode) {
                    case PlayerMode.MODE_VIDEO:
                    case PlayerMode.MODE_ACTION_DEMO:
                        refresh.actionDisplay((film.mPlayMode == PlayerMode.MODE_VIDEO), getCurrentFilm().getActionIndex(), mActionSize);
                        break;

                }
                break;
        }
    }

    /**
     * @param film 播放到什么阶段， 按钮状态
     */
    private void playDisplay(Film film) {
        if (refresh != null)
            refresh.displayStatus(film.getActionType());
    }

    /**
     * 播放器异常退出通知
     */
    private void abnormalExit() {
        if (refresh != null)
            refresh.abnormalExit();
    }

    @Override
    public void heatDisplay() {
        // Each tick adds one to duration, recomputes calories from the current film's
        // kcal_per_minute, and sends playerTime before incrementing it, so the first value
        // reported is the starting one.
        duration += 1;
        kKcal.kcal(getCurrentFilm().kcal_per_minute, kCal);
        refresh.playerTime(playerTime++);
    }

}
