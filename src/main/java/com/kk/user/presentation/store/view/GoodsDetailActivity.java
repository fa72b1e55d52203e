/*
 * Shows one gift's detail page and gates its buy button by the mode given in the launch intent.
 * initData reads the gift id and mode and asks the presenter for the details. The callbacks
 * getGoodsDetailSuccess, setBanner and setDescription then fill the page. getGoodsDetailSuccess
 * stores the gift together with a server timestamp paired with the elapsed-realtime clock, so
 * currentTimestamp() can move server time forward without reading the device clock. In rush-buy
 * mode, getRobStatus places that time against the gift's start date, start time and end date, and
 * both updateRushTime and the buy click act on its result.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.presenter.GoodsDetailPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RushBuyCountDownTimerView;
import com.kk.user.widget.carous.CarouselBanner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsDetailActivity extends BaseTitleActivity implements GoodsDetailView, RushBuyCountDownTimerView.TimeUpListener {

    @BindView(R.id.banner)
    CarouselBanner cbBanner;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_time_count)
    RushBuyCountDownTimerView rvTimeCount;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;

    GoodsDetailPresenter presenter;
    private String giftId;
    /**
     * Null until getGoodsDetailSuccess runs. The click handler and updateRushTime both test for
     * null before reading it.
     */
    private GiftsEntity gift;
    /**
     * Launch mode taken from the intent, 0 when the extra is absent; the values are listed on
     * startGoodsDetailActivity.
     */
    private int type;
    //用于计时器的时间戳
    private long timestamp;
    /**
     * The elapsedRealtime() reading taken at the moment timestamp was stored; currentTimestamp()
     * works from this pair.
     */
    private long timestampRealtime;
    private String startRobText;//下面的文字：开始抢兑
    private String robStartTitle;//开始抢兑！
    private String robFinishTitle;//抢兑已结束！
    private String monthUnit;
    private String dayUnit;
   /**
     * 跳转到宝贝详情页面,
     * type = 0,积分兑换
     * type = 1,抢购
     * type = 2,宝贝抽奖
     */
   public static void startGoodsDetailActivity(Context context, String giftId, int type) {
       startGoodsDetailActivity(context, giftId, type, false);
   }

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK, which a caller needs when it starts the activity from a
     * non-Activity context.
     */
    public static void startGoodsDetailActivity(Context context, String giftId, int type, boolean newTask) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("gift_id", giftId);
        intent.putExtra("type", type);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new GoodsDetailPresenter(GoodsDetailActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.goods_detail_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        cbBanner.setBannerSize();
        //添加中划线
        tvDiscountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvBuy.setOnClickListener(buyClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        startRobText = this.getString(R.string.gift_start_rob);
        robStartTitle = this.getString(R.string.gift_rob_title_start);
        robFinishTitle = this.getString(R.string.gift_rob_title_finish);
        monthUnit = this.getString(R.string.public_month_unit);
        dayUnit = this.getString(R.string.public_day_unit);
        giftId = getIntent().getStringExtra("gift_id");
        // A gift id of "0" closes the page at once. No request is made, and type and presenter
        // stay unset.
        if ("0".equals(giftId)) {
           finish();
           return;
        }
        type = getIntent().getIntExtra("type",0);
        // The cast relies on mPresenter being the object built by getPresenter(), which is a
        // GoodsDetailPresenter.
        presenter = (GoodsDetailPresenter) mPresenter;
        presenter.getGoodsDetail(giftId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls automatically only while the page is resumed; onPause stops it again.
        cbBanner.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        cbBanner.stopTurning();
    }

    /**
     * 按钮点击事件
     */
    private KKClickListener buyClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            if (view.getId() == R.id.tv_buy) {
                //如果不是宝贝抽奖
                if (type != 2) {//抢购--判断时间
                    // Rush-buy clicks are refused until the gift has loaded and getRobStatus()
                    // returns 2 (open). The null test comes first, so getRobStatus never reads a
                    // null gift. updateRushTime then refreshes the display to show the current
                    // state.
                    if (type == 1 && (gift == null || getRobStatus() != 2)) {
                        ToastUtils.showToast(R.string.gifts_detail_exchange_precious_notification);
                        updateRushTime();
                        return;
                    }
                    //判断是否登录
                    if(!LoginSession.getInstance().isLogin()) {
                        ToastUtils.showToast(getString(R.string.please_login));
                        LoginActivity.startLoginActivity(GoodsDetailActivity.this);
                        return;
                    }
                    if (gift != null) {
                        //判断积分是否足够
                        if(UserProfileManager.getPointsValue() < gift.point){
                            ToastUtils.showToast(R.string.gifts_detail_kkbNotEnough_notification);
                            return;
                        }
                        // In modes 0 and 1 this is reached only after the rush-buy, login and
                        // points checks. If the gift is still null, the click does nothing.
                        GiftOrderDetailActivity.startGiftOrderDetailActivity(GoodsDetailActivity.this, gift);
                    }
                }else{
                    //宝贝抽奖，直接判断积分是否足够
                    if(gift != null && UserProfileManager.getPointsValue() < gift.point){
                        ToastUtils.showToast(R.string.gifts_detail_kkbNotEnough_notification);
                        return;
                    }
                }
            }
        }
    };

    @Override
    public void getGoodsDetailSuccess(GiftsEntity giftsEntity) {
        gift = giftsEntity;
        rlParent.setVisibility(View.VISIBLE);
        //获取数据
        timestamp = giftsEntity.timestamp;
        // Taken right after timestamp so the pair describes the same moment; currentTimestamp()
        // counts forward from here.
        timestampRealtime = SystemClock.elapsedRealtime();
        if (giftsEntity.name != null) {
            tvName.setText(giftsEntity.name);
        }
        // Adding 0.5 before the cast rounds a non-negative price half up: 12.5 gives 13 and 12.4
        // gives 12. The point value on the next line is rounded the same way, but to an int.
        long niceCoinPrice = (long) (giftsEntity.price + 0.5F);
        tvPrice.setText(Html.fromHtml(getString(R.string.kk_shape_price,String.valueOf((int)(giftsEntity.point+0.5f)))));
        tvDiscountPrice.setText(String.format(getString(R.string.gifts_giftprice), String.valueOf(niceCoinPrice)));
        //展示状态
        switch (type) {
            case 0:
                tvTime.setText(giftsEntity.title1);
                rvTimeCount.setVisibility(View.GONE);
                tvBuy.setText(getString(R.string.gift_exchange_rightnow));
                break;
            // Rush-buy mode leaves tvTime, the countdown and the button text to updateRushTime.
            case 1:
                updateRushTime();
                break;
            case 2:
                //XXX-XXX 抽奖
                String time = String.format(getString(R.string.gifts_detail_desc_lottery), giftsEntity.start_date.replace("-", ".") + "-" + giftsEntity.end_date.replace("-", "."));
                tvTime.setText(time);
                rvTimeCount.setVisibility(View.GONE);
                tvBuy.setText(getString(R.string.gift_join_rightnow));
                break;
            default:
                break;
        }
    }

    /**
     * 更新时间
     */
    private void updateRushTime() {
        try {
            if (gift == null) {
                return;
            }
            // start_date and start_time together must match yyyy-MM-dd HH:mm. A parse failure is
            // caught below before any view changes.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String startDate = gift.start_date;
            String startTime = gift.start_time;
            Date dateStart = dateFormat.parse(startDate + " " + startTime);
            // The current time comes from the server clock, not the device clock.
            Date nowTime = new Date(currentTimestamp());
            switch (getRobStatus()) {
                case 0: //未开始
                    // Date.getMonth() counts from zero, hence the +1. The text reads month, day,
                    // start time, then the start label.
                    tvTime.setText(dateStart.getMonth() + 1 + monthUnit + dateStart.getDate() + dayUnit + startTime + startRobText);
                    rvTimeCount.setVisibility(View.GONE);
                    break;
                case 1: //开始抢但是未到时间
                    tvTime.setText(startTime + startRobText);
                    rvTimeCount.setVisibility(View.VISIBLE);
                    //即将开始的日期
                    Date dateNow = new Date(System.currentTimeMillis());
                    //即将开始的时间
                    Date dateBeginTime = dateFormat.parse(new SimpleDateFormat("yyyy-MM-dd").format(dateNow) + " " + startTime);
                    rvTimeCount.setCurrentTime(nowTime.getTime(), dateBeginTime.getTime());
                    // Passing this makes timeIsUp the callback when the countdown reaches zero.
                    rvTimeCount.start(this);
                    break;
                case 2: //正在抢
                    rvTimeCount.setVisibility(View.GONE);
                    tvTime.setText(robStartTitle);
                    break;
                case 3: //已经结束了
                    rvTimeCount.setVisibility(View.GONE);
                    tvTime.setText(robFinishTitle);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取抢购已经开始的状态
     *
     * @return 0未开始，1未到抢购时间，2可以开始抢购，3抢购已结束
     */
    private int getRobStatus() {
        // Requires gift to be non-null. Dates parse to midnight, and start_time parses to a time
        // on the epoch day. nowTime is formatted and re-parsed through HH:mm so it lands on that
        // same day, which means only the time of day is compared. Example, on a day inside the
        // range with start_time 10:00: at 09:59 the result is 1; at 10:00 before() is false, so
        // the result is 2. The end date has no closing hour.
        String startDateString = gift.start_date;
        String startTimeString = gift.start_time;
        String endDateString = gift.end_date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //时间格式化
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        Date startDate;
        Date startTime;
        Date endDate;
        try {
            //日期
            startDate = format.parse(startDateString);
            //时间
            startTime = dateFormat.parse(startTimeString);
            //日期
            endDate = format.parse(endDateString);
            //现在的日期
            Date nowDate = new Date(currentTimestamp());
            //现在的时间
            Date nowTime = dateFormat.parse(dateFormat.format(nowDate));

            // Dates parse to 00:00. The whole of end_date still counts as open,
            // and the whole of start_date counts as started.
            boolean isBeforeStart = nowDate.before(startDate);
            boolean isAfterEnd = nowDate.after(endDate) && !format.format(nowDate).equals(format.format(endDate));

            //已开始抢购
            if (!isBeforeStart && !isAfterEnd) {
                //抢购
                return nowTime.before(startTime) ? 1 : 2;
            }
            //未按抢购时间，商品不是未开始，就是已结束
            else {//超过抢购，与小于抢购时间，商品不是未开始，就是已结束
                //未开始
                if (isBeforeStart) {
                    return 0;
                } else {//结束了
                    return 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure reports 0 (not started), so the rush-buy click stays refused.
            return 0;
        }
    }

    @Override
    public void timeIsUp(RushBuyCountDownTimerView rushBuyCountDownTimerView) {
        // Called by the countdown view when it runs out. It hides the countdown and shows the
        // start title.
        rvTimeCount.setVisibility(View.GONE);
        tvTime.setText(robStartTitle);
    }

    /**
     * Server time at fetch plus the time elapsed since then. Example: timestamp 1,000,000,
     * timestampRealtime 5,000 and elapsedRealtime 65,000 give 1,060,000. Before
     * getGoodsDetailSuccess runs, both fields are 0 and this returns the raw elapsedRealtime.
     */
    private long currentTimestamp() {
        return timestamp + SystemClock.elapsedRealtime() - timestampRealtime;
    }

    /**
     * 初始化轮播图
     */
    @Override
    public void setBanner(List<String> images) {
        cbBanner.setBannerString(images, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void showLoadingDialog(String hit) {
        DialogUtils.showLoadingDialog(this, hit);
    }

    @Override
    public void setDescription(String description) {
        try {
            // Expects an object whose sections array holds title, content and url strings. A
            // missing sections key leaves sections null; the exception that follows is caught
            // below, and any views added before it stay.
            JSONObject jsonObject = JSON.parseObject(description);
            JSONArray sections = jsonObject.getJSONArray("sections");
            if (sections.isEmpty()) return;
            for (int i = 0; i < sections.size(); i++) {
                JSONObject section = sections.getJSONObject(i);
                String title = section.getString("title");
                String content = section.getString("content");
                final  String url = section.getString("url");
                TextView tvTitle = new TextView(this);
                TextView tvContent = new TextView(this);
                // The title and its content share one params object, so from the second section on
                // both views get the 40-pixel top margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    params.setMargins(0, 40,0,0);
                }
                tvTitle.setLayoutParams(params);
                tvContent.setLayoutParams(params);
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                tvContent.setTextColor(getResources().getColor(R.color.black));
                // setTextSize(float) takes sp units; the line spacing adds 5 pixels and scales by
                // 1.2.
                tvTitle.setTextSize(18f);
                tvContent.setTextSize(14f);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setLineSpacing(5f, 1.2f);
                tvContent.setLineSpacing(5f, 1.2f);
                tvTitle.setText(title);
                tvContent.setText(content);
                // Only sections with a non-empty url become clickable. The click opens a chooser
                // for an ACTION_VIEW intent on that url.
                if (!TextUtils.isEmpty(url)) {
                    tvContent.setOnClickListener(new KKClickListener() {
                        @Override
                        protected void onKKClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(Intent.createChooser(intent, GoodsDetailActivity.this.getString(R.string.gift_choose_one_web_tip)));
                        }
                    });
                }
                // Views are appended; any children llDescription already holds are not removed.
                llDescription.addView(tvTitle);
                llDescription.addView(tvContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
