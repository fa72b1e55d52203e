/*
 * Shows a user's sport summary as a card, takes a screenshot of it and offers it for sharing.
 * Callers start the screen through startPracticeRecordShareActivity, which puts the entity under
 * the "bean" extra. initData reads that entity back, chooses a PNG path, fills the text views and
 * posts ShotRunnable 500 ms later so the filled views can be laid out before the capture.
 * ShotRunnable stores the bitmap, shows the title-bar share button and opens the share popup; the
 * button reopens the popup with the same bitmap. onDestroy cancels the pending capture and
 * recycles the bitmap.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.entity.appindexv7.UserSportDataEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.lang.ref.WeakReference;

public class PracticeRecordShareActivity extends BaseTitleActivity {
    @BindView(R.id.tv_hold_time) TextView mTvHoldTime;
    @BindView(R.id.tv_top_title) TextView mTvTopTitle;
    @BindView(R.id.tv_complete_label) TextView mTvCompleteLabel;
    @BindView(R.id.tv_complete) TextView mTvComplete;
    @BindView(R.id.tv_total_label) TextView mTvTotalLabel;
    @BindView(R.id.tv_total) TextView mTvTotal;
    @BindView(R.id.tv_cal_label) TextView mTvCalLabel;
    @BindView(R.id.tv_cal) TextView mTvCal;
    @BindView(R.id.ll_root) LinearLayout mLlRoot;

    /**
     * Created while the activity is constructed, so posted tasks run on the main looper, where
     * touching views is allowed.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so onDestroy can remove the exact instance that was posted.
     */
    private ShotRunnable shotTask;
    /**
     * Set only when an entity arrived; ShotRunnable writes the screenshot to this path.
     */
    private String filePath;
    private Bitmap shotBitmap;
    /**
     * Stays null until a capture succeeds, and the share button's click depends on it being
     * non-null.
     */
    private PopupWindow sharePopup;
    private ImageView shareButton;



    @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // A new button is built on each call, and this field keeps the latest one for ShotRunnable
        // to reveal.
        shareButton = new ImageView(this);
        shareButton.setImageResource(R.drawable.ic_share_blank);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The popup is reopened only after a first popup exists and only while it is not
                // already showing, so repeated taps do not stack popups.
                if (sharePopup != null && !sharePopup.isShowing()) {
                    sharePopup = CommonUtils.gotoShareBitmap(
                        PracticeRecordShareActivity.this, mLlRoot, shotBitmap);
                }
            }
        });
        shareButton.setClickable(true);
        // INVISIBLE keeps the button's space in the app bar but hides it until a screenshot exists
        // to share.
        shareButton.setVisibility(View.INVISIBLE);
        return new KKAppBar.TitleViewConfig(getString(R.string.practice_record_share_title))
            .setLeftOnClickListener(mBackOnClickListener)
            .setRightObject(new View[]{shareButton});
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_practice_record_share;
    }

    @Override protected void initData() {
        super.initData();
        // Created before the entity check, so onDestroy always has a non-null task to remove even
        // when nothing was posted.
        shotTask=new ShotRunnable(this);
        UserSportDataEntity entity =
                getIntent().getParcelableExtra("bean");

        if (entity != null) {
            // The millisecond timestamp gives each opening of the screen its own file under the
            // app's internal files directory.
            filePath = getFilesDir()
                + File.separator
                + System.currentTimeMillis()
                + "_shot.png";
            fillSportData(entity);
            // The capture runs once, 500 ms after the views are filled.
            handler.postDelayed(shotTask, 500);
        } else {
            // Without an entity nothing is drawn or captured, and the screen closes right after
            // the toast.
            ToastUtils.showToast(R.string.error_data_delay_try);
            finish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Closes the DialogUtils loading dialog on every resume, so a dialog left open while the
        // user was away is dismissed on return.
        DialogUtils.closeLoadingDialog();
    }

    /**
     * The completion, total and calorie strings are each split the same way: the first two
     * characters, trimmed, become the label and the trimmed rest is formatted in white. For
     * example "xy 30" gives label "xy" and value "30". Any non-empty string must therefore have at
     * least two characters, or substring throws.
     */
    private void fillSportData(UserSportDataEntity sportDataEntity) {
        if (sportDataEntity != null) {
            String sportTitle = sportDataEntity.getSportTitle();
            mTvTopTitle.setTextColor(Color.WHITE);
            // An empty or null title falls back to a string resource, so the top line is never
            // blank.
            if (!TextUtils.isEmpty(sportTitle)) {
                mTvTopTitle.setText(sportTitle);
            } else {
                mTvTopTitle.setText(getString(R.string.total_reduce_weight));
            }

            String holdTimeStr = sportDataEntity.getTotalMinutesStr();
            // A supplied duration is passed with 2.5f, and the fallback resource with 2f.
            if(!TextUtils.isEmpty(holdTimeStr)) {
                SpannableUtils.formatString(mTvHoldTime,
                    holdTimeStr, "#FFFFFF", 2.5f, 0);
            }else {
                SpannableUtils.formatString(mTvHoldTime,
                    getString(R.string.top_sport_hold_time), "#FFFFFF", 2f, 0);
            }
            //完成
            String completeTimesStr = sportDataEntity.getTotalCountStr();
            if(!TextUtils.isEmpty(completeTimesStr)) {
                mTvCompleteLabel.setText(completeTimesStr.substring(0, 2).trim());
                SpannableUtils.formatString(mTvComplete,
                    completeTimesStr.substring(2, completeTimesStr.length()).trim(), "#FFFFFF",
                    2.2f, 0);
            }else {
                // The fallback resource is split at two characters like the entity string, so its
                // text must have at least two characters.
                String completeTimesStrDefault =
                    getString(R.string.top_sport_complete_days);
                mTvCompleteLabel.setText(completeTimesStrDefault.substring(0, 2).trim());
                SpannableUtils.formatString(mTvComplete,
                    completeTimesStrDefault.substring(2, completeTimesStrDefault.length())
                        .trim(), "#FFFFFF",
                    2.2f, 0);
            }
            //累计
            String totalFigure = sportDataEntity.getTotalDayStr();
            if(!TextUtils.isEmpty(totalFigure)) {
                mTvTotalLabel.setText(totalFigure.substring(0, 2).trim());
                SpannableUtils.formatString(mTvTotal,
                    totalFigure.substring(2, totalFigure.length()).trim(), "#FFFFFF", 2.2f, 0);
            }else {
                String totalFigureDefault =getString(R.string.top_sport_complete_days);
                mTvTotalLabel.setText(totalFigureDefault.substring(0, 2).trim());
                SpannableUtils.formatString(mTvTotal,
                    totalFigureDefault.substring(2, totalFigureDefault.length())
                        .trim(), "#FFFFFF",
                    2.2f, 0);
            }
            //卡路里
            String calorieKcalStr = sportDataEntity.getCalorieStr();
            if(!TextUtils.isEmpty(calorieKcalStr)) {
                mTvCalLabel.setText(calorieKcalStr.substring(0, 2).trim());
                SpannableUtils.formatString(mTvCal,
                    calorieKcalStr.substring(2, calorieKcalStr.length()).trim(), "#FFFFFF", 2.2f,
                    0);
            }else {
                String calorieKcalStrDefault = getString(R.string.top_sport_cal);
                mTvCalLabel.setText(calorieKcalStrDefault.substring(0, 2).trim());
                SpannableUtils.formatString(mTvCal,
                    calorieKcalStrDefault.substring(2, calorieKcalStrDefault.length()).trim(),
                    "#FFFFFF",
                    2.2f, 0);
            }
        } else {
            ToastUtils.showToast(R.string.error_data_delay_try);
        }
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so a task still waiting in
     * the handler does not keep a closed activity in memory.
     */
    private static class ShotRunnable implements Runnable {
        private final WeakReference<PracticeRecordShareActivity> activityRef;

        public ShotRunnable(PracticeRecordShareActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override public void run() {
            PracticeRecordShareActivity activity = activityRef.get();
            // A collected activity means the screen is gone, and the capture is skipped.
            if (activity != null) {
                // The screenshot is taken of mLlRoot, the whole card, and written to filePath; a
                // null result leaves the share button hidden and opens no popup.
                activity.shotBitmap = BitmapUtils.getViewShot(
                        activity.mLlRoot, activity.filePath);
                if (activity.shotBitmap != null) {
                    activity.shareButton.setVisibility(View.VISIBLE);
                    activity.sharePopup = CommonUtils.gotoShareBitmap(activity,
                        activity.mLlRoot, activity.shotBitmap);
                }
            }
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removing the task stops a capture from running on a destroyed activity when the screen
        // closes within the 500 ms delay.
        handler.removeCallbacks(shotTask);
        if (shotBitmap != null) {
            // Recycling frees the pixel memory, so this bitmap must not be shared or drawn after
            // this point.
            shotBitmap.recycle();
        }
    }

    public static void startPracticeRecordShareActivity(Context context,UserSportDataEntity
        userSportDataEntity) {
        Intent intent = new Intent(context, PracticeRecordShareActivity.class);
        Bundle bundle = new Bundle();
        // The "bean" key must match the key initData reads, or the screen shows the error toast
        // and closes.
        bundle.putParcelable("bean",userSportDataEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
