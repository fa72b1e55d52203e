/*
 * Shows a course detail screen: a CourseActionHeaderView with course data and actions sits above a
 * paged list of circle topics, and a bottom button adds, downloads or plays the course. initData
 * reads the type, course code and circle id from the launching Intent, copies them into static
 * KKGeneral fields, and asks VideoDetailPresenter for actions, detail and topics; the presenter
 * answers through the VideoDetailView callbacks, which fill the header, button and list. Once the
 * header's top picture has a measured height, a scroll listener fades the toolbar in as the header
 * scrolls away. Starting practice requests storage permission and then asks the presenter whether
 * a download is needed, which leads to a download dialog, a resume-or-restart dialog or the
 * player. When a saved device address exists, a Bluetooth service is bound and stored firmware
 * versions are checked for an update.
 */
package com.kk.user.presentation.course.online.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.NetworkUtils;
import com.kk.common.utils.SpHelper;
import com.kk.database.EquipDatabase;
import com.kk.database.model.CourseData;
import com.kk.database.model.DownLoadEntity;
import com.kk.download.DownLoadListener;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerDataController;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.EventBus.EventMessage;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.course.adapter.CourseCircleAdapter;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.course.online.presenter.VideoDetailPresenter;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.equip.view.EquipUpdateActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.view.SwitchVoiceActivity;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.EquipPackageDownloader;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receives header actions from CourseActionHeaderView, and loads
 * further topic pages when the list reaches its end.
 */
public class VideoDetailActivity extends BaseActivity implements CourseActionHeaderView.HeaderActionListener, VideoDetailView, KKPullToRefreshView.OnLoadMoreListener {
    private PermissionRequester permissionRequester;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_start_practice)
    TextView tvStartPractice;
    @BindView(R.id.fl_start)
    FrameLayout flStart;
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.kk_toolbar)
    KKAppBar kkToolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.finishPercent)
    TextView tvfinishPercent;
    /**
     * Cast from mPresenter in initData, where getPresenter's VideoDetailPresenter is expected;
     * clicks and callbacks all go through it, so it must be set before they arrive.
     */
    private VideoDetailPresenter presenter;
    private String courseCode;
    /**
     * Read from the "type" extra, or -1 if absent; 4 turns on the add-course path and the delete
     * menu entry, and 3 keeps setButtonText from changing the button label.
     */
    private int type;
    private CourseActionHeaderView headerView;
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    /**
     * Height of the header's top picture, refreshed on every layout pass; it is the divisor for
     * the toolbar alpha ratio.
     */
    private int topPicHeight;
    private String circleId;
    private CourseCircleAdapter courseAdapter;
    private PopupWindow popupWindow;
    private int actionIndex;
    /**
     * Filled only when loadPlayRecord finds a stored record and otherwise left as it was, so it
     * stays null until a record is first found; startPractice and restartCourse branch on it.
     */
    private CourseData playRecord;
    private EquipDatabase database;
    /**
     * Last label from the presenter; each end state of a download puts it back on the button.
     */
    private String buttonText;
    /**
     * Stays -99 until setStatus is called; for type 4, -99 or a positive value starts practice and
     * any other value adds the course first.
     */
    private int status = -99;
    private BleServiceManager bleService = null;
    /**
     * Built in initData; onDestroy also uses it as the condition for clearing the player
     * controllers.
     */
    private EquipPackageDownloader updateHelper = null;
    /**
     * One listener serves the toolbar icons, the start button and the popup entries, dispatched by
     * view id; popup entries check popupWindow because it exists only after showPopupMenu has run.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.pop_delete:
                    if (popupWindow != null) {
                        // On success deleteCourseSuccess reloads the course detail.
                        presenter.deleteOnlineCourse(courseCode);
                        popupWindow.dismiss();
                    }
                    break;

                case R.id.pop_switch:
                    if (popupWindow != null) {
                        // Request code 100 matches onActivityResult, which reloads the course
                        // actions when the voice screen returns RESULT_OK.
                        startActivityForResult(new Intent(VideoDetailActivity.this, SwitchVoiceActivity
                                .class), 100);
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.pop_share_app:
                    if (popupWindow != null) {
                        // The callback is registered before getAppResourse so the answer has
                        // somewhere to go; only a successful result opens sharing with the
                        // entity's title and text, while voice and failure results are ignored.
                        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
                            @Override
                            public void onKKAppResourseOK(int code, AppResourceEntity entity) {
                                CommonUtils.gotoShareApp(VideoDetailActivity.this, rlRoot, entity.getTitle(), entity.getText());
                            }

                            @Override
                            public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {
                            }

                            @Override
                            public void onKKAppResourseFail(String message) {
                            }
                        });
                        presenter.getAppResourse();
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.iv_right:
                    showPopupMenu(v);
                    break;
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_start_practice:
                    // Example: type 4 with status 0 records an analytics event and adds the
                    // course; addCourseSuccess then reloads the detail, so a later setStatus
                    // decides which branch the next tap takes.
                    if (type == 4) {
                        if (status == -99||status>0) {
                            startPractice();

                        } else {
                            MobclickAgent.onEvent(VideoDetailActivity.this, "AddtrainingStandard3");
                            presenter.addOnlineCourse(courseCode);
                        }
                    } else {
                        startPractice();
                    }
                    break;
            }
        }
    };

    /**
     * Stays true until the first scroll event whose alpha is exactly 0 or 255; while true, the
     * toolbar icons and title are not switched.
     */
    private boolean toolbarTransparent = true;
    /**
     * The layout listener is never removed, so this flag limits scroll-listener setup to the first
     * layout pass that reports a non-zero picture height.
     */
    private boolean awaitingTopPicLayout = true;
    /**
     * False from the moment the user confirms a download until completion, cancel or error is
     * reported; startPractice ignores taps meanwhile, so a second download cannot start.
     */
    private boolean canDownload = true;
    /**
     * Passed to presenter.onKKDownLoad; each end state hides the progress views, restores
     * buttonText and allows downloading again.
     */
    private DownLoadListener downloadCallback = new DownLoadListener() {
        @Override
        public void onStart(double total) {
            progressBar.setVisibility(View.VISIBLE);
            tvfinishPercent.setVisibility(View.VISIBLE);
            tvStartPractice.setText("准备下载");

        }

        @Override
        public void onCancel() {
            progressBar.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            tvfinishPercent.setVisibility(View.GONE);
            canDownload = true;
        }

        @Override
        public void onDownLoading(double progress) {
            tvStartPractice.setText("正在下载");
                // Progress is read as a fraction; 0.374 becomes 37 for both the bar and the label
                // because the cast truncates.
                int downLoadPercent = (int)(progress*100);
                progressBar.setProgress(downLoadPercent);
            tvfinishPercent.setText("完成 "+downLoadPercent+"%");
        }

        @Override
        public void onCompleted() {
            progressBar.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            tvfinishPercent.setVisibility(View.GONE);
            // The player opens only while the screen is in the foreground; a download that
            // finishes after onPause leaves the user to tap the button again.
            if (resumed) {
                startActivity(new Intent(VideoDetailActivity.this, CoursePlayerActivity.class));
            }
            canDownload = true;
        }

        @Override
        public void onError(DownLoadEntity key, Throwable t) {
            progressBar.setVisibility(View.GONE);
            tvfinishPercent.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            canDownload = true;
        }
    };
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean resumed = true;


    /**
     * Stores the values under the extra keys that initData reads back.
     */
    public static void startVideoDetailActivity(Context context, int type, String courseCode, String circleId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("course_code", courseCode);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed=true;
        // Reloads on every resume so the header index and the resume decision use whatever record
        // is stored when the screen comes back.
        loadPlayRecord();
    }

    /**
     * The lookup key is KKGeneral.name followed by KKGeneral.kkUid; with course code "A1" and
     * kkUid "7" it is "A17". It needs headerView from findViews and KKGeneral.name from initData.
     */
    private synchronized void loadPlayRecord() {
        if(database==null){
            // Created on first use and kept; restartCourse saves through the same instance.
            database=new EquipDatabase(getApplicationContext());
        }
        if (database.isCoursePlayRecord(KKGeneral.name+KKGeneral.kkUid)) {
            playRecord = database.queryCoursePlayRecords(KKGeneral.name+KKGeneral.kkUid);
            actionIndex = playRecord.getActionIndex();
        } else {
            actionIndex = 0;
        }
        headerView.setActionIndex(actionIndex);
    }

    @Override
    protected void findViews() {
        permissionRequester = new PermissionRequester(this);
        headerView = new CourseActionHeaderView(this);

        ivLeft = (ImageView) kkToolbar.findViewById(R.id.iv_left);
        tvTitle = (TextView) kkToolbar.findViewById(R.id.tv_title);
        ivRight = (ImageView) kkToolbar.findViewById(R.id.iv_right);
        ivLeft.setOnClickListener(clickListener);
        ivRight.setOnClickListener(clickListener);
        tvStartPractice.setOnClickListener(clickListener);

        // The picture height is known only after layout, so the check runs on each global layout
        // pass until it is non-zero.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPicHeight = headerView.getTopPicHeight();
                if (topPicHeight != 0 && awaitingTopPicLayout) {
                    awaitingTopPicLayout = false;
                    // 此时iv_top_pic的高度已经确定，因此可以设置滚动监听事件了
                    setupScrollListener();
                }
            }
        });
expertsSay();
    }

    private void setupScrollListener() {
        // mutate keeps the alpha change from spreading to other users of the same drawable; the
        // toolbar starts fully transparent.
        kkToolbar.getBackground().mutate().setAlpha(0);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = getHeaderScrollOffset();
                // An offset of -1 (header scrolled off) or a zero height gives 1.0, fully opaque.
                // Example: height 400 and offset 100 give 0.25 and alpha 63; offset 600 gives 382,
                // clamped to 255 below.
                float ratio = offset != -1 && topPicHeight != 0 ? offset * 1.0F / (topPicHeight * 1.0F) : 1.0F;
                int alpha = (int) (255.0F * ratio);
                if (alpha > 255) {
                    alpha = 255;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                if (!toolbarTransparent) {
                    // Above half opacity the dark back arrow and the title show; otherwise the
                    // white arrow and an empty title.
                    if (alpha > 127) {
                        ivLeft.setImageResource(R.drawable.ic_arrow_back);
                        ivRight.setImageResource(R.drawable.ic_three_dot);
                        tvTitle.setText("课程详情");

                        Log.e("ScrollListener", "课程详情");
                    } else {
                        ivLeft.setImageResource(R.drawable.ic_arrow_white);
                        ivRight.setImageResource(R.drawable.ic_three_dot);
                        tvTitle.setText("");
                        Log.e("ScrollListener", "课程详情null");
                    }
                }
                // While the flag is set, an alpha of exactly 0 or 255 sets the background alpha to
                // 0 and clears the flag; every other case, and every later event, applies the
                // computed alpha.
                if (toolbarTransparent && (alpha == 0 || alpha == 255)) {
                    Logger.e("=====0");
                    kkToolbar.getBackground().mutate().setAlpha(0);
                    toolbarTransparent = false;
                } else {
                    Logger.e("=====" + alpha);
                    kkToolbar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
    }

    /**
     * RecyclerView 中 HeaderView 的滚动偏移量
     */
    private int getHeaderScrollOffset() {
        // Returns how far the header has scrolled up: height minus decorated bottom when the
        // header is child 0 at position 0, so height 900 and bottom 700 give 200. It returns 0
        // when the list has no children and -1 when another item is first.
        RecyclerView recyclerView = this.recyclerView.getRecyclerView();

        recyclerView.getLayoutManager();
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View item = recyclerView.getChildAt(0);
        if (item == null)
            return 0;
        int position = layoutManager.findFirstVisibleItemPosition();
        int itemHeight = item.getHeight();
        int itemBottom = layoutManager.getDecoratedBottom(item);
        if (position == 0) {//RecyclerView的第一个View就是HeaderView
            return itemHeight * (position + 1) - itemBottom;
        } else {//不是HeaderView
            return -1;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化蓝牙服务
        if(!TextUtils.isEmpty(UserProfileManager.getMacAddress()) && CommonUtils.isSupportEquipBooth(getApplicationContext())) {
            bleService = BleServiceManager.getInstance(this);
            bleService.bindBleService();
        }

        //初始化更新提示
        updateHelper = new EquipPackageDownloader(new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 36 shows a cancelable loading dialog; 37 closes it and opens
                // EquipUpdateActivity only if Bluetooth is connected; 38 and 39 only close it.
                switch (msg.what) {

                    case 36:
                        DialogUtils.showLoadingDialog(VideoDetailActivity.this, "正在检测更新...").setCancelable(true);
                        break;

                    case 37:
                        DialogUtils.closeLoadingDialog();

                        if(bleService != null && bleService.isConnected()) {
                            startActivity(new Intent(VideoDetailActivity.this,
                                    EquipUpdateActivity.class));
                        }
                        break;

                    case 38:
                        DialogUtils.closeLoadingDialog();
                        break;

                    case 39:
                        DialogUtils.closeLoadingDialog();
                        break;
                }

            }
        });

        //检查更新版本
        if(bleService != null && bleService.isConnected()) {
            checkEquipVersion();
        }

        // KKGeneral fields are static, so opening another course detail overwrites them.
        type = getIntent().getIntExtra("type", -1);
        courseCode = getIntent().getStringExtra("course_code");
        circleId = getIntent().getStringExtra("circle_id");
        KKGeneral.circleId = circleId;
        KKGeneral.mType = type;
        KKGeneral.name = courseCode;

        // 底部列表的headerView
        headerView.setListener(this);
        headerView.setLayoutTag(type);
        recyclerView.addHeaderView(headerView);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setEnabled(false);
        ArrayList<TopicEntity> topicEntities = new ArrayList<>();
        courseAdapter = new CourseCircleAdapter(this, topicEntities, recyclerView);
        courseAdapter.setHeader();
        recyclerView.setAdapter(courseAdapter);

        presenter = (VideoDetailPresenter) mPresenter;
        // Three independent requests; the first topic page asks for 10 with the clear flag set,
        // and later pages come from onLoadMoreRefresh without it.
        presenter.getCourseAction(type, courseCode);
        presenter.getCourseDetail(type, courseCode);
        presenter.getTopicList(10, circleId, true);


    }

    private void checkEquipVersion() {
        // Both stored versions are parsed as floats, scaled by 100 and truncated, so "1.25"
        // becomes 125; the m4 code goes first and the dfu code second. A value that isn't a number
        // makes Float.valueOf throw.
        if (SpHelper.get("action_check_m4_version","") != null &&
                SpHelper.get("action_check_dfu_version","") != null) {

            String version_m4 = (String) SpHelper.get("action_check_m4_version","");
            String version_dfu = (String) SpHelper.get("action_check_dfu_version","");

            if(!TextUtils.isEmpty(version_m4) && !TextUtils.isEmpty(version_dfu)) {

                int mVersionCode = (int)(Float.valueOf(version_dfu) * 100);
                int mVersionCode2 = (int)(Float.valueOf(version_m4) * 100);

                updateHelper.checkEquipUpdate(mVersionCode2, mVersionCode);
            }
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new VideoDetailPresenter(this);
    }


    /*回调部分*/
    @Override
    public void getVideoDetailFaild() {

    }

    @Override
    public void getVideoActionFaild() {

    }

    @Override
    public void getTopicListFaild() {
        recyclerView.onLoadMoreComplete(true);

    }

    @Override
    public void deleteCourseSuccess() {
        //删除成功后重新加载页面部分数据
        presenter.getCourseDetail(type, courseCode);
    }

    @Override
    public void addCourseSuccess() {
        //添加成功后重新加载页面部分数据
        presenter.getCourseDetail(type, courseCode);
    }

    @Override
    public void setActions(List<CourseAction> actions) {
        headerView.setActionDescContainer((ArrayList) actions);
    }

    @Override
    public void setCustomDetail(PrivateSubjectEntity privateSubjectEntity) {
        headerView.setData(privateSubjectEntity);
    }

    @Override
    public void setOtherDetail(OnlineCourseEntity onlineCourseEntity) {
        headerView.setData(onlineCourseEntity);
    }

    @Override
    public void setAttendUserPic(List<CourseUsersEntity> attendUserPic) {
        headerView.setAttendUserPic(attendUserPic);
    }

    @Override
    public void setAttendNumer(String totalCount) {
        headerView.setAttendNumer(totalCount);
    }

    @Override
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        // For type 3 the label is left as it is, yet buttonText is still stored, so a finished
        // download writes it onto the button anyway.
        if (type != 3) {
            tvStartPractice.setText(buttonText);
        }
    }


    @Override
    public void setTopicList(List<TopicEntity> contentEntities, boolean isClear) {
        recyclerView.onPullRefreshComplete();
        // A null or empty page ends loading with no further pages.
        if (contentEntities == null || contentEntities.isEmpty()) {
            recyclerView.onLoadComplete(false);
            return;
        }
        courseAdapter.addData(contentEntities, isClear);
        // Reports more pages only for a full page of 10, the size every request asks for; 7 items
        // count as the last page.
        recyclerView.onLoadComplete(contentEntities.size() == 10);

    }


    @Override
    public void setThreeDot(boolean is) {
        if (is) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setTime(String time) {
        KKGeneral.time = time;
    }


    @Override
    public void goMyCoursePlan() {
        TrainingProgramActivity.startTrainingProgramActivity(this, "1");
    }

    @Override
    public void goToShoping() {

        Intent intent = new Intent(this, KKStoreActivity.class);
        intent.putExtra("intent_tag",1);
        startActivity(intent);
    }


    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // The clear flag is off, so the page is appended.
        presenter.getTopicList(10, circleId, false);

    }

    /**
     * Does nothing while a download runs or when storage permission is refused. With permission,
     * isNeedDownload returns 1 for the download dialog and 2 for play; 0 does nothing.
     */
    private void startPractice() {
        if (canDownload) {
            permissionRequester.requestStorage_2().launcher(new PermissionCallback() {
                @Override
                public void launch(boolean success) {
                    if (success) {
                        switch (presenter.isNeedDownload()) {
                            case 0:
                                break;
                            case 1:
                                showDownloadDialog();

                                break;
                            case 2:
                                // The resume dialog needs a record whose index is neither 0 nor
                                // its total size: index 3 of 10 asks, while 0 or 10 restart.
                                if (playRecord != null && playRecord.getActionIndex() != playRecord.getAllSize() && playRecord.getActionIndex() != 0) {
                                    showResumeDialog();
                                } else {
                                    restartCourse();
                                }
                                break;
                        }
                    }
                }
            });
        }

    }


    private void showPopupMenu(View view) {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_delete_course, null);
        // 设置按钮的点击事件
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        TextView textView = (TextView) contentView.findViewById(R.id.pop_delete);
        textView.setOnClickListener(clickListener);
        TextView tv_switch = (TextView) contentView.findViewById(R.id.pop_switch);
        tv_switch.setOnClickListener(clickListener);

        // The delete entry and its divider show only for type 4.
        if (4 == type) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.pop_line_top).setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            contentView.findViewById(R.id.pop_line_top).setVisibility(View.GONE);
        }
        TextView tv_share_app = (TextView) contentView.findViewById(R.id.pop_share_app);
        tv_share_app.setOnClickListener(clickListener);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;


        popupWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Measuring with unspecified specs gives the content width before display; an offset of
        // minus popup width plus anchor width lines up the right edges, so a 300 popup under a 48
        // anchor shifts by -252.
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        popupWindow.showAsDropDown(view, -popupWidth + view.getWidth(), 0);

    }


    @Override
    public void onEventMain(EventMessage event) {
        super.onEventMain(event);
        // Event 48 reloads the detail, 36 closes the screen and 46 reloads the first topic page.
        switch (event.code) {
            case 48:
                presenter.getCourseDetail(type, courseCode);
               break;
            case 36:
                finish();
                break;
            case 46:
                presenter.getTopicList(10, circleId, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player controllers are cleared only when updateHelper is non-null at this point.
        if (updateHelper != null) {
            updateHelper.release();
            updateHelper = null;

            PlayerDataController.getController().clear();
            PlayerSectionController.getInstance().release();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends event 52 with the course code before the back press closes the screen.
        EventBus.getInstance().dispatchEvent(new EventMessage(52, courseCode));
        super.onBackPressed();
    }

    /**
     * 提示即将发生的请求
     */
    private void showDownloadDialog() {
        // Network types 2 and 3 get the mobile-data message and 1 gets the other one; 0 returns
        // with no dialog, and any other value shows the title without a message.
        int status = NetworkUtils.getNetworkType(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        switch (status) {
            case 2:
            case 3: {
                builder.setMessage("当前为2/3/4G将会消耗流量,确定下载吗");
            }
            break;
            case 1: {
                builder.setMessage("下载下来,随时随地,想练就练!");
            }
            break;
            case 0: {
                return;
            }

        }
        builder.setNegativeButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // canDownload is cleared before the download starts, so taps during the dialog's
                // closing cannot start another.
                canDownload = false;
                presenter.onKKDownLoad(downloadCallback);
            }
        });
        builder.setPositiveButton("稍后", null);

        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 重新开始还是继续训练
     */
    private void showResumeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("运动不间断,效果才更好");
        builder.setNegativeButton("继续训练", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continuing opens the player with the stored record untouched.
                startActivity(new Intent(VideoDetailActivity.this, CoursePlayerActivity.class));
            }
        });
        builder.setPositiveButton("重新开始", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartCourse();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void restartCourse() {
        // Without a record the player opens with nothing reset; otherwise the record's counters
        // are zeroed and saved, and every duration in the section controller's share list is set
        // to 0.
        if (playRecord != null) {
            playRecord.setSecond(0);
            playRecord.setCals(0);
            playRecord.setBeforCals(0);
            playRecord.setActionIndex(0);
            playRecord.setAllSize(0);
            playRecord.setCourseSharing(null);
            database.insetPlayRecord(playRecord);
            List<CourseEncodeResponse.ActionDurationTimesBean> mCourseShare= PlayerSectionController.getInstance().getmCourseShare();
            for (int i = 0; i < mCourseShare.size(); i++) {
                mCourseShare.get(i).setDuration_time(0);
            }
        }
        startActivity(new Intent(VideoDetailActivity.this, CoursePlayerActivity.class));
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    public void expertsSay() {
        // The first call on the device stores the marker and sets KKGeneral.show true; every later
        // call, for any course, sets it false, since the key is fixed.
        if (!SpHelper.get("EXPERTS_SAY", "null").equals("EXPERTS_SAY")) {
            SpHelper.put("EXPERTS_SAY", "EXPERTS_SAY");
            KKGeneral.show = true;
        } else {
            KKGeneral.show = false;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK does anything: the course actions are reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:

                    presenter.getCourseAction(type, courseCode);
                    break;
            }
        }
    }


}
