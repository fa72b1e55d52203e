/*
 * Runs the profile tab. Its header holds the avatar, name, coin count, ID, sport time and burn,
 * with course and order links below. Five list items and those links open other screens through
 * one shared click listener. Profile values come from UserProfileManager and are written by
 * refreshAllItem, part of the MyCodeView interface, and by event bus messages. After the header
 * first lays out, a scroll listener fades in the title bar background and switches the title and
 * settings icon. A BLE service manager, when the device supports it, is bound on resume and
 * unbound on pause and destroy.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kk.common.image.CircleTransform;
import com.kk.common.utils.KKClickListener;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.discovery.view.PersonalTopicListActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.presenter.MyCodePresenter;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.MyDistanceScrollView;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心界面
 */
public class MeFragment extends BaseFragment implements MyCodeView {
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_bar_title)
    TextView mTvBarTitle;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_orange_v)
    TextView mTvOrangeV;
    @BindView(R.id.tv_coin_count)
    TextView mTvCoinCount;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_my_private_course)
    TextView mTvMyPrivateCourse;
    @BindView(R.id.tv_my_reduce_fat_course)
    TextView mTvMyReduceFatCourse;
    @BindView(R.id.tv_sport_time)
    TextView mTvSportTime;
    @BindView(R.id.tv_burn)
    TextView mTvBurn;
    @BindView(R.id.tv_sport_report)
    TextView mTvSportReport;
    @BindView(R.id.item_circle)
    View mItemCircle;
    @BindView(R.id.item_data_center)
    View mItemDataCenter;
    @BindView(R.id.item_sport_record)
    View mItemSportRecord;
    @BindView(R.id.item_message)
    View mItemMessage;
    @BindView(R.id.item_feedback)
    View mItemFeedback;
    @BindView(R.id.tv_order_record)
    TextView mTvOrderRecord;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;

    @BindView(R.id.rl_header_parent)
    RelativeLayout mRlHeaderParent;

    @BindView(R.id.scrollView)
    MyDistanceScrollView mScrollView;

    /**
     * Red dot inside the message item; it is looked up in initView and shown when the unread count
     * is above zero.
     */
    private View messageDot;
    private MyCodePresenter mePresenter; //个人中心的presenter

    /**
     * Stays true until the first scroll event whose alpha is exactly 0 or 255; until then the
     * title text and settings icon are not switched.
     */
    private boolean barAlphaPending = true;
    /**
     * Makes the global layout listener call initScrollListener only on the first layout, even
     * though the listener stays registered and keeps firing.
     */
    private boolean headerLayoutPending = true;

    /**
     * Read in initScrollListener after layout, so it holds the measured header height rather than
     * the 0 seen before measuring.
     */
    private int headerHeight; //顶部背景的高度

    /**
     * Stays null when the fragment is not attached or the device lacks support; onResume, onPause
     * and onDestroy check for null before use.
     */
    private BleServiceManager sportsService = null; //蓝牙

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化蓝牙控制类
        if (isAdded() && CommonUtils.isSupportEquipBooth(getActivity().getApplicationContext())) {
            sportsService = BleServiceManager.getInstance(getActivity());
        }
        //初始化各个条目的显示-----------
        //数据中心
        ((ImageView) mItemDataCenter.findViewById(R.id.iv_left_icon)).setImageResource(R.drawable.ic_person_center_data);
        ((TextView) mItemDataCenter.findViewById(R.id.tv_title)).setText(R.string.string_data_center);
        //圈子
        ((ImageView) mItemCircle.findViewById(R.id.iv_left_icon)).setImageResource(R.drawable.ic_person_center_circle);
        ((TextView) mItemCircle.findViewById(R.id.tv_title)).setText(R.string.string_person_center_circle);

        //运动健康
        ((ImageView) mItemSportRecord.findViewById(R.id.iv_left_icon)).setImageResource(R.drawable.ic_person_center_sport_data);
        ((TextView) mItemSportRecord.findViewById(R.id.tv_title)).setText(R.string.string_sports_health);
        //消息中心
        ((ImageView) mItemMessage.findViewById(R.id.iv_left_icon)).setImageResource(R.drawable.ic_person_center_message);
        ((TextView) mItemMessage.findViewById(R.id.tv_title)).setText(R.string.string_person_center_message);
        messageDot = mItemMessage.findViewById(R.id.view_message_dot);

        //意见反馈
        ((ImageView) mItemFeedback.findViewById(R.id.iv_left_icon)).setImageResource(R.drawable.ic_person_center_feedback);
        ((TextView) mItemFeedback.findViewById(R.id.tv_title)).setText(R.string.string_feedback);
        // The feedback item is the last in the list, so its built-in divider is hidden.
        mItemFeedback.findViewById(R.id.line).setVisibility(View.GONE);//去掉第五个条目自带的分割线

        // All fifteen views share itemClickListener, a field initialized at construction, so it is
        // already set when initView runs.
        mTvCoinCount.setOnClickListener(itemClickListener);
        mTvInvite.setOnClickListener(itemClickListener);
        mItemCircle.setOnClickListener(itemClickListener);
        mItemDataCenter.setOnClickListener(itemClickListener);
        mItemFeedback.setOnClickListener(itemClickListener);
        mItemMessage.setOnClickListener(itemClickListener);
        mItemSportRecord.setOnClickListener(itemClickListener);
        mIvAvatar.setOnClickListener(itemClickListener);
        mIvSetting.setOnClickListener(itemClickListener);
        mTvMyPrivateCourse.setOnClickListener(itemClickListener);
        mTvMyReduceFatCourse.setOnClickListener(itemClickListener);
        mTvSportReport.setOnClickListener(itemClickListener);
        mTvOrangeV.setOnClickListener(itemClickListener);
        mTvOrderRecord.setOnClickListener(itemClickListener);
        mTvCoupon.setOnClickListener(itemClickListener);

        //初始化个人中心的控制类
        mePresenter = (MyCodePresenter) createPresenter();

        // The header's height is 0 until it is laid out, so setting up the scroll listener waits
        // for the first global layout pass.
        mRlHeaderParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (headerLayoutPending) {
                    headerLayoutPending = false;
                    initScrollListener();
                }
            }
        });
    }

    private KKClickListener itemClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Ignores clicks after the fragment is detached, when getActivity would return null.
            if (!isAdded()) {
                return;
            }
            Intent i = null;
            switch (v.getId()) {
                case R.id.tv_coin_count:
                    i = new Intent(getActivity(), KKStoreActivity.class);
                    i.putExtra("intent_tag", 3);
                    break;

                case R.id.tv_invite:
                    i = new Intent(getActivity(), InviteCodeActivity.class);
                    break;

                case R.id.item_circle:
                    i = new Intent(getActivity(), PersonalTopicListActivity.class);
                    i.putExtra("userUuid", UserProfileManager.getUserUUID());
                    i.putExtra("type", 300);
                    break;

                case R.id.item_data_center:
                    i = new Intent(getActivity(), DataCenterActivity.class);
                    break;

                case R.id.item_sport_record:
                    i = new Intent(getActivity(), SportsHealthActivity.class);
                    break;

                case R.id.tv_order_record:
                    i = new Intent(getActivity(), MyOrderActivity.class);
                    break;

                // The coupon screen starts through its own static helper and leaves i null, so the
                // startActivity below is skipped.
                case R.id.tv_coupon:
                    MyCouponActivity.startMyCouponActivity(getActivity());//我的优惠券
                    break;

                case R.id.item_message:
                    i = new Intent(getActivity(), AnnounceActivity.class);
                    break;

                case R.id.item_feedback:
                    i = new Intent(getActivity(), FeedbackActivity.class);
                    break;

                case R.id.iv_avatar:
                    i = new Intent(getActivity(), MyInformationActivity.class);
                    break;

                case R.id.iv_setting:
                    i = new Intent(getActivity(), SettingActivity.class);
                    break;

                case R.id.tv_my_private_course:
                    i = new Intent(getActivity(), MyPrivateCourseActivity.class);
                    break;

                case R.id.tv_my_reduce_fat_course:
                    i = new Intent(getActivity(), MyCourseActivity.class);
                    break;

                case R.id.tv_sport_report:
                    i = new Intent(getActivity(), MyReportActivity.class);
                    break;
                case R.id.tv_orange_v:
                    i = new Intent(getActivity(), MyAccountActivity.class);
                    break;

            }
            // Any id without a case also leaves i null and opens nothing.
            if (i != null) {
                startActivity(i);
            }
        }
    };

    /**
     * 初始化滑动监听，更改标题
     */
    private void initScrollListener() {
        headerHeight = mRlHeaderParent.getHeight();
        //设置滚动监听
        mScrollView.setOnScrollListener(new MyDistanceScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // Negative offsets count as 0, so alpha never goes below zero.
                if(y<0) y = 0;
                // Alpha grows linearly with scroll over the header height. With headerHeight 400,
                // y 200 gives 0.5 and alpha 127, and y 300 gives 191. At y 800 the result is 510,
                // which is clamped to 255. A zero height treats the bar as fully opaque.
                float headerScrollAlpha = (headerHeight != 0 ? y * 1.0f / (headerHeight * 1.0f) : 1.0f);
                int alpha = (int) (255 * headerScrollAlpha);
                if (alpha > 255) alpha = 255;
                //更改标题
                if (!barAlphaPending) {
                    // Above half opacity the bar shows the title and the dark settings icon; at
                    // 127 or below, as at y 200 of 400, it shows no title and the light icon.
                    if (alpha > 127) { //标题和设置按钮背景的透明度大于127
                        mIvSetting.setImageResource(R.drawable.ic_person_center_setting_black);
                        mTvBarTitle.setText("我");
                    } else {
                        mTvBarTitle.setText("");
                        mIvSetting.setImageResource(R.drawable.ic_person_center_setting);
                    }
                }
                // The first event at exactly 0 or 255 sets the bar background fully transparent
                // and ends the pending state; every other event applies the computed alpha.
                // mutate() keeps the alpha change from spreading to other views that share the
                // same drawable.
                if (barAlphaPending && (alpha == 0 || alpha == 255)) {
                    mRlBar.getBackground().mutate().setAlpha(0);
                    barAlphaPending = false;
                } else
                    mRlBar.getBackground().mutate().setAlpha(alpha);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only when initView created the manager; onPause unbinds it again.
        if (sportsService != null) {
            sportsService.bindBleService(); //绑定蓝牙服务
        }
        //加载头像
        Glide.with(getContext()).load(UserProfileManager.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_default_user_avatar_circle)
                .error(R.drawable.ic_default_user_avatar_circle)
                .transform(new CircleTransform(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvAvatar);

        // Requests the profile on every resume; mePresenter must already have been set in
        // initView.
        mePresenter.getProfile();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new MyCodePresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sportsService != null) {
            sportsService.unBindService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the BLE service at destroy as well as at pause.
        if (sportsService != null) {
            sportsService.unBindService();
        }
    }


    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Type 24 carries a Boolean, and the cast unboxes it. Only true reloads the avatar, using
        // the same Glide settings as onResume.
        if (eventMessage.type == 24) {
            if(eventMessage.data != null && (boolean)eventMessage.data) {
                //加载头像
                Glide.with(getContext()).load(UserProfileManager.getAvatarUrl())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_user_avatar_circle)
                        .error(R.drawable.ic_default_user_avatar_circle)
                        .transform(new CircleTransform(getContext()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(mIvAvatar);
            }
        }else if (eventMessage.type == 25) {
            if(eventMessage.data != null) {
                boolean isCommented = (boolean) eventMessage.data;
            }
        }else if (eventMessage.type == 3){
            // Type 3 carries an int unread count, which drives the message dot. The count is also
            // stored in MainActivity.messageRemindCount so refreshAllItem can restore the dot
            // later. For example, 2 shows the dot and 0 hides it.
            if (eventMessage.data != null) {
                if (messageDot != null) { //是不是没有小红点
                    messageDot.setVisibility((int) eventMessage.data > 0 ? View.VISIBLE : View.GONE);
                }
                MainActivity.messageRemindCount = (int) eventMessage.data;
            }
        } else if (eventMessage.type == 5){
            //加载头像
            Glide.with(getContext()).load(UserProfileManager.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_user_avatar_circle)
                    .error(R.drawable.ic_default_user_avatar_circle)
                    .transform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvAvatar);
            // Type 5 reloads the avatar and rewrites every header value from UserProfileManager.
            mTvNickName.setText(UserProfileManager.getName());
            mTvCoinCount.setText("我的K币：" + UserProfileManager.getPointsText());
            mTvInvite .setText("ID：" + UserProfileManager.getUserCode());
            // Concatenating with an empty string turns the number into a CharSequence, so setText
            // shows it instead of treating it as a string resource id.
            mTvBurn.setText("" + UserProfileManager.getBurn());
            mTvSportTime.setText("" + UserProfileManager.getSportTime());
        }
    }

    @Override
    public void goToMyCode(MyCodeResponseEntity myCodeResponseEntity) {
        // The presenter may answer after the fragment is detached; with no activity the screen
        // cannot be opened, so the result is dropped.
        if (!isAdded()) {
            return;
        }
        MyCodeActivity.startMyCodeActivity(getActivity(), myCodeResponseEntity);
    }

    @Override
    public void goToVerifyCode() {
        if (!isAdded()) {
            return;
        }

        Intent i = new Intent(getActivity(), VerifyExchangeCodeActivity.class);
        startActivity(i);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs an analytics event under the given tag each time the view is created while
        // attached.
        if (!isAdded()) {
            return;
        }

        //程序在统计进入该页面的次数
        MobclickAgent.onEvent(getActivity(), "ME3");
    }

    @Override
    public void refreshAllItem() {
        if (mTvNickName != null){
            mTvNickName.setText(UserProfileManager.getName());
        }

        // Shows the ID line only when a user code exists; an empty or null code hides it.
        if (!TextUtils.isEmpty(UserProfileManager.getUserCode())) {
            mTvInvite.setVisibility(View.VISIBLE);
            mTvInvite.setText("ID：" + UserProfileManager.getUserCode());
        } else {
            mTvInvite.setVisibility(View.GONE);
        }

        if (mTvCoinCount != null) {
            mTvCoinCount.setText("我的K币：" + UserProfileManager.getPointsText());
        }

        // Reads the count last stored by a type 3 event, so the dot reflects it even when no new
        // event has arrived.
        messageDot.setVisibility(MainActivity.messageRemindCount > 0 ? View.VISIBLE : View.GONE);
        // Same empty-string concatenation as in the type 5 branch, so the numbers display as text.
        mTvBurn.setText(""+UserProfileManager.getBurn());
        mTvSportTime.setText(""+UserProfileManager.getSportTime());
    }

}
