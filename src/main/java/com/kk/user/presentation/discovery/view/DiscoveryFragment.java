/*
 * Drives the discovery screen: a carousel banner, hot and topic entry links, a two-page tabbed
 * list, a floating post button, and a title bar with a notification badge and a class icon. Each
 * onResume restarts the banner, redraws the badge from MainActivity.topicsRemindCount and asks
 * DiscoveryIndexPresenter for index data. onGetTopicIndex then fills the banner, stores gyms in a
 * static list and attaches the adapter built in loadData. The floating button's chooser starts
 * capture screens behind a permission request, and their results come back through
 * onActivityResult as request codes 100 and 200. EventBus type 2 updates the badge, and type 41
 * may switch pages.
 */
package com.kk.user.presentation.discovery.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.discovery.presenter.DiscoveryIndexPresenter;
import com.kk.user.presentation.discovery.adapter.DiscoveryPagerAdapter;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.model.TopicIndexGymEntity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment2 implements AppBarLayout
        .OnOffsetChangedListener, TabLayout.OnTabSelectedListener, TopicIndexView {

    @BindView(R.id.banner)
    CarouselBanner topBanner;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_typic)
    TextView tvTypic;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.ap_bar_layout)
    AppBarLayout apBarLayout;
    @BindView(R.id.split_line)
    View splitLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bt_fab)
    ImageView mBtFab;
    @BindView(R.id.kk_toolbar)
    KKAppBar mKkToolbar;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    //自己定义的ViewHolder
    private ViewHolder headerHolder;
    //TabLayout Adapter
    private DiscoveryPagerAdapter pagerAdapter;
    private PermissionRequester permissionHelper;
    private AlertDialogFragment dialog;


    /**
     * Builds the title bar with the inflated notification header on the left and the class icon on
     * the right. It also attaches clickListener to the bound views tvHot, tvTypic and toolbarTab,
     * so those views must already be bound when it runs. headerHolder is created here and later
     * read by onResume, clickListener and onEventMain.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        View headerView = View.inflate(getActivity(), R.layout.view_discovery_top_menu, null);
        headerHolder = new ViewHolder(headerView);
        //右边加入课程切换
        classIcon = new ImageView(getActivity());
        classIcon.setImageResource(R.drawable.ic_class);
        classIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gymList is filled by onGetTopicIndex. While it is null or empty, as it is before
                // the first index response, a tap offers the course purchase dialog instead of the
                // class list.
                if (gymList != null && gymList.size() > 0) {
                    Intent i = new Intent(getActivity(), PersonalTopicListActivity.class);
                    i.putExtra("type", 200);
                    startActivity(i);
                } else {
                    showBuyCourseDialog();
                }
            }
        });
        //设置监听
        headerHolder.mRlNotify.setOnClickListener(clickListener);
        headerHolder.mTvNotifyCount.setOnClickListener(clickListener);
        tvHot.setOnClickListener(clickListener);
        tvTypic.setOnClickListener(clickListener);
        toolbarTab.setOnClickListener(clickListener);
        return new KKAppBar.TitleViewConfig(getString(R.string.title_discovery))
                .setLeftViews(new View[]{headerView})
                .setRightObject(new View[]{classIcon});
    }

    private ImageView classIcon;



    /**
     * 如果没有成功购买私教课程， 弹出提示框
     */
    private void showBuyCourseDialog() {
        // A new dialog is built on every call. Both buttons dismiss it, and confirm then opens
        // course detail with the argument 1.
        AlertDialogFragment.AlertBuilder builder = new AlertDialogFragment.AlertBuilder
                (getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_course,
                null);
        builder.setView(contentView).setStyle(R.style.CustomDialogTransparent).setCancelable(true);
        final AlertDialogFragment dialog = new AlertDialogFragment(builder);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dialog.dismiss();
            }
        });

        //点击了确定按钮
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dialog.dismiss();
                CourseDetailActivity.startCourseDetailActivity(getActivity(), 1);
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * The presenter receives this fragment as its TopicIndexView; onResume casts presenter back to
     * DiscoveryIndexPresenter, so the two types must match.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        //设置Presenter
        return new DiscoveryIndexPresenter(this);
    }

    /**
     * Sets up the banner, the app bar scroll listener and the floating button. A long press goes
     * straight to login or to publishing a topic, while a short tap opens the media chooser.
     */
    @Override
    protected void initView() {
        super.initView();
        // pickPictures and pickMedia use this requester, so they depend on initView having run.
        permissionHelper = new PermissionRequester(getActivity());
        topBanner.setBannerSize();
        topBanner.setOnClickListener(clickListener);
        //设置滑动监听
        apBarLayout.addOnOffsetChangedListener(this);
        mBtFab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LoginSession.getInstance().isLogin()) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                } else {
                    startActivity(new Intent(getActivity(), PublishTopicActivity.class));
                }
                // Records which page was showing when the action started, for the type-41 event
                // handled in onEventMain.
                isChange();
                return true;
            }
        });
        mBtFab.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                showMediaChooser();
            }
        });

    }

    private void showMediaChooser() {
        // A user who is not logged in is sent to login, and the chooser is not shown.
        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // The chooser is built once and reused for later taps, so its options and listener are
        // fixed by the first call.
        if (dialog == null) {
            dialog = new AlertDialogFragment("", "", new String[]{getActivity().getString(R
                    .string.string_capture_photo), getActivity().getString(R
                    .string.string_select_photo), getActivity().getString(R.string
                    .string_recored_video)}, null, null, true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    super.onItemClick(dialog, which);
                    switch (which) {
                        case 0://拍摄图片
                            pickPictures();
                            break;
                        case 1://相册选择
                            PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                            // Gallery picking allows at most three photos, hides the camera entry
                            // and GIFs, and tags the intent with from=11.
                            intent.setPhotoCount(3);
                            intent.setShowCamera(false);
                            intent.setShowGif(false);
                            intent.putExtra("from", 11);
                            startActivity(intent);
                            break;
                        case 2://视频录制
                            pickMedia();
                            break;
                        default:
                            break;
                    }
                    isChange();
                }
            });
        }
        // Checking visibility first avoids showing the same dialog fragment a second time while it
        // is already up.
        if (!dialog.isVisible()) {
            dialog.show(getFragmentManager(), "mMediaDialog");
        }
    }

    /**
     * Sets isFirstTabSelected to true for page 0 and false for page 1. Any other index, or a null
     * pager, leaves the flag unchanged. onEventMain reads the flag for type-41 events.
     */
    public void isChange() {
        if (viewPager == null) {
            return;
        }
        switch (viewPager.getCurrentItem()) {
            case 0:
                isFirstTabSelected = true;
                break;
            case 1:
                isFirstTabSelected = false;
                break;
            default:
                break;
        }
    }


    /**
     * Runs on every return to the screen, so the badge and the index data are refreshed each time,
     * not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        topBanner.startBanner();
        if (MainActivity.topicsRemindCount > 0) {//发现页面
            headerHolder.mRlNotify.setVisibility(View.VISIBLE);
            headerHolder.mTvNotifyCount.setText(String.valueOf(MainActivity.topicsRemindCount));
        } else {
            // A count of zero or below hides the badge with INVISIBLE, which keeps its layout
            // space.
            headerHolder.mRlNotify.setVisibility(View.INVISIBLE);
        }

        //调用Presenter
        ((DiscoveryIndexPresenter) presenter).getDiscoveryIndex();
    }


    /**
     * Stops the banner rotation that onResume started, so it runs only while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        topBanner.stopTurning();
    }

    /**
     * Creates the pager adapter and wires the tabs to the pager, but leaves the adapter
     * unattached; onGetTopicIndex attaches it once index data arrives.
     */
    @Override
    protected void loadData() {
        super.loadData();
        pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.addOnPageChangeListener(new PageChangeListener(toolbarTab));
        toolbarTab.setupWithViewPager(viewPager);
        // onTabSelected and onTabReselected below are reached only through this registration.
        toolbarTab.addOnTabSelectedListener(this);
    }

    boolean isFirstTabSelected = false;
    // AppBarLayout偏移
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
        // pull-to-refresh in the pages is enabled only while the header is fully open. For
        // example, an offset of -40 disables it.
        boolean enable = verticalOffset >= 0;
        //根据偏移量更新每个Fragment的可用状态
        if (pagerAdapter.fragments.size() > 0) {
            // Both pages are CircleListFragments. The size checks cover pages that have not been
            // created yet.
            CircleListFragment fragment = (CircleListFragment) pagerAdapter.fragments.get(0);
            fragment.refreshView.setEnabled(enable);
        }

        if (pagerAdapter.fragments.size() > 1) {
            CircleListFragment fragment = (CircleListFragment) pagerAdapter.fragments.get(1);
            fragment.refreshView.setEnabled(enable);
        }


    }





    /**
     * Selecting a tab shows the floating button, makes that tab current and leaves tapCount at 1,
     * the state onTabReselected starts from.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            mBtFab.setVisibility(View.VISIBLE);
            currentTab = tab.getPosition();
            tapCount = 0;
            tapCount++;
        }
    }

    /**
     * Shared tap state for onTabReselected: the time of the last counted tap, the taps since then,
     * and the tab they apply to. lastTapTime starts at construction time.
     */
    long lastTapTime = System.currentTimeMillis();
    int tapCount = 0;
    int currentTab = 0;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Scrolls the current page's list to the top on a quick repeat tap. Trace after selecting tab
     * 0, with tapCount at 1: a reselect within 500 ms of lastTapTime makes tapCount 2 and nothing
     * fires. A reselect after 500 ms resets tapCount to 0 and lastTapTime to now. The next
     * reselect within 500 ms then makes tapCount 1, scrolls to position 0 and resets both.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab != null) {
            if (currentTab == tab.getPosition()) {
                tapCount++;//快速点击了几次
                if (lastTapTime + 500 >= System.currentTimeMillis()) {//两次点击间隔在500毫秒内，属于双击
                    if (tapCount == 1) {//双击事件触发
                        Logger.i("------on_双击了：" + currentTab);
                        tapCount = 0;
                        lastTapTime = System.currentTimeMillis();
                        if (pagerAdapter.fragments.get(currentTab) != null) {
                            if (currentTab == 0) {
                                ((CircleListFragment) pagerAdapter.fragments.get(currentTab))
                                        .refreshView.getRecyclerView().scrollToPosition(0);
                            } else if (currentTab == 1) {
                                ((CircleListFragment) pagerAdapter.fragments.get(currentTab))
                                        .refreshView.getRecyclerView().scrollToPosition(0);
                            }
                        }
                    }
                } else {
                    tapCount = 0;
                    lastTapTime = System.currentTimeMillis();
                }
            } else {//点击了别的标题
                // A reselect at a position other than currentTab only switches the tracked tab and
                // clears the count.
                currentTab = tab.getPosition();
                tapCount = 0;
            }
        }
    }

    /**
     * Only forwards to TabLayoutOnPageChangeListener, which moves the tab indicator and selection
     * as the pager scrolls.
     */
    private class PageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
        /**
         * Creates a new {@link TabLayout.TabLayoutOnPageChangeListener} for the given
         * {@link TabLayout}.
         *
         * @param tabLayout the {@link TabLayout} that this listener is associated with.
         */
        public PageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

        }
    }

    /**
     * Handles results from the capture screens started by pickPictures (100) and pickMedia (200).
     * For RESULT_OK with data, the returned path goes to the sticker editor as a one-item
     * images_path list, or to PublishTopicActivity as video_path with publish_media_type 2. Other
     * request codes are ignored. A result code of -8 shows the path extra as the dialog message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 100://照片
                    Intent intent = new Intent(getActivity(), PhotoStickerActivity.class);
                    Bundle bundle = new Bundle();
                    // The anonymous ArrayList subclass adds the single path in its instance
                    // initializer.
                    bundle.putStringArrayList("images_path", new ArrayList<String>
                            () {{
                        add(data.getStringExtra("path"));
                    }});
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 200:
                    Intent intentVideo = new Intent(getActivity(), PublishTopicActivity.class);
                    intentVideo.putExtra("video_path", data.getStringExtra("path"));
                    intentVideo.putExtra("publish_media_type", 2);
                    startActivity(intentVideo);
                    break;
            }
        } else if (resultCode == -8) {//返回了错误信息
            showErrorDialog(data.getStringExtra("path"));
        }
    }

    private void showErrorDialog(String resultPath) {
        new AlertDialog.Builder(getActivity()).setMessage(resultPath).setPositiveButton("确定",
                null).show();
    }

    /**
     * Requests camera, microphone and storage together. Only when they are granted does it start
     * PicturesActivity for result 100; a refusal does nothing.
     */
    private void pickPictures() {
        permissionHelper.requestCameraMicroPhoneStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean hasPermission) {
                if (hasPermission) {
                    Intent captureIntent = new Intent(getActivity(), PicturesActivity.class);
                    startActivityForResult(captureIntent, 100);
                }
            }
        });
    }

    /**
     * Same permission flow as pickPictures, starting MediaActivity for result 200, whose path
     * onActivityResult sends on to publishing as a video.
     */
    private void pickMedia() {
        permissionHelper.requestCameraMicroPhoneStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean hasPermission) {
                if (hasPermission) {
                    Intent captureIntent = new Intent(getActivity(), MediaActivity.class);
                    startActivityForResult(captureIntent, 200);
                }
            }
        });
    }

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them; the
     * class icon handler reads it on each tap.
     */
    protected static List<TopicIndexGymEntity> gymList;

    /**
     * Applies an index response: banner targets first, then the gym list, then the adapter on the
     * first call only. Later responses from each onResume update the banner and gymList but keep
     * the existing pages.
     */
    @Override
    public void onGetTopicIndex(TopicIndexEntity topicIndexEntity) {
        setBannerJumps(topicIndexEntity.title_pics);
        Logger.i("-------");

        gymList = topicIndexEntity.gyms;
        // 班级页建页时读gymList，所以两页在首页数据到达后才建
        if (viewPager.getAdapter() == null) viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The click handler keeps the jumps list passed here, so a tap at position p logs an analytics
     * event and then opens jumps.get(p).
     */
    private void setBannerJumps(final List<JumpEntity> jumps) {
        topBanner.setBannerTitlePic(jumps, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(getActivity(), "Homead3");
                JumpEntity jumpEntity = jumps.get(position);
                JumpHelper.getInstance().jump(getActivity(), jumpEntity);
            }
        });
    }


    /**
     * A failed index request changes nothing on screen; if no response has arrived yet, the pages
     * stay unattached.
     */
    @Override
    public void onGetTopicFailed() {

    }


    /**
     * One listener shared by the header and entry views, dispatched by view id; for any other id
     * it does nothing.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.rl_notify://点击消息跳转
                    Intent i = new Intent(getActivity(), TopicRemindActivity.class);
                    startActivity(i);

                    // The badge is hidden and the shared count cleared locally. Then a type-2
                    // event with 0 is dispatched, which onEventMain treats as hiding the badge.
                    headerHolder.mRlNotify.setVisibility(View.INVISIBLE);

                    MainActivity.topicsRemindCount = 0;
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(2, 0));
                    break;
                case R.id.tv_hot://热门
                    Intent intent = new Intent(getActivity(), HotTopicActivity.class);
                    // HotTopicActivity serves both entries; article_type 1 for the hot link and 2
                    // for the topic link selects the list.
                    intent.putExtra("article_type", 1);
                    startActivity(intent);
                    break;
                case R.id.tv_typic://话题
                    Intent inte = new Intent(getActivity(), HotTopicActivity.class);
                    inte.putExtra("article_type", 2);
                    startActivity(inte);
                    break;
            }

        }
    };


    /**
     * Type 2 carries the unread count in data as an int: 1 to 99 shows the number, 100 or more
     * shows the over-100 string, and 0 or less hides the badge. Type 41 moves the pager from page
     * 0 to page 1, but only when isChange last recorded page 0.
     */
    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        if (event.type == 2) {//发现页面
            int countValue = (int) event.data;
            if (countValue > 0 && countValue < 100) {
                headerHolder.mRlNotify.setVisibility(View.VISIBLE);
                headerHolder.mTvNotifyCount.setText(String.valueOf(countValue));
            } else if (countValue >= 100) {
                headerHolder.mRlNotify.setVisibility(View.VISIBLE);
                headerHolder.mTvNotifyCount.setText(R.string.string_message_over_100);
            } else {
                headerHolder.mRlNotify.setVisibility(View.INVISIBLE);
            }
        } else if (event.type == 41) {
            if (viewPager == null)
                return;
            if (viewPager.getCurrentItem() == 0 && isFirstTabSelected) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Logs the Find3 analytics event each time the view is created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(getActivity(), "Find3");
    }

    /**
     * Holds the two badge views from the title header. ButterKnife.bind fills them through
     * DiscoveryFragment$ViewHolder_ViewBinding, which throws if either id is missing from the
     * header layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_notify_count)
        TextView mTvNotifyCount;
        @BindView(R.id.rl_notify)
        RelativeLayout mRlNotify;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }



}
