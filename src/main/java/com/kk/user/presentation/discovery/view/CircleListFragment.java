/*
 * Shows one scrollable list of circle topics for one of four list types and routes every row
 * action (like, comment, delete, report, share, pictures, audio, video) from the adapter to
 * TopicPresenter or to another activity. The type, user uuid and topic uuid come from the
 * arguments Bundle and decide which header is added in loadData, which presenter request
 * onPullRefresh and onLoadMoreRefresh send, and how results are shown. Presenter callbacks such as
 * onGetedCircleList and onGetCirclerError feed the adapter and switch between the list and the
 * no-permission panel. A single MediaPlayer field is shared by the audio callbacks, and the
 * publish button leads through runtime permission checks into capture activities whose results
 * return through onActivityResult.
 */
package com.kk.user.presentation.discovery.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.NetworkUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.presentation.discovery.presenter.TopicPresenter;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicIndexGymEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.ShareWindows;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import curve.com.DateStorage;
import curve.com.GraphView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子话题列表页面
 */
public class CircleListFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, RecyclerView.OnChildAttachStateChangeListener,
        CircleActionListener, CircleTopicView, KKPullToRefreshView.OnRefreshListener {

    /**
     * Weight chart inside the personal (type 300) header; it is created in loadData, filled by
     * onCurve and recycled in onDestroy.
     */
    GraphView weightGraph;
    /**
     * Container of the chart; onCurve makes it visible only once at least one point exists.
     */
    LinearLayout graphLayout;
    TextView graphName;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    /**
     * Read from the arguments in onCreate, and passed to TopicPresenter in createPresenter; every
     * branch in loading, refresh and event handling compares against it.
     */
    private int circleType = 100;// 圈子类型，定义: 100-全部话题，200-班级话题，300-个人话题
    private AlertDialogFragment actionDialog;
    private LinearLayout noPermissionLayout;
    private TextView noPermissionText;
    private ImageView publishButton;
    private ImageView faceImage;

    private CircleRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pull-to-refresh wrapper around the RecyclerView; this fragment is its refresh listener, so
     * pulls and load-more calls arrive in onPullRefresh and onLoadMoreRefresh.
     */
    public KKPullToRefreshView refreshView;
    private int page;
    /**
     * Page size the list expects; the refresh calls pass the same literal 12, and a full page of
     * 12 is what lets onGetedCircleList allow more loading.
     */
    private final int pageSize = 12;
    /**
     * Set only by addGymHeader; refresh and load-more for type 200 do nothing while it is null or
     * has an empty gym_id.
     */
    private TopicIndexGymEntity gymEntity;
    /**
     * Header of the personal list, kept as a field because onPersonalTopicIndexOk later writes the
     * avatar and nickname into it.
     */
    private View headerView;

    public CircleListFragment() {

    }

    /**
     * The framework recreates fragments through the no-arg constructor, so context is not restored
     * then. The type and uuids travel in the arguments Bundle with ARG_PAGE and are read back in
     * onCreate.
     */
    @SuppressLint("ValidFragment")
    public CircleListFragment(Context context, int mType, String userUuid, String topicUuid) {
        this.context = context;
        this.circleType = mType;
        this.userUuid = userUuid;
        this.topicUuid = topicUuid;
    }


    /**
     * Stores the type, both uuids and the page index in the arguments as well as passing them to
     * the constructor, so a recreated fragment can still rebuild its state in onCreate.
     */
    public static CircleListFragment newInstance(int page, Context context, int mType, String userUuid, String topicUuid) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        args.putInt("ARG_TYPE", mType);
        args.putString("ARG_USER_UUID", userUuid);
        args.putString("ARG_TOPIC_UUID", topicUuid);
        CircleListFragment fragment = new CircleListFragment(context, mType, userUuid, topicUuid);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate so circleType already holds the requested
        // type while the base class runs; createPresenter passes this field to TopicPresenter.
        if (getArguments() != null && getArguments().containsKey("ARG_TYPE")) {
            circleType = getArguments().getInt("ARG_TYPE");
            userUuid = getArguments().getString("ARG_USER_UUID");
            topicUuid = getArguments().getString("ARG_TOPIC_UUID");
        }
        super.onCreate(savedInstanceState);
        // Page index comes from the arguments on every creation, including recreation by the
        // framework.
        page = getArguments().getInt("ARG_PAGE");
    }
    @Override
    protected void initView() {
        super.initView();
        permissionHelper = new PermissionRequester(getActivity());
        refreshView = (KKPullToRefreshView) findView(R.id.recycler_view);
        publishButton = (ImageView) findView(R.id.bt_fab);
        noPermissionText = (TextView) findView(R.id.tv_no_permission);
        faceImage = (ImageView) findView(R.id.iv_face);
        noPermissionLayout = (LinearLayout) findView(R.id.ll_no_permission);
        layoutManager = new LinearLayoutManager(getActivity());
        noPermissionText.setOnClickListener(clickListener);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshView.setLayoutManager(layoutManager);
        // Adds 6dp of spacing above and below each row, converted to pixels for the current screen
        // density.
        refreshView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(getActivity(),6), 0, DensityUtils.dpTopx(getActivity(),6)));
        // Adapter starts empty and receives its rows later through addData in onGetedCircleList.
        adapter = new CircleRecyclerViewAdapter(getActivity(), new ArrayList<TopicEntity>(), refreshView);
        refreshView.setAdapter(adapter);
        adapter.setICircleClickView(this);
        refreshView.setOnRefreshListener(this);
        // Lets onChildViewDetachedFromWindow stop audio when the row that is playing scrolls out
        // of view.
        refreshView.getRecyclerView().addOnChildAttachStateChangeListener(this);

        // Long press skips the media chooser and opens the publish screen directly, or the login
        // screen when no user is logged in.
        publishButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LoginSession.getInstance().isLogin()) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    startActivity(new Intent(getActivity(), PublishTopicActivity.class));
                }
                return true;
            }
        });

        // Normal tap opens the capture/select/record chooser through showPublishDialog.
        publishButton.setOnClickListener(new KKClickListener() {

            @Override
            protected void onKKClick(View v) {
                showPublishDialog();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Type 400 hides the publish button and sets mode 1 on the refresh view; every other type
        // sets mode 3.
        if (circleType == 400) {
            publishButton.setVisibility(View.GONE);
            refreshView.setMode(1);
        } else {
            refreshView.setMode(3);
        }
        // The class list shows the publish button and adds the gym header, which also sets
        // gymEntity for later requests.
        if (circleType == 200) {
            publishButton.setVisibility(View.VISIBLE);
            addGymHeader();
        }
        // The personal list hides the publish button and adds a header whose chart, title and
        // container are kept in fields for onCurve and onPersonalTopicIndexOk.
        if (circleType == 300) {
            publishButton.setVisibility(View.GONE);
            headerView = View.inflate(getContext(), R.layout.view_footmark_header, null);
            weightGraph = (GraphView) headerView.findViewById(R.id.graphView);
            graphName = (TextView) headerView.findViewById(R.id.graphName);
            graphLayout = (LinearLayout) headerView.findViewById(R.id.graphLinearLayout);
            refreshView.addHeaderView(headerView);
        }
        refreshView.setManualPullRefresh();
    }

    /**
     * Adds the class header only when DiscoveryFragment.gymList has entries, and always uses its
     * first gym; with an empty or null list gymEntity stays null and the class list never requests
     * data.
     */
    private void addGymHeader() {
        if (DiscoveryFragment.gymList == null || DiscoveryFragment.gymList.size() <= 0) {
            return;
        }
        refreshView.setVisibility(View.VISIBLE);
        // Local headerView shadows the field, so the personal-header field is left untouched by
        // this method.
        View headerView = View.inflate(getActivity(), R.layout.view_header_discovery_class, null);
        gymEntity = DiscoveryFragment.gymList.get(0);
        ImageLoader.loadSquareAvatar(getActivity(), gymEntity.coach_avatar, -1, (ImageView) headerView.findViewById(R.id.iv_avatar));
        refreshView.addHeaderView(headerView);
        ((TextView) headerView.findViewById(R.id.tv_class_name)).setText(gymEntity.gym_name);
        ((TextView) headerView.findViewById(R.id.tv_coach)).setText(gymEntity.coach_name);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new TopicPresenter(this, circleType);
    }


    @Override
    public void onGetedCircleList(int mType, boolean isRefresh, CircleEntity circleEntity, int pageSize, String lastTopicId, String lastTimestamp, String createdSeconds) {
        // A successful load always hides the error or no-permission panel shown by an earlier
        // failure.
        if (refreshView.getVisibility() != View.VISIBLE) {
            refreshView.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
            faceImage.setVisibility(View.GONE);
        }
        List<TopicEntity> topicList = null;
        // When topic history is closed nothing is added to the adapter and topicList stays null,
        // so the load is finished with no more pages.
        if (circleEntity.is_topic_history_open){
            topicList = circleEntity.topics;
            adapter.addData(circleType,isRefresh, topicList, lastTopicId, lastTimestamp, createdSeconds);
            if (circleType == 300){
                // For the personal list the placeholder text is made non-clickable, so tapping it
                // does not retry when the list is merely empty.
                if (adapter.topics.size() == 0) {
                    noPermissionLayout.setVisibility(View.VISIBLE);
                    faceImage.setVisibility(View.GONE);
                    noPermissionText.setClickable(false);
                    noPermissionText.setText(getString(R.string.string_view_no_topic));
                }else{
                    noPermissionLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Closed history on the personal list shows the face image with the not-allowed
            // message; other types show nothing extra in that case.
            if (circleType == 300){
                noPermissionLayout.setVisibility(View.VISIBLE);
                faceImage.setVisibility(View.VISIBLE);
                noPermissionText.setClickable(false);
                noPermissionText.setText(getString(R.string.string_view_not_allowed));
            }
        }
        if (circleType!=400){
            // More pages are allowed only when exactly a full page arrived: with pageSize 12, 12
            // topics passes true, while 7 topics or a null list passes false.
            refreshView.onLoadComplete(topicList != null && topicList.size() == pageSize);
        }else{
            // Type 400 never allows loading more.
            refreshView.onLoadComplete(false);
        }
    }

    @Override
    public void onLikeTopicOk(int pos, boolean isSuccess) {
        if (isSuccess) {
            // pos is the adapter position sent with the like request, so the adapter toggles the
            // like state of that same row.
            adapter.refreshLikeStatus(pos);
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.string_operation_failed));
        }
    }

    @Override
    public void onDeleteTopicOk(int pos, boolean isSuccess) {
        if (isSuccess) {
            // Removes the row at the position given to postDeleteTopic in onDeletePublishClick.
            adapter.refreshDeleteTopic(pos);
            ToastUtils.showToast(getActivity().getString(R.string.string_delete_success));
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.string_operation_failed));
        }
    }

    @Override
    public void onDeleteCommentOk(int pos, String commentId, boolean isSuccess) {
        if (isSuccess) {
            // Removes the comment with commentId from the topic at pos, both as given to
            // postCommentDelete.
            adapter.refreshDeleteComment(pos,commentId);
            ToastUtils.showToast(getActivity().getString(R.string.string_comment_delete_success));
        } else {
            ToastUtils.showToast(getString(R.string.string_operation_failed));
        }
    }

    @Override
    public void onComplaintTopicOk(int topicPosition, boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showToast(getActivity().getString(R.string.string_complaint_success));
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.string_operation_failed));
        }
    }


    @Override
    public void onPersonalTopicIndexOk(PersonalTopicIndexResponseEntity entity) {
        if (entity != null) {
            // headerView is the personal header created in loadData for type 300, the only type
            // whose refresh requests this index.
            ImageLoader.loadCircleImage(getActivity(), entity.avatarthumb, -1, (ImageView) headerView.findViewById(R.id.iv_avatar), true);
            ((TextView) headerView.findViewById(R.id.tv_nickname)).setText(entity.name);
        }
    }

    @Override
    public void onGetCirclerError(String errorTip) {
        // Type 400 does not call onLoadComplete here, matching onGetedCircleList where it always
        // passes false.
        if (400!=circleType) refreshView.onLoadComplete(true);
        ToastUtils.showToast(errorTip);
        // With no rows to show, the list is replaced by a clickable retry text; clickListener then
        // calls onPullRefresh again.
        if (adapter.topics.size() == 0 ) {
            refreshView.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
            noPermissionText.setClickable(true);
            noPermissionText.setText(getString(R.string.error_data_click_try));
            publishButton.setVisibility(View.GONE);
            faceImage.setVisibility(View.GONE);
        }else{
            noPermissionLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetTopicDetailError() {
        ToastUtils.showToast(getString(R.string.string_content_not_exist));
        // Broadcasts event 47 through EventBus after the failure toast so other listeners can
        // react to the missing topic.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(47));
    }

    @Override
    public void onCurve(CurveEntity entity) {
        if (entity != null &&  entity.getWeights() != null) {
            Log.e("onCurve",entity.getWeights().toString());
            List<DateStorage> mvalue = new ArrayList<DateStorage>();
            // Walks the weights from last to first, so the chart receives them in reverse of the
            // server order.
            for (int i = entity.getWeights().size(); i > 0; i--) {
                DateStorage date = new DateStorage();
                // Takes characters 5 to 9 of the date and swaps dashes for slashes; a value
                // formatted as yyyy-MM-dd becomes MM/dd.
                date.date = entity.getWeights().get(i-1).getDate().substring(5,10);
                date.date = date.date.replace("-", "/");
                date.value = Double.valueOf(entity.getWeights().get(i - 1).getWeight());
                mvalue.add(date);
            }
         // The chart and its title are shown only when at least one weight point was built.
         if (mvalue.size() > 0) {
                //展示图表
                weightGraph.setDateStorage(mvalue);
                graphName.setText(entity.getDescription());
                graphLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the chart's resources before the fragment is destroyed and drops the reference
        // so it cannot be reused.
        if (null!=weightGraph){
            weightGraph.recycle();
            weightGraph=null;
        }
        super.onDestroy();

    }

    @Override
    public void onAvatarClick(String avatarUserUuid) {
        // Because && binds tighter than ||, the click is ignored when the avatar belongs to the
        // user whose list is shown, or to the logged-in user.
        if (!TextUtils.isEmpty(userUuid) && userUuid.equals(avatarUserUuid)
                || !TextUtils.isEmpty(avatarUserUuid) && avatarUserUuid.equals(UserProfileManager.getUserUUID())) {
            return;
        }
        // Any other non-empty uuid opens that user's personal topic list as type 300.
        if (!TextUtils.isEmpty(avatarUserUuid)) {
            Intent intent = new Intent(getActivity(), PersonalTopicListActivity.class);
            intent.putExtra("userUuid", avatarUserUuid);
            intent.putExtra("type", 300);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.error_data_click_try));
        }

    }

    @Override
    public void onShareClick(final String title, final String text, final String url) {

        // checkLogin returns true after it has already started LoginActivity, so the action simply
        // stops here.
        if (checkLogin()) {
            return;
        }
        // The share window is anchored to the activity's rl_root view; each target passes 0, 1 or
        // 2 as the first argument to share2weixin with the same title, text and url.
        ShareWindows.showShare(getActivity().findViewById(R.id.rl_root), new ShareListener() {

            @Override
            public void shareFriends() {
                super.shareFriends();
                CommonUtils.share2weixin(0, text, title, url, 7);
            }

            @Override
            public void shareCircle() {
                super.shareCircle();
                CommonUtils.share2weixin(1, text, title, url, 7);
            }

            @Override
            public void shareCollect() {
                super.shareCollect();
                CommonUtils.share2weixin(2, text, title, url, 7);
            }
        });
    }

    @Override
    public void onReportClick(final int pos, final String topicUuid) {
        // Reporting needs a logged-in user; the presenter result arrives in onComplaintTopicOk.
        if (checkLogin()) {
            return;
        }

        ((TopicPresenter) presenter).complaintTopic(pos, topicUuid);
    }

    @Override
    public void onDeletePublishClick(final int pos, final String topicUuid) {
        // Deletion needs a logged-in user; the presenter result arrives in onDeleteTopicOk with
        // the same position.
        if (checkLogin()) {
            return;
        }
        ((TopicPresenter) presenter).postDeleteTopic(pos, topicUuid);
    }

    @Override
    public void onPicturesClick(List pictureList, View view, int pos) {
        // Without a network connection the browser is not opened at all.
        if (!NetworkUtils.isNetConnect(getActivity())) {
            ToastUtils.showToast(getString(R.string.error_please_check_network));
            return;
        }
        Intent picIntent = new Intent(getActivity(), PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        List<String> imagePaths = new ArrayList<String>();
        // Only PictureUnitEntity elements add their original_pic path; elements of any other type
        // are skipped.
        for (int i = 0, size = pictureList.size(); i < size; ++i) {
            if (pictureList.get(i) instanceof PictureUnitEntity)
                imagePaths.add(((PictureUnitEntity) pictureList.get(i)).original_pic);
        }
        // The list is created as an ArrayList above, so this cast holds.
        bundle.putStringArrayList("pics", (ArrayList<String>) imagePaths);
        bundle.putInt("current", pos);
        bundle.putString("flag", "view");
        picIntent.putExtras(bundle);
        // The browser scales up from the centre of the tapped view, starting at zero width and
        // height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(getActivity(), picIntent, options.toBundle());

    }

    /**
     * Single player shared by all rows; stopAudio releases it and sets it to null, and playAudio
     * creates a new one when needed.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose audio was last tapped; onChildViewDetachedFromWindow
     * compares detached rows against it.
     */
    private int audioPosition;
    @Override
    public void onItemClick(int adapterPosition, String toUserName) {

    }

    /**
     * Acts as a toggle: if any audio is playing, the tap only stops it and returns; if nothing
     * plays, the tapped url starts. For example, tapping a second row while the first plays stops
     * the first, and a further tap starts the second.
     */
    @Override
    public void onAudioClick(int adapterPosition, String url) {
        if (!TextUtils.isEmpty(url)) {
            audioPosition = adapterPosition;
            Logger.i("------mAudioPosition:"+audioPosition);
            if (!stopAudio()) {
                playAudio(url);
            }
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // When the row holding the tapped audio leaves the window, playback is stopped and the
        // player released.
        int index = refreshView.getRecyclerView().getChildAdapterPosition(view);
        if (index == audioPosition) {
            Logger.i("------mAudioindex:"+index);
            stopAudio();
        }
    }

    /**
     * Preparation is asynchronous; playback starts only in onPrepared, and onCompletion releases
     * the player afterwards.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops any playback when the fragment leaves its activity.
        stopAudio();
    }

    /**
     * Releases the player in both branches and sets it to null; the return value tells whether
     * audio was actually playing, which onAudioClick uses to choose between stopping and starting.
     */
    private boolean stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                return true;
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
                return false;
            }
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The player may have been released while preparing, for example by a row detach, so start
        // is called only while the field still holds a player.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the player after the track ends, so the next tap creates a fresh one.
        stopAudio();
    }

    @Override
    public void onVideoClick(String path, String webUrl) {
        // path is the playable video and webUrl is passed as the thumbnail; an empty path only
        // shows a toast.
        if (!TextUtils.isEmpty(path)) {
            Intent videoIntent = new Intent(getActivity(), LittleVideoPlayActivity.class);
            videoIntent.putExtra("video_thumb", webUrl);
            videoIntent.putExtra("video_path", path);
            startActivity(videoIntent);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onDeleteComment(final String topicId, final String commentId, final int topicPosition) {
        //弹出删除评论对话框
        new AlertDialogFragment(getActivity().getString(R.string.string_tips),
                getActivity().getString(R.string.string_are_you_sure_delete),
                getActivity().getString(android.R.string.ok),
                getActivity().getString(android.R.string.cancel),
                true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int arg1) {
                super.onPostiveClick(dialog, arg1);
                // The delete request is sent only after confirmation and only when both ids are
                // non-empty; the result comes back in onDeleteCommentOk.
                if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(commentId)) {
                    ((TopicPresenter) presenter).postCommentDelete(topicPosition, topicId, commentId);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data_delay_try));
                }
            }

            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
            }
        }).show(getFragmentManager(), "mMediaDialog");
    }

    @Override
    public void onToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onCommentClick(int pos, String topicUuid, String circleUserUuid, String toName, String toUuid, String toNickName, int commentedCircleUserType) {
        if (checkLogin()) {
            return;
        }
        // Passes circleType along with the row position and the topic and target user data, so the
        // comment editor knows which list and row it came from.
        Intent i = new Intent(getActivity(), EditCircleCommentActivity.class);
        i.putExtra("position", pos);
        i.putExtra("circleType", circleType);
        i.putExtra("topicUuid", topicUuid);
        i.putExtra("circleUserUuid", circleUserUuid);
        i.putExtra("commentedUuid", toName);
        i.putExtra("commentedUserUuid", toUuid);
        i.putExtra("commentedName", toNickName);
        i.putExtra("commentedCircleUserType",commentedCircleUserType);
        startActivity(i);
    }

    @Override
    public void onLikeClick(int pos, String topicUuid, int whetherLiked, String circleUserUuid) {
        if (checkLogin()) {
            return;
        }
        // The like request needs both the topic uuid and the author uuid; whetherLiked is passed
        // on unchanged for the presenter.
        if (!TextUtils.isEmpty(topicUuid) && !TextUtils.isEmpty(circleUserUuid)) {
            ((TopicPresenter) presenter).postTopicLike(pos, topicUuid, whetherLiked, circleUserUuid);
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Comment refresh events carry 240 plus the list type, so each list only handles its own:
        // the class list (200) reacts to id 440 and the personal list (300) to id 540.
        if ((message.id == (240 + circleType)) && message.data instanceof CommentRefreshEntity) {
            adapter.refreshComment((CommentRefreshEntity) message.data);
        }
        // Event 41 (a topic published) reloads each list as its own pull refresh does.
        if (message.id == 41){
            onPullRefresh(refreshView);
        }
    }

    /**
     * Set by the constructor and again from the arguments in onCreate; the recreated fragment gets
     * them only from the arguments.
     */
    private String topicUuid;
    private String userUuid;
    private Context context;

    /**
     * Returns true when the user is not logged in, after already opening LoginActivity; callers
     * return immediately in that case.
     */
    private boolean checkLogin() {
        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        // Each list type sends its own request with the refresh flag true; only one branch can
        // match the current type.
        if (circleType == 100) {
            ((TopicPresenter) presenter).getCircleTopicList(50, "0", 12, true);
        }
        // The class list refreshes only when addGymHeader found a gym with a non-empty gym_id.
        if (circleType == 200 && gymEntity != null && !TextUtils.isEmpty(gymEntity.gym_id)) {
            ((TopicPresenter) presenter).getClassTopicList(50, "0", gymEntity.gym_id, 12, true);
        }
        // The personal list requests its topics and its header data together, and the weight curve
        // only when the shown user is the logged-in user.
        if (circleType == 300) {
            ((TopicPresenter) presenter).getPersonalTopicList(50, null, userUuid, 12, true);
            ((TopicPresenter) presenter).getPersonalTopicIndex(userUuid);
            if (userUuid.equals(UserProfileManager.getUserUUID())) ((TopicPresenter) presenter).getCurve();
        }
        // Type 400 loads a single topic by topicUuid; a failure reaches onGetTopicDetailError.
        if (circleType == 400){
            ((TopicPresenter) presenter).getTopicDetail(370, topicUuid);
        }
    }

    /**
     * 加载
     *
     * @param refreshView
     */
    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
        // Load-more sends the same request with the refresh flag false, but only while the
        // presenter still holds a lastTopicId; an empty one finishes loading without a request.
        if (circleType == 100) {
            if (!TextUtils.isEmpty(((TopicPresenter) presenter).lastTopicId)) {
                ((TopicPresenter) presenter).getCircleTopicList(51, "0", 12, false);
            } else {
                this.refreshView.onLoadComplete(true);
            }
        }
        // Same gym check as onPullRefresh, so the class list with no gym neither loads nor
        // finishes loading here.
        if (circleType == 200 && gymEntity != null && !TextUtils.isEmpty(gymEntity.gym_id)) {
            if (!TextUtils.isEmpty(((TopicPresenter) presenter).lastTopicId)) {
                ((TopicPresenter) presenter).getClassTopicList(51, "0", gymEntity.gym_id, 12, false);
            } else {
                this.refreshView.onLoadComplete(true);
            }
        }

        // Type 400 has no branch here, so load-more triggers nothing for it.
        if (circleType == 300) {
            if (!TextUtils.isEmpty(((TopicPresenter) presenter).lastTopicId)) {
                ((TopicPresenter) presenter).getPersonalTopicList(51, null, userUuid, 12, false);
            } else {
                this.refreshView.onLoadComplete(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshView != null) {
            // Finishes any refresh still in progress when the view is torn down.
            refreshView.onPullRefreshComplete();
        }
    }


    /**
     * Used only by the retry text; onGetCirclerError makes that text clickable, and the empty-list
     * and not-allowed states make it non-clickable.
     */
    private KKClickListener clickListener = new KKClickListener(){

        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_no_permission:
                    if (null!=refreshView)
                    onPullRefresh(refreshView);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requires login, then shows a three-item chooser built once and reused on later taps.
     */
    private void showPublishDialog() {

        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        if (actionDialog == null) {

            // Item order defines the which index below: 0 capture photo, 1 select photo, 2 record
            // video.
            actionDialog = new AlertDialogFragment("", "",
                    new String[]{getActivity().getString(R.string.string_capture_photo), getActivity().getString(R.string.string_select_photo),
                            getActivity().getString(R.string.string_recored_video)}, null,null,
                    true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    super.onItemClick(dialog, which);
                    switch (which) {
                        case 0:
                            // Camera capture starts only after the permission request grants
                            // access, then returns through onActivityResult with request code 300.
                            requestCameraPermission();
                            break;
                        case 1:
                            // Picker allows up to three photos and hides the camera and GIF
                            // options; the "from" extra 11 is passed on to the picker.
                            PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(getActivity());
                            photoPickerIntent.setPhotoCount(3);
                            photoPickerIntent.setShowCamera(false);
                            photoPickerIntent.setShowGif(false);
                            photoPickerIntent.putExtra("from",11);
                            startActivity(photoPickerIntent);
                            break;
                        case 2:
                            // Recording starts only after the permission request grants access,
                            // then returns through onActivityResult with request code 400.
                            requestVideoPermission();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The isVisible check avoids showing the same dialog instance twice.
        if (!actionDialog.isVisible())
            actionDialog.show(getFragmentManager(), "mMediaDialog");
    }


    private PermissionRequester permissionHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Successful results without data are ignored.
        if(resultCode == Activity.RESULT_OK) {
            if(null == data) return;
            // Request code 300 comes from requestCameraPermission; the single captured path goes
            // to the sticker editor as a one-item list.
            if(requestCode == 300){
                Intent intent= new Intent(getActivity(),PhotoStickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images_path",new ArrayList<String>(){{add(data.getStringExtra("path"));}});
                intent.putExtras(bundle);
                startActivity(intent);
            } else if(400 == requestCode){
                Intent intent = new Intent(getActivity(),PublishTopicActivity.class);
                intent.putExtra("video_path",data.getStringExtra("path"));
                intent.putExtra("publish_media_type",2);
                startActivity(intent);
            }

        } else if(resultCode == -8){
            showErrorDialog(data.getStringExtra("path"));
        }

    }

    /**
     * Plain message dialog with one confirm button that only closes it.
     */
    private void showErrorDialog(String error) {
        new AlertDialog.Builder(getActivity())
                .setMessage(error)
                .setPositiveButton("确定", null)
                .show();
    }
    //权限
    private void requestCameraPermission(){

        // Both capture flows use the same camera, microphone and storage request; when swc is
        // false nothing starts.
        permissionHelper.requestCameraMicroPhoneStorage_2().launcher(new PermissionCallback() {

            @Override
            public void launch(boolean swc) {
                if(swc){
                    startActivityForResult(new Intent(getActivity(), PicturesActivity.class),300);
                }
            }

        });


    }
    /**
     * Opens the video recorder for request code 400 once the same permission set is granted.
     */
    private void requestVideoPermission() {

        permissionHelper.requestCameraMicroPhoneStorage_2().launcher(new PermissionCallback() {

            @Override
            public void launch(boolean swc) {
                if(swc){
                    startActivityForResult(new Intent(getActivity(), MediaActivity.class),400);
                }
            }

        });

    }
}
