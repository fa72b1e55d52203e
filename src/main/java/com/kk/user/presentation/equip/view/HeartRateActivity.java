/*
 * Drives a heart-rate measurement screen for a BLE wristband. A click on the measure control, or
 * an automatic click when the intent carries autoTest, puts the band into run mode and starts a
 * 30-second timeout. Run-mode readings then arrive as broadcasts, and the first nonzero reading
 * swaps that timeout for a 6-second sampling window whose last reading becomes the result. Every
 * path ends in toggleMeasure, which picks a success, failure or previous-rate header through
 * updateViewsForState; a success is uploaded, and a successful upload reloads the paged history
 * list under the header. Fields such as measuring, finalHb and userStopped are shared by the click
 * handler, the timers and the receiver, and together they decide which header appears.
 */
package com.kk.user.presentation.equip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.equip.adapter.HeartRateAdapter;
import com.kk.user.presentation.equip.callback.HeartRateCallback;
import com.kk.user.presentation.equip.presenter.HeartRateHistoryPresenter;
import com.kk.user.presentation.equip.presenter.HeartRateUploadPresenter;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率测量界面
 */
public class HeartRateActivity extends BaseTitleActivity implements View.OnClickListener, HeartRateCallback, KKPullToRefreshView.OnRefreshListener {

    private LinearLayout measureControlLayout;
    private ImageView measureImage, circleImage, topContentTwoImage, topContentOneImage;
    private TextView measureText, topContentOneText, topContentTwoText, currentHeartText, emptyText;
    private KKPullToRefreshView pullToRefreshView;
    private Animation rotateAnimation;
    /**
     * True between a start and the next toggleMeasure(false); the receiver drops readings while it
     * is false, and onClick toggles to its opposite.
     */
    private boolean measuring = false;
    private HeartRateAdapter adapter;
    /** 是否是加载更多，还是刷新*/
    private boolean loadingMore = false;
    /** 获取穿戴历史心率*/
    private HeartRateHistoryPresenter historyPresenter = new HeartRateHistoryPresenter(this);
    /** 设备连接*/
    private BleServiceManager bleServiceManager = null;
    private View headerView = null;
    /** 自动开始测量心率*/
    private boolean autoTest = false;
    /** 是否已经有了上次测量的数据*/
    boolean hasPreviousRate = false;
    /**
     * A grid with one column, so it behaves as a single list; its scrolling is turned off while a
     * measurement runs.
     */
    private MyGridLayoutManager layoutManager = null;
    private HeartRateUploadPresenter presenter = null;
    /**
     * Last known rate: seeded from the first history entry, replaced when a 6-second sample
     * completes, and shown when the user stops a measurement that has no result.
     */
    int previousHeartRate = 0;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_equip_question);
        imageView.setPadding(16,16,16,16);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("心率");
            }
        });

        // Only the title text and the base class's back listener are applied to the app bar.
        return new KKAppBar.TitleViewConfig(getString(R.string.heart_rate_title))
                .setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new HeartRateUploadPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast assumes mPresenter holds the HeartRateUploadPresenter that getPresenter
        // creates; any other type would throw ClassCastException.
        presenter = (HeartRateUploadPresenter) mPresenter;
        pullToRefreshView = (KKPullToRefreshView) findViewById(R.id.my_recycler);
        // The header is inflated without a parent and added to the list, so the circle, heart
        // images and numbers are looked up in headerView, while the measure button and the empty
        // text come from the activity layout.
        headerView = View.inflate(this, R.layout.heart_rate_header, null);
        pullToRefreshView.addHeaderView(headerView);

        measureControlLayout = (LinearLayout) findViewById(R.id.ll_measure_control);
        circleImage = (ImageView) headerView.findViewById(R.id.iv_circle);
        topContentTwoImage = (ImageView) headerView.findViewById(R.id.iv_top_content_two);
        topContentOneImage = (ImageView) headerView.findViewById(R.id.iv_top_content_one);
        topContentOneText = (TextView) headerView.findViewById(R.id.tv_top_content_one);
        topContentTwoText = (TextView) headerView.findViewById(R.id.tv_top_content_two);
        currentHeartText = (TextView) headerView.findViewById(R.id.tv_current_heart);
        measureImage = (ImageView) findViewById(R.id.iv_measure);
        measureText = (TextView) findViewById(R.id.tv_measure);
        emptyText = (TextView) findViewById(R.id.tv_empty);


        layoutManager = new MyGridLayoutManager(this, 1);
        pullToRefreshView.setLayoutManager(layoutManager);

        pullToRefreshView.setOnRefreshListener(this);
        measureControlLayout.setOnClickListener(this);

        // The adapter starts empty; getHeartListSuccess fills it.
        List<HeartRateEntity.HeartsEntity> list  = new ArrayList<>();
        adapter = new HeartRateAdapter(this, list, pullToRefreshView);
        pullToRefreshView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取历史数据
        historyPresenter.getWatchHistoryRate(true);

        // Only a true autoTest extra starts a measurement without a tap; the default is false.
        autoTest = getIntent().getBooleanExtra("autoTest",false);

        // Three actions feed heartReceiver: a disconnect closes the screen, run-mode readings
        // drive the measurement, and a user-stop action ends it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_gatt_disconnected");
        filter.addAction("action_run_mode_hb");
        filter.addAction("action_user_stop_hb");
        DensityUtils.registerReceiver(this,heartReceiver,filter);
        bleServiceManager = BleServiceManager.getInstance(this);

        bleServiceManager.bindBleService();

        // Linear interpolation keeps the circle rotating at a constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.roatate_anim);
        Interpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        if (autoTest){
            // performClick goes through onClick, so after 500 ms the fast-click guard and the
            // normal start path both apply.
            measureControlLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    measureControlLayout.performClick();
                }
            }, 500);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // A pull asks for the first page, and getHeartListSuccess then clears the list before
        // adding rows.
        loadingMore = false;
        // 获取历史数据
        historyPresenter.getWatchHistoryRate(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // Load-more asks for the next page; loadingMore is passed on to adapter.addData.
        loadingMore = true;
        // 获取历史数据
        historyPresenter.getWatchHistoryRate(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an animation that has already started is restarted on the circle.
        if (rotateAnimation != null && circleImage!= null && rotateAnimation.hasStarted()){
            circleImage.clearAnimation();
            circleImage.startAnimation(rotateAnimation);
        }

    }

    @Override
    public void onClick(View view) {
        //防止快速点击
        if (DensityUtils.isFastClick()){
            return;
        }

        if (view.getId() == R.id.ll_measure_control){
            // Clearing finalHb and setting userStopped first means a tap that stops a measurement
            // always takes the previous-rate branch of toggleMeasure; on a start, the timers and
            // the receiver overwrite both values later.
            finalHb = 0;
            userStopped = true;
            toggleMeasure(!measuring);
        }
    }

    /**
     * Starts or ends a measurement. Starting disables scrolling, spins the circle, sends mode 1
     * (logged as entering run mode) and mode 2 (logged as querying run-mode heart rate), shows the
     * measuring header and starts the 30 s timeout. Ending cancels both timers, sends mode 0, then
     * picks a header: a nonzero finalHb means success and upload, a user stop shows
     * previousHeartRate, and anything else shows failure. All measurement flags are reset at the
     * end.
     */
    private void toggleMeasure(boolean flag){
        if (flag){
            layoutManager.setScrollEnabled(false);
            measureText.setText("停止测量");
            measureImage.setImageResource(R.drawable.icon_heart_rate_measure_stop);
            circleImage.startAnimation(rotateAnimation);

            // With no service manager the circle spins, but measuring stays false and no timeout
            // starts.
            if (bleServiceManager == null) return;
            //成功进入跑步模式
            boolean queryRunModeHbSuc = bleServiceManager.queryRunModeHb(1, 0);
            String s = (queryRunModeHbSuc ? "成功进入跑步模式" : "进入跑步模式失败");
            Logger.i(s);

            // 查询跑步模式下的实时心率
            boolean queryRunHbSuc = bleServiceManager.queryRunModeHb(2, 0);
            String str = queryRunHbSuc ? "查询跑步模式下心率成功" : "查询跑步模式下心率失败";
            Logger.i(str);
            measuring = true;

            updateViewsForState(0);

            // If no nonzero reading arrives within 30 s, timeoutTimer ends the measurement as a
            // failure.
            timeoutTimer.start();

        }else{
            layoutManager.setScrollEnabled(true);
            circleImage.clearAnimation();
            rotateAnimation.cancel();
            timeoutTimer.cancel();
            sampleTimer.cancel();

            if (bleServiceManager != null)bleServiceManager.queryRunModeHb(0, 0);
            measureText.setText("测量心率");
            measureImage.setImageResource(R.drawable.icon_heart_rate_measure_start);
            circleImage.clearAnimation();

            // currentHeartText is set before updateViewsForState(1) because state 1 uploads that
            // view's text; for example, finalHb 72 uploads "72".
            if (finalHb != 0){
                currentHeartText.setText(""+finalHb);
                updateViewsForState(1);
            }else{
                if (userStopped) {
                    pullToRefreshView.setEnabled(true);
                    topContentTwoText.setText("上次心率:" + previousHeartRate + "次/分");
                    currentHeartText.setText("" + previousHeartRate);
                    topContentTwoImage.setVisibility(View.INVISIBLE);
                    topContentOneImage.setVisibility(View.GONE);
                    currentHeartText.setVisibility(View.VISIBLE);
                }else{
                    updateViewsForState(2);
                    if (finalHb != 0) previousHeartRate = finalHb;
                }
            }

            // Resetting here means the next start begins with no sample timer marked as running
            // and no leftover reading.
            preHb = 0;
            finalHb = 0;
            timerStarted = false;
            measuring = false;
        }

    }

    /**
     * 根据状态切换头部视图：0 测量中，1 测量成功，2 测量失败
     * @param state
     */
    private void updateViewsForState(int state){
        switch (state){
            case 0:

                currentHeartText.setVisibility(View.GONE);

                topContentTwoImage.setVisibility(View.VISIBLE);
                topContentOneImage.setVisibility(View.VISIBLE);
                topContentOneImage.setImageResource(R.drawable.icon_heart_rate_heart_one);

                // While measuring, the outer heart image is forced to a 270 dp square centred in
                // the header; state 1 returns it to wrap_content.
                int measureHeight = DensityUtils.dpTopx(HeartRateActivity.this, 270);
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(measureHeight,measureHeight);
                layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                topContentOneImage.setLayoutParams(layoutParam);

                topContentTwoImage.setImageResource(R.drawable.icon_heart_rate_heart_center);

                topContentOneText.setText("");
                topContentTwoText.setText(getString(R.string.heart_rate_tip));
                topContentTwoText.setTextColor(getResources().getColor(R.color.public_primary_color));

                circleImage.setImageResource(R.drawable.icon_heart_rate_roatate);

                // Pull-to-refresh is off while measuring, so getHeartListSuccess cannot rewrite
                // the header texts mid-measurement.
                pullToRefreshView.setEnabled(false);

                break;
            case 1:

                pullToRefreshView.setEnabled(true);

                topContentOneImage.setImageResource(R.drawable.icon_heart_rate_heart);

                topContentTwoImage.setImageResource(R.drawable.icon_heart_rate_heart_center);

                topContentTwoImage.setVisibility(View.INVISIBLE);
                topContentOneImage.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams model = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                model.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                topContentOneImage.setLayoutParams(model);

                topContentOneText.setText("（次/分）");
                topContentTwoText.setText("上次测试结果");
                topContentTwoText.setTextColor(getResources().getColor(R.color.public_text_content_color));


                circleImage.setImageResource(R.drawable.icon_heart_rate_roatate);
                currentHeartText.setVisibility(View.VISIBLE);
                // The upload result comes back through onSuccess or onFailed.
                presenter.uploadHbData(currentHeartText.getText().toString());

                break;
            case 2:
                pullToRefreshView.setEnabled(true);
                currentHeartText.setVisibility(View.GONE);
                topContentTwoImage.setVisibility(View.VISIBLE);
                topContentOneImage.setVisibility(View.GONE);
                topContentTwoImage.setImageResource(R.drawable.icon_heart_rate_faild);
                topContentTwoText.setText("测量结束\n请重新测量心率，保持腕表底部贴紧皮肤");
                topContentTwoText.setTextColor(getResources().getColor(R.color.public_text_content_color));



                // The gray circle marks failure; states 0 and 1 set icon_heart_rate_roatate
                // instead.
                circleImage.setImageResource(R.drawable.icon_heart_rate_roatate_gray);
                currentHeartText.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Overall 30 s limit (1 s ticks) for getting a first nonzero reading; it is cancelled once
     * sampling starts. Setting userStopped to false before toggling sends a zero finalHb to the
     * failure header.
     */
    private CountDownTimerCompat timeoutTimer = new CountDownTimerCompat(30000L, 1000L) {
        @Override
        public void onFinish() {
            super.onFinish();

            sampleTimer.cancel();

            userStopped = false;
            toggleMeasure(false);

        }
    };

    /**
     * False only when a timer ends the measurement; when finalHb is 0 it decides between the
     * previous-rate header and the failure header.
     */
    boolean userStopped = false;

    // 计时6秒，取最后一个心率值
    boolean countdownFinished = false;
    /**
     * After the first nonzero reading, later readings overwrite finalHb for 6 s and the last one
     * is the result. For example, readings 80, 76, 74 give finalHb 74, because 80 only starts this
     * timer.
     */
    private CountDownTimerCompat sampleTimer = new CountDownTimerCompat(6000L, 1000L) {
        @Override
        public void onFinish() {
            super.onFinish();

            timeoutTimer.cancel();
            previousHeartRate = finalHb;

            userStopped = false;
            // countdownFinished later makes getHeartListSuccess label previousHeartRate as the
            // current rate.
            countdownFinished = true;

            toggleMeasure(false);

        }
    };

    private int preHb = 0;
    /**
     * Raw value from the latest run-mode broadcast; finalHb copies it only once sampling is under
     * way.
     */
    private int runModeHb = 0;
    private int finalHb = 0;
    // 记录定时是否启动
    private boolean timerStarted = false;

    private final BroadcastReceiver heartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // A user stop ends the measurement only before a sample window has finished; finalHb 0
            // with userStopped true gives the previous-rate header.
            if (action.equals("action_user_stop_hb") && !countdownFinished){
                userStopped = true;

                finalHb = 0;
                toggleMeasure(false);
            }

            if (action.equals("action_gatt_disconnected")){
                // The work is posted with runOnUiThread; it releases the BLE link, tells the user
                // and closes the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bleServiceManager != null)bleServiceManager.close();
                        ToastUtils.showToast("已与该腕表断开");
                        finish();
                    }
                });
            }

            if (TextUtils.equals("action_run_mode_hb", action)) {
                // A missing extra gives -1, which passes the zero check below.
                runModeHb = intent.getIntExtra("action_run_mode_hb", -1);

                // Zero readings, and readings that arrive outside a measurement, are dropped.
                if (runModeHb == 0 || !measuring) return;

                // The first accepted reading starts the 6 s window and cancels the 30 s timeout
                // without storing the value, so the header shows 0 until the second reading
                // arrives.
                if (!timerStarted){
                    sampleTimer.start();
                    timeoutTimer.cancel();
                    timerStarted = true;

                }else{
                    finalHb = runModeHb;
                }

                topContentOneImage.setVisibility(View.VISIBLE);
                topContentTwoImage.setVisibility(View.GONE);
                currentHeartText.setText(""+ finalHb);
                currentHeartText.setVisibility(View.VISIBLE);

                Logger.i("Result : heartBeats =  "+runModeHb + " ; preHb = "+preHb+" ; finalHb = "+ finalHb);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps a pending onFinish from calling toggleMeasure after teardown.
        if (timeoutTimer != null) timeoutTimer.cancel();
        if (sampleTimer != null) sampleTimer.cancel();

        // Run mode is left only while connected. The service, the presenter and the
        // receiver are released in every case.
        if (bleServiceManager != null && bleServiceManager.isConnected()){
            bleServiceManager.queryRunModeHb(0, 0);
        }
        if (bleServiceManager != null){
            bleServiceManager.unBindService();
            bleServiceManager = null;
        }
        historyPresenter.destroy();
        DensityUtils.unRegisterReceiver(this,heartReceiver);
    }

    @Override
    public void getHeartListSuccess(boolean isPull, HeartRateEntity heartRateEntity) {
        // A pull replaces the list; load-more keeps the existing rows.
        if (isPull) {
            adapter.clearAll();
        }
        // An empty page stops further loading; the empty text appears only for a first-page load,
        // so existing rows stay visible on load-more.
        if (heartRateEntity.getHearts() == null || heartRateEntity.getHearts().size() == 0){
            if (isPull) emptyText.setVisibility(View.VISIBLE);
            pullToRefreshView.onLoadComplete(false);
            return;
        }
        // Only the first non-empty response sets previousHeartRate from the top entry, so a later
        // reload does not replace a value taken from a newer sample.
        if(!hasPreviousRate){
            previousHeartRate = heartRateEntity.getHearts().get(0).getHeart_rate();
            topContentTwoText.setText("上次心率:" + heartRateEntity.getHearts().get(0).getHeart_rate() + "次/分");
            currentHeartText.setText("" + heartRateEntity.getHearts().get(0).getHeart_rate());
            hasPreviousRate = true;
        }
        // After a completed 6 s sample the header labels previousHeartRate as the current rate;
        // otherwise it shows the newest history entry.
        if (countdownFinished){
            topContentTwoText.setText("当前心率:"+ previousHeartRate + "次/分");
        }else{
            topContentTwoText.setText("上次心率:" + heartRateEntity.getHearts().get(0).getHeart_rate() + "次/分");
        }
        topContentTwoImage.setVisibility(View.INVISIBLE);
        topContentOneImage.setVisibility(View.GONE);
        currentHeartText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        pullToRefreshView.setVisibility(View.VISIBLE);

        adapter.addData(heartRateEntity.getHearts(), loadingMore);
        // Load-more stays on only when the page holds exactly 10 entries; a page of 7 turns it
        // off.
        pullToRefreshView.onLoadComplete(heartRateEntity.getHearts().size() == 10);

    }

    @Override
    public void getHeartListFaild(String errMsg) {
        pullToRefreshView.onLoadComplete(false);
        ToastUtils.showToast(errMsg);
    }


    @Override
    public void onSuccess() {
        Logger.i("心率上传服务器成功");
        // A successful upload reloads the first page, so the new reading appears in the list.
        historyPresenter.getWatchHistoryRate(true);
    }

    @Override
    public void onFailed() {
        Logger.i("心率上传服务器失败");
    }
}
