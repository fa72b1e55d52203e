/*
 * Lets the user view and edit three groups of reminders: weight, diet and drink. The reminders
 * come from an AlarmEntity parsed from the JSON that UserProfileManager.getAlarmSetting returns.
 * onResume shows the groups that have items and builds one row per reminder with an HH:mm time.
 * Tapping a row opens a wheel picker that cancels the old system alarm, writes the new encoded
 * time into alarmEntity and schedules it through AlarmSettingManager. Group switches open or
 * cancel every alarm in the group and record an "1"/"0" open flag. On back, the edited entity is
 * serialized and compared with the loaded JSON, and a change is sent through
 * ProfilePresenter.updateAlarm before the screen closes.
 */
package com.kk.user.presentation.personal.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.AlarmSettingManager;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.NotificationUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.ExpandableView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProfileItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * ProfilePresenter is built with this activity as its view; of the view callbacks, only
 * uploadSuccess and showLoadingDialog do anything here.
 */
public class AlarmScheduleActivity extends BaseTitleActivity implements AvatarUploadView {

    @BindView(R.id.ev_weight_alarm)
    ExpandableView mEvWeightAlarm;
    @BindView(R.id.ev_diet_alarm)
    ExpandableView mEvDietAlarm;
    @BindView(R.id.ev_drink_alarm)
    ExpandableView mEvDrinkAlarm;
    @BindView(R.id.tv_weight_label)
    TextView mTvWeightLabel;
    @BindView(R.id.tv_diet_label)
    TextView mTvDietLabel;
    @BindView(R.id.tv_drink_label)
    TextView mTvDrinkLabel;
    /**
     * Encoded reminder time last chosen in the picker; -1 means "no reminder", the same value rows
     * test for.
     */
    private int selectedTime = -1;
    private ProfilePresenter presenter;
    /**
     * Parsed at most once, in onResume, and then edited in place by the picker and switches; it
     * stays null if the stored setting is missing or fails to parse.
     */
    private AlarmEntity alarmEntity;
    /**
     * JSON of the edited entity, built in onBackPressed to compare with oldResult.
     */
    private String newResult;
    /**
     * Raw stored setting from onResume, later re-serialized in onBackPressed so both strings share
     * one JSON format.
     */
    private String oldResult;
    private AlarmSettingManager alarmHelper;
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_schedule;
    }

    private KKClickListener backClickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_alarm_schedule))
                .setLeftOnClickListener(backClickListener);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast holds only because getPresenter returns a ProfilePresenter.
        presenter = (ProfilePresenter) mPresenter;
        alarmHelper = AlarmSettingManager.getInstance();
        alarmHelper.init();
        mEvWeightAlarm.setSwitchButtonShow();
        mEvDietAlarm.setSwitchButtonShow();
        mEvDrinkAlarm.setSwitchButtonShow();
        // These title-click settings are overwritten in onResume according to login state.
        mEvWeightAlarm.setTitleClickable(true);
        mEvDietAlarm.setTitleClickable(false);
        mEvDrinkAlarm.setTitleClickable(false);
        mEvWeightAlarm.setLoadingBarVisibility(View.GONE);
        mEvDietAlarm.setLoadingBarVisibility(View.GONE);
        mEvDrinkAlarm.setLoadingBarVisibility(View.GONE);
        mEvWeightAlarm.setTitleStyle(false);
        mEvDietAlarm.setTitleStyle(false);
        mEvDrinkAlarm.setTitleStyle(false);
        mEvWeightAlarm.setTitle(getString(R.string.activity_alarm_schedule_weight_title));
        mEvDietAlarm.setTitle(getString(R.string.activity_alarm_schedule_diet_title));
        mEvDrinkAlarm.setTitle(getString(R.string.activity_alarm_schedule_drink_title));

        mEvWeightAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isOpen) {
                // Logged-out case set in onResume: the switch is not clickable and nothing is
                // loaded, so it opens login and returns false; every other path returns true.
                if (!mEvWeightAlarm.isSwitchButtonClickable() && alarmEntity == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                // Acts only on a visible group with at least one reminder, so toggling an empty
                // group records no open flag.
                if (mEvWeightAlarm.getVisibility() == View.VISIBLE && alarmEntity.getWeights() != null && alarmEntity.getWeights().size() > 0) {
                    if (!isOpen) {
                        alarmHelper.cancelAllAlarm(alarmEntity.getWeights());
                    } else {
                        alarmHelper.openAllAlarm(alarmEntity.getWeights());
                    }
                    // saveOpenState chooses the flag from the tag that addAlarmItems put on this
                    // view.
                    saveOpenState(mEvWeightAlarm, isOpen);
                }
                return true;
            }
        });
        mEvDietAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isOpen) {
                if (!mEvDietAlarm.isSwitchButtonClickable() && alarmEntity == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                if (mEvDietAlarm.getVisibility() == View.VISIBLE && alarmEntity.getEats() != null && alarmEntity.getEats().size() > 0) {
                    if (!isOpen) {
                        alarmHelper.cancelAllAlarm(alarmEntity.getEats());
                    } else {
                        alarmHelper.openAllAlarm(alarmEntity.getEats());
                    }
                    saveOpenState(mEvDietAlarm, isOpen);
                }
                return true;
            }
        });
        mEvDrinkAlarm.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
            @Override
            public boolean onSwitchChangeListener(boolean isOpen) {
                if (!mEvDrinkAlarm.isSwitchButtonClickable() && alarmEntity == null) {
                    LoginActivity.startLoginActivity(AlarmScheduleActivity.this);
                    return false;
                }
                if (mEvDrinkAlarm.getVisibility() == View.VISIBLE && alarmEntity.getDrinks() != null && alarmEntity.getDrinks().size() > 0) {
                    if (!isOpen) {
                        alarmHelper.cancelAllAlarm(alarmEntity.getDrinks());
                    } else {
                        alarmHelper.openAllAlarm(alarmEntity.getDrinks());
                    }
                    saveOpenState(mEvDrinkAlarm, isOpen);
                }
                return true;
            }
        });
        // Warns up front when system notifications are off, since alarms would not show otherwise.
        if (!NotificationUtils.isNotificationEnabled()) {
            showNotificationDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //关闭体重提醒功能
        if (!LoginSession.getInstance().isLogin() && alarmEntity == null) {
            // Logged out with nothing loaded: switches are disabled, titles clickable, and diet
            // and drink groups shown while weight stays hidden.
            mEvWeightAlarm.setSwitchButtonClickable(false);
            mEvDietAlarm.setSwitchButtonClickable(false);
            mEvDrinkAlarm.setSwitchButtonClickable(false);
            mEvWeightAlarm.setTitleClickable(true);
            mEvDietAlarm.setTitleClickable(true);
            mEvDrinkAlarm.setTitleClickable(true);
            mEvWeightAlarm.setVisibility(View.GONE);
            mEvDietAlarm.setVisibility(View.VISIBLE);
            mEvDrinkAlarm.setVisibility(View.VISIBLE);
            mTvWeightLabel.setVisibility(View.GONE);
            mTvDietLabel.setVisibility(View.VISIBLE);
            mTvDrinkLabel.setVisibility(View.VISIBLE);
        } else {
            // Logged in or already loaded: every group starts hidden and the finally block below
            // reveals those that have reminders.
            mEvWeightAlarm.setSwitchButtonClickable(true);
            mEvDietAlarm.setSwitchButtonClickable(true);
            mEvDrinkAlarm.setSwitchButtonClickable(true);
            mEvWeightAlarm.setTitleClickable(false);
            mEvDietAlarm.setTitleClickable(false);
            mEvDrinkAlarm.setTitleClickable(false);
            mEvWeightAlarm.setVisibility(View.GONE);
            mEvDietAlarm.setVisibility(View.GONE);
            mEvDrinkAlarm.setVisibility(View.GONE);
            mTvWeightLabel.setVisibility(View.GONE);
            mTvDietLabel.setVisibility(View.GONE);
            mTvDrinkLabel.setVisibility(View.GONE);
        }
        try {
            // Reads the stored JSON each time, but parses it only when alarmEntity is null, so
            // unsaved in-memory edits survive a pause and resume.
            oldResult = UserProfileManager.getAlarmSetting();
            Logger.i("---------s:" + oldResult);
            if (alarmEntity == null) {
                alarmEntity = JSON.parseObject(oldResult, AlarmEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the groups are still set up when reading or parsing throws;
            // alarmEntity is then null and the visibility from above remains.
            if (alarmEntity != null) {
                if (alarmEntity.getEats() != null && alarmEntity.getEats().size() > 0) {
                    mEvDietAlarm.setVisibility(View.VISIBLE);
                    mTvDietLabel.setVisibility(View.VISIBLE);
                    // The "diet" tag passed here is what saveOpenState matches for this group.
                    addAlarmItems(mEvDietAlarm, "diet", alarmEntity.getEats());
                    //判断是否关闭了开关,初始化时判断
                    mEvDietAlarm.initContentPanal(!alarmEntity.getEat_open().equals("0"));
                } else {
                    mEvDietAlarm.setVisibility(View.GONE);
                    mTvDietLabel.setVisibility(View.GONE);
                }
                if (alarmEntity.getDrinks() != null && alarmEntity.getDrinks().size() > 0) {
                    mEvDrinkAlarm.setVisibility(View.VISIBLE);
                    mTvDrinkLabel.setVisibility(View.VISIBLE);
                    addAlarmItems(mEvDrinkAlarm, "drink", alarmEntity.getDrinks());
                    //判断是否关闭了开关,初始化时判断
                    mEvDrinkAlarm.initContentPanal(!alarmEntity.getDrink_open().equals("0"));
                } else {
                    mEvDrinkAlarm.setVisibility(View.GONE);
                    mTvDrinkLabel.setVisibility(View.GONE);
                }
                // No else branch is needed for weight: both branches above already hid it.
                if (alarmEntity.getWeights() != null && alarmEntity.getWeights().size() > 0) {
                    mEvWeightAlarm.setVisibility(View.VISIBLE);
                    mTvWeightLabel.setVisibility(View.VISIBLE);
                    addAlarmItems(mEvWeightAlarm, "weight", alarmEntity.getWeights());
                    // Only the exact string "0" counts as closed; any other value opens the panel.
                    mEvWeightAlarm.initContentPanal(!alarmEntity.getWeight_open().equals("0"));
                }
            }
        }
    }

    /**
     * Builds one vertical list of rows for a group. The group view is tagged with alarmType for
     * saveOpenState, and each row is tagged with its reminder id so the picker can find that
     * reminder in alarmEntity.
     */
    private void addAlarmItems(ExpandableView alarmView, String alarmType, List<AlarmMessageEntity> list) {
        alarmView.setTag(alarmType);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) {
            final ProfileItemView item = new ProfileItemView(this);
            item.setTag(list.get(i).getId());
            item.setTopDividerVisible(true);
            if (list.get(i).getName() != null) {
                item.setTitle(list.get(i).getName());
            }
            // -1 is the "no reminder" time, shown as the text set in the else branch.
            if (list.get(i).getTime() != -1) {
                int hour = alarmHelper.decodeTime(list.get(i).getTime())[0];
                int minute = alarmHelper.decodeTime(list.get(i).getTime())[1];
                // decodeTime returns [hour, minute], and single digits get a leading zero, e.g. 7
                // and 5 give "07:05".
                String result = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute);
                item.setContent(result);
            } else {
                item.setContent("不提醒");
            }
            item.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    showTimePicker(item);
                }
            });
            linearLayout.addView(item);
        }
        alarmView.addViewToContainer(linearLayout);
    }

    private void showTimePicker(final ProfileItemView item) {
        // Each tap builds a new dialog and replaces the field, so the buttons below dismiss the
        // latest one.
        alertDialog = new AlertDialog.Builder(AlarmScheduleActivity.this).create();
        alertDialog.setCancelable(true);
        View inflateView = View.inflate(AlarmScheduleActivity.this, R.layout.view_alarm_time_picker, null);
        final CustomerWheelView hourWheel = (CustomerWheelView) inflateView.findViewById(R.id.wv_hour);
        final CustomerWheelView minuteWheel = (CustomerWheelView) inflateView.findViewById(R.id.wv_minute);
        inflateView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the alarm for the stored time before that time is overwritten; reversing
                // the order would cancel the new time and leave the old alarm firing.
                alarmHelper.cancelAlarm(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarmEntity, (String) item.getTag()), (String) item.getTag()).getTime());

                // Wheel indices are used directly as hour and minute because initWheelItems puts
                // value i at index i, e.g. hour index 8 and minute index 30 mean 08:30.
                selectedTime = alarmHelper.encryptTime(hourWheel.getSeletedIndex(), minuteWheel.getSeletedIndex());
                // Items are already zero-padded, so this matches the HH:mm format that
                // addAlarmItems uses.
                item.setContent(hourWheel.getSeletedItem() + ":" + minuteWheel.getSeletedItem());
                updateAlarmTime(alarmEntity, (String) item.getTag(), selectedTime);
                // Schedules the new time only after updateAlarmTime has stored it in the entity.
                alarmHelper.setAlarm(alarmHelper.getActionList(alarmEntity, (String) item.getTag()), (String) item.getTag(), hourWheel.getSeletedIndex(), minuteWheel.getSeletedIndex());
                alertDialog.dismiss();
            }
        });
        inflateView.findViewById(R.id.tv_cancel_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the reminder: cancels the current alarm, stores -1 and schedules nothing.
                alarmHelper.cancelAlarm(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarmEntity, (String) item.getTag()), (String) item.getTag()).getTime());
                selectedTime = -1;
                item.setContent("不提醒");
                updateAlarmTime(alarmEntity, (String) item.getTag(), selectedTime);
                alertDialog.dismiss();
            }
        });
        inflateView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Preselects both wheels at the reminder's current hour (flag 1) and minute (flag 2).
        initWheelItems(hourWheel, 1, (alarmHelper.decodeTime(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarmEntity, (String) item.getTag()), (String) item.getTag()).getTime()))[0]);
        initWheelItems(minuteWheel, 2, (alarmHelper.decodeTime(alarmHelper.getAlarmTimeMessage(alarmHelper.getActionList(alarmEntity, (String) item.getTag()), (String) item.getTag()).getTime()))[1]);

        alertDialog.setView(inflateView);
        alertDialog.show();
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void showLoadingDialog(int resId) {
        DialogUtils.showLoadingDialog(this, getString(resId));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void uploadSuccess() {
        // Closes the screen; onBackPressed leaves it open while an upload is in progress.
        finish();
    }

    @Override
    public void uploadFailed() {
    }

    private void showNotificationDialog() {
        // The message asks the user to turn on system notifications to get reminders on time; only
        // the positive button is handled, opening the app's settings page when an intent is
        // available.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(null,
                "开启系统通知后才能准时收到提醒哦",
                "开启", "取消",
                false,
                new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        Intent settingIntent = NotificationUtils.getAppDetailSettingIntent();
                        if (settingIntent != null) {
                            startActivity(settingIntent);
                        }
                    }
                });
        alertDialogFragment.show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onBackPressed() {
        try {
            // oldResult goes through the same parse and serialize as the entity, so formatting
            // differences do not count as edits; a failure here is only printed and the comparison
            // still runs.
            newResult = JSON.toJSONString(alarmEntity);
            oldResult = JSON.toJSONString(JSON.parseObject(oldResult, AlarmEntity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("---------mNewResult:" + newResult);
        // Leaves at once when nothing was loaded and nothing stored. If the JSON differs, it shows
        // a loading dialog and uploads instead of leaving, and uploadSuccess then finishes the
        // screen. Otherwise it leaves without saving.
        if (newResult.equals("null") && oldResult.equals("")) {
            super.onBackPressed();
        } else if (newResult != null && !newResult.equals(oldResult)) {
            DialogUtils.showLoadingDialog(AlarmScheduleActivity.this, "正在上传数据...").setCancelable(true);
            presenter.updateAlarm(newResult);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fills a wheel with zero-padded labels: flag 1 gives 24 hours "00".."23", flag 2 gives 60
     * minutes "00".."59", and any other flag leaves it empty. So index i always shows value i,
     * e.g. index 9 shows "09".
     */
    private void initWheelItems(CustomerWheelView wheel, int flag, int selectedIndex) {
        List<String> items = new ArrayList<>();
        int count = 0;
        switch (flag) {
            case 1: //时
                count = 24;
                break;
            case 2: //分
                count = 60;
                break;
            default:
                break;
        }
        for (int i = 0; i < count; i++) {
            if (i < 10)
                //单位数的值处理
                items.add(String.valueOf("0" + i));
            else
                items.add(String.valueOf(i));
        }
        wheel.setItems(items);
        // Offset and selection are set after setItems, once the list the selection indexes into
        // exists.
        wheel.setOffset(1);
        wheel.setSeletion(selectedIndex);
    }

    /**
     * 更新该条消息对应的时间
     *
     * @param AlarmEntity
     * @param id
     * @param time
     */
    private void updateAlarmTime(AlarmEntity AlarmEntity, String id, int time) {
        // Searches drinks, then eats, then weights, and stops at the first matching id, so ids
        // should be unique across groups. A null drink or eat list is skipped.
        for (int i = 0; AlarmEntity.getDrinks() != null && i < AlarmEntity.getDrinks().size(); i++) {
            if (id.equals(AlarmEntity.getDrinks().get(i).getId())) {
                // Stores the encoded time, or -1 for "no reminder", straight into the shared
                // entity that onBackPressed serializes.
                AlarmEntity.getDrinks().get(i).setTime(time);
                return;
            }
        }
        for (int i = 0; AlarmEntity.getEats() != null && i < AlarmEntity.getEats().size(); i++) {
            if (id.equals(AlarmEntity.getEats().get(i).getId())) {
                AlarmEntity.getEats().get(i).setTime(time);
                return;
            }
        }
        // Weights are searched last, only when no drink or eat reminder has the id.
        for (int i = 0; i < AlarmEntity.getWeights().size(); i++) {
            if (id.equals(AlarmEntity.getWeights().get(i).getId())) {
                AlarmEntity.getWeights().get(i).setTime(time);
                return;
            }
        }
    }

    /**
     * Maps a group's tag to its open flag, "1" for open and "0" for closed. Only the tags set by
     * addAlarmItems ("weight", "diet", "drink") match; any other tag changes nothing.
     */
    private void saveOpenState(ExpandableView weightAlarm, boolean isOpen) {
        if (weightAlarm.getTag().equals("weight")) {
            alarmEntity.setWeight_open(isOpen ? "1" : "0");
        } else if (weightAlarm.getTag().equals("diet")) {
            alarmEntity.setEat_open(isOpen ? "1" : "0");
        } else if (weightAlarm.getTag().equals("drink")) {
            alarmEntity.setDrink_open(isOpen ? "1" : "0");
        }
    }
}
