/*
 * Shows one article or topic. The article body loads in a WebView placed inside the list header,
 * with the author, the avatars of users who liked it and a paged comment list below, plus like,
 * comment, delete, complain and share actions. A pull refresh asks the presenter for the article
 * detail. onArticleDetailOk fills the header, loads the page in the WebView and then requests the
 * first comment page. That page's response fills topicDetail, which the like counter, comment
 * counter and comment button all read and update locally. Events with code 740 add a new comment.
 * Changes to comments or likes broadcast code 40.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.adapter.HotTopicDetailAdapter;
import com.kk.user.presentation.discovery.adapter.ImageGridAdapter;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.presentation.discovery.presenter.ArticlePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.ShareWindows;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 话题详情页
 */
public class HotTopicDetailActivity extends BaseTitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, HotTopicDetailAdapter.HotTopicDetailClickListener,
        HotTopicDetailView, KKPullToRefreshView.OnRefreshListener {
    /**
     * These six view fields are filled by HotTopicDetailActivity_ViewBinding from the activity's
     * layout.
     */
    @BindView(R.id.recycler_view)
    KKPullToRefreshView mRecyclerView;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.activity_hot_topic_detail)
    LinearLayout mActivityHotTopicDetail;
    private int articleType;
    private HotTopicDetailAdapter adapter;
    /**
     * The non-empty "id" intent extra; every presenter request on this screen is keyed by it.
     */
    private String articleId;
    private LinearLayout headerView;
    /**
     * Created in code rather than in the layout and inserted at index 1 of headerView; onDestroy
     * removes that same index.
     */
    private WebView webView;
    private WebSettings webSettings;
    private NoScrollGridView likeAvatarGrid;
    private ImageView avatarView;
    private TextView authorView;
    private ImageView userTypeView;
    private TextView dateView;
    private TextView commentCountView;
    /**
     * The latest comment-page response. It is null until the first page arrives, which is why the
     * like and comment handlers check it. Its counts are then changed locally after likes,
     * deletions and new comments instead of being refetched.
     */
    private HotTopicDetailListResponseEntity topicDetail;
    private LinearLayout likePanel;
    private ImageGridAdapter likeAdapter;
    /**
     * Set only when a detail response carries a content_url; the share button reads its share
     * fields.
     */
    private ArticleDetailResponseEntity article;
    private ImageView shareButton;
    /**
     * A response with exactly this many comments is taken to mean another page may exist.
     */
    private final int pageSize = 12;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Starts hidden and is shown only once a detail response carries a share URL.
        shareButton = new ImageView(this);
        shareButton.setImageResource(R.drawable.ic_share_blank);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a loaded article with a share URL; otherwise a retry-later toast
                // is shown.
                if (article != null && article.article != null && !TextUtils.isEmpty(article.article.content_share_url)) {
                    shareArticle(HotTopicDetailActivity.this, v, article.article.content_title, article.article.content_description, article.article.content_share_url, 9);
                } else {
                    ToastUtils.showToast(R.string.error_data_delay_try);
                }
            }
        });
        shareButton.setClickable(true);
        // The title starts as a single space; onArticleDetailOk sets the real title once the
        // article type is known.
        return new KKAppBar.TitleViewConfig(" ")
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{shareButton});
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        final Intent intent = getIntent();
        // Without a non-empty id nothing can be loaded, so the screen shows a toast and closes;
        // click listeners are attached only on the valid path.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("id"))) {
            mEtComment.setOnClickListener(this);
            mLlLike.setOnClickListener(this);
            articleId = intent.getStringExtra("id");
            articleType = intent.getIntExtra("articleType", 0);
            // Inflated without a parent and handed to the list as its header, so the article and
            // like panel scroll together with the comments.
            headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_hot_topic_view, null);
            likePanel = headerView.findViewById(R.id.ll_like_panel);
            avatarView = headerView.findViewById(R.id.iv_avatar);
            authorView = headerView.findViewById(R.id.tv_author);
            userTypeView = headerView.findViewById(R.id.iv_user_type);
            dateView = headerView.findViewById(R.id.tv_date);
            likeAvatarGrid = headerView.findViewById(R.id.gv_like_avatar);
            commentCountView = headerView.findViewById(R.id.tv_comment_count);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setMode(3);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(this, 1.0F), 0, DensityUtils.dpTopx(this, 1.0F)));
            mRecyclerView.addHeaderView(headerView);
            // Starts empty; comment pages are passed in later through addData.
            adapter = new HotTopicDetailAdapter(this, new ArrayList<>(), mRecyclerView);
            mRecyclerView.setAdapter(adapter);
            adapter.setHotTopicDetailClickListener(this);
            mRecyclerView.setOnRefreshListener(this);

            webView = new WebView(this);
            webView.setWebViewClient(new HotTopicWebViewClient());

            webSettings = webView.getSettings();
            String model = webSettings.getUserAgentString();
            // Keeps the WebView's default user agent and appends the app's own agent token after a
            // space.
            webSettings.setUserAgentString(model + " " + CommonUtils.getUser_Agent(KKApplication.getApp()));
            // No cache mode, so the article page is always fetched fresh.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);

            headerView.addView(webView, 1);

            mRecyclerView.setManualPullRefresh();

            likeAdapter = new ImageGridAdapter(new ArrayList());
            likeAvatarGrid.setAdapter(likeAdapter);
            likeAvatarGrid.setOnItemClickListener(this);

            // When the list comes to rest with its first position (the header) visible, the avatar
            // grid's adapter is notified so the grid redraws.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (layoutManager.findFirstVisibleItemPosition() == 0 && newState == RecyclerView.SCROLL_STATE_IDLE && likeAvatarGrid != null && likeAdapter != null) {
                        likeAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is on only between onResume and onPause, so the page's scripts are off while
        // the screen is in the background.
        if (webView != null && webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null && webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
    }

    /**
     * A static nested class, so it keeps no reference to the activity.
     */
    static class HotTopicWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this same WebView; returning true tells the WebView the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the loading dialog opened in onArticleDetailOk. The error callback does the
            // same, so a failed page does not leave the dialog up.
            DialogUtils.closeLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            DialogUtils.closeLoadingDialog();
        }
    }

    /**
     * 获取话题列表详情
     */
    @Override
    public void onGetHotTopicDetailOk(boolean refresh, HotTopicDetailListResponseEntity topicDetailData) {
        // The liker list is replaced on every response, first page or load-more alike. The refresh
        // flag (true from onArticleDetailOk, false from load-more) is passed on to the comment
        // adapter.
        this.topicDetail = topicDetailData;
        likeAdapter.items.clear();
        likeAdapter.addData(topicDetail.likes);
        if (topicDetail.likes != null && topicDetail.likes.size() > 0) {
            likePanel.setVisibility(View.VISIBLE);
        } else {
            likePanel.setVisibility(View.GONE);
        }
        // Shows the number followed by a suffix from the server; a count of 5 with suffix s
        // displays "5" + s.
        commentCountView.setText(String.valueOf(topicDetail.comment_count) + topicDetail.comment_count_str);
        mTvLike.setText(String.valueOf(topicDetail.like_count));
        mIvLike.setImageResource(topicDetail.is_liked == 1 ? R.drawable.ic_topic_like_orange : R.drawable.ic_topic_like_gray);
        adapter.addData(refresh, topicDetailData.comments);
        // More loading stays possible only when a full page came back: 12 comments gives true,
        // while 7 comments or a null list gives false.
        mRecyclerView.onLoadComplete((topicDetailData.comments != null && topicDetailData.comments.size() == pageSize));
    }

    /**
     * 删除评论
     */
    @Override
    public void onDeleteCommentOk(int position,String commentId, boolean isSuccess) {
        if (isSuccess) {
            // Broadcasts event code 40 so other screens learn that the comment count changed.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
            // Decremented locally rather than refetched.
            topicDetail.comment_count--;
            commentCountView.setText(String.valueOf(topicDetail.comment_count) + topicDetail.comment_count_str);
            adapter.refreshDeleteComment(position,commentId);
            ToastUtils.showToast(getString(R.string.string_comment_delete_success));
        } else {
            ToastUtils.showToast(getString(R.string.string_operation_failed));
        }
    }

    /**
     * 点赞
     */
    @Override
    public void onLikeOk(SubmitEntity submitEntity) {
        if (submitEntity.submit) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
            // Flips is_liked between 0 and 1, then moves like_count the same way: liking with a
            // count of 4 gives 5, and unliking 5 gives 4.
            topicDetail.is_liked = topicDetail.is_liked == 0 ? 1 : 0;
            mTvLike.setText(String.valueOf((topicDetail.like_count = (topicDetail.is_liked == 0 ? topicDetail.like_count - 1 : topicDetail.like_count + 1))));
            // Passes the updated detail so the avatar grid can reflect the new like state.
            likeAdapter.refreshAvatar(topicDetail);
            headerView.postInvalidate();
            mIvLike.setImageResource(topicDetail.is_liked == 1 ? R.drawable.ic_topic_like_orange : R.drawable.ic_topic_like_gray);
            // The like panel hides when the count drops to 0.
            likePanel.setVisibility(topicDetail.like_count == 0 ? View.GONE : View.VISIBLE);
        } else {
            ToastUtils.showToast(submitEntity.reason);
        }
    }

    /**
     * 获取详情
     */
    @Override
    public void onArticleDetailOk(ArticleDetailResponseEntity articleDetailData) {
        // A detail without content_url has nothing to show, so the screen shows a toast and
        // closes.
        if (articleDetailData.article != null && !TextUtils.isEmpty(articleDetailData.article.content_url)) {
            // article_type 1 selects one title and any other value the other. The first comment
            // page is requested next, with refresh true and code 1190, so topicDetail stays null
            // until that reply arrives.
            mToolbar.setToolbarTitle(articleDetailData.article.article_type == 1 ? R.string.string_topic_detail : R.string.string_typic_detail);
            ((ArticlePresenter) mPresenter).getTopicDetailList(true, 1190, articleId, pageSize);
            article = articleDetailData;

            if (!TextUtils.isEmpty(article.article.content_share_url)) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }

            // Cancelable; it is closed when the page finishes or fails, or on back press.
            DialogUtils.showLoadingDialog(this, getString(R.string.string_loading_page)).setCancelable(true);
            webView.loadUrl(articleDetailData.article.content_url);
            ImageLoader.loadSquareAvatar(this, articleDetailData.article.avatar, -1, avatarView);
            authorView.setText(articleDetailData.article.user_name);
            dateView.setText(articleDetailData.article.article_create_time);
            userTypeView.setVisibility(View.VISIBLE);
            // Types 1, 2 and 3 each get their own name colour and badge; any other value gets
            // black text and no badge.
            switch (articleDetailData.article.circle_user_type) {
                case 1:
                    authorView.setTextColor(0xFF0099CC);
                    userTypeView.setImageResource(R.drawable.ic_circle_coach);
                    break;
                case 2:
                    authorView.setTextColor(0xFF22A731);
                    userTypeView.setImageResource(R.drawable.ic_circle_dietitian);
                    break;
                case 3:
                    authorView.setTextColor(0xFFFF6000);
                    userTypeView.setImageResource(R.drawable.ic_circle_student);
                    break;
                default:
                    authorView.setTextColor(0xFF000000);
                    userTypeView.setVisibility(View.GONE);
                    break;
            }
        } else {
            ToastUtils.showToast(getString(R.string.string_content_not_exist));
            finish();
        }
    }

    /**
     * 举报
     */
    @Override
    public void onCommentComplainOk(SubmitEntity submitEntity) {
        if (submitEntity.submit) {
            ToastUtils.showToast(getString(R.string.string_complaint_success));
        } else {
            ToastUtils.showToast(getString(R.string.string_operation_failed));
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onGetHotTopicDetailFailed(String errorMessage) {
        ToastUtils.showToast(errorMessage);
        // Passing true keeps load-more available after a failed request, so it can be retried.
        mRecyclerView.onLoadComplete(true);
    }

    /**
     * Restarts the whole chain: the article detail is fetched again, and its success reloads page
     * one of the comments.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView pullToRefreshView) {
        ((ArticlePresenter) mPresenter).getArticleDetail(articleId);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView pullToRefreshView) {
        // Load-more runs only when the presenter holds a last comment id, and then requests the
        // next page with refresh false and code 1191; otherwise nothing is requested.
        if (!TextUtils.isEmpty(((ArticlePresenter) mPresenter).lastCommentId))
            ((ArticlePresenter) mPresenter).getTopicDetailList(false, 1191, articleId, pageSize);
    }

    /**
     * 点击头像-则跳转到该用户的话题列表
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the like adapter's items directly; each item is a
        // TopicLikesEntity.
        TopicLikesEntity likesEntity = (TopicLikesEntity) likeAdapter.items.get(position);
        openPersonalTopics(likesEntity.user_uuid);
    }

    /**
     * 点击评论头像
     *
     * @param userUuid
     */
    @Override
    public void onAvatarClick(String userUuid) {
        openPersonalTopics(userUuid);
    }

    /**
     * 删除评论
     */
    @Override
    public void onDeleteComment(final String articleId, final String commentId,final int position) {
        // The delete request is sent only on the positive button. The check and the request use
        // the activity's articleId field, not the articleId argument.
        AlertDialogFragment dialog = new AlertDialogFragment(getString(R.string.string_tips), getString(R.string.string_are_you_sure_delete), getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                super.onPostiveClick(dialog, which);
                if (!TextUtils.isEmpty(HotTopicDetailActivity.this.articleId) && !TextUtils.isEmpty(commentId)) {
                    ((ArticlePresenter) mPresenter).postCommentDelete(position, HotTopicDetailActivity.this.articleId, commentId);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data_delay_try));
                }
            }

            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
            }
        });
        dialog.show(getSupportFragmentManager(), "mMediaDialog");
    }

    /**
     * 举报评论
     *
     * @param commentId
     */
    @Override
    public void onComplainComment(String commentId) {
        // A complaint needs a comment id; an empty one gives a retry-later toast instead.
        if (!TextUtils.isEmpty(commentId)) {
            ((ArticlePresenter) mPresenter).doArticleComplain(articleId, commentId);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    /**
     * 评论动作
     */
    @Override
    public void onCommentClick(int position,String id,String circleUserUuid,String commentUserName, String commentUuid, String commentUserUuid, int commentUserType) {
        startCommentEdit(position,circleUserUuid,commentUserName, commentUuid, commentUserUuid, commentUserType);
    }

    private void startCommentEdit(int position,String circleUserUuid,String commentUserName, String commentUuid, String commentUserUuid, int commentUserType) {
        // The reply target's uuid is required; without it the editor is not opened.
        if (TextUtils.isEmpty(circleUserUuid)) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        } else {
            Intent intent = new Intent(this, EditCircleCommentActivity.class);
            // Position -1 with null reply fields, as sent from the comment box, marks a comment on
            // the article itself rather than a reply.
            intent.putExtra("position",position);
            intent.putExtra("circleType", 500);
            intent.putExtra("circleUserUuid", circleUserUuid);
            intent.putExtra("articalId", articleId);
            intent.putExtra("commentedName", commentUserName);
            intent.putExtra("commentedUuid", commentUuid);
            intent.putExtra("commentedUserUuid", commentUserUuid);
            intent.putExtra("commentedCircleUserType", commentUserType);
            startActivity(intent);
        }
    }

    //跳到个人话题列表
    private void openPersonalTopics(String uuid) {
        // An empty uuid shows a toast. The current user's own uuid returns quietly and opens
        // nothing.
        if (!TextUtils.isEmpty(uuid)) {
            if (uuid.equals(UserProfileManager.getUserUUID())) {
                return;
            }
            Intent intent = new Intent(this, PersonalTopicListActivity.class);
            intent.putExtra("userUuid", uuid);
            // Type 300 is the PersonalTopicListActivity branch that requires the userUuid extra.
            intent.putExtra("type", 300);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                // A like needs a logged-in user and a loaded topicDetail. It sends the opposite of
                // the current state, so is_liked 0 requests 1.
                if (TextUtils.isEmpty(UserProfileManager.getUserUUID()) || topicDetail == null) {
                    ToastUtils.showToast(getString(R.string.error_data_delay_try));
                } else {
                    ((ArticlePresenter) mPresenter).postLike(UserProfileManager.getUserUUID(), articleId, topicDetail.is_liked == 0 ? 1 : 0);
                }
                break;
            case R.id.et_comment:
                if (topicDetail != null) {
                    // Addressed to the article's author, with -1 and nulls meaning this is not a
                    // reply to a comment.
                    startCommentEdit(-1, topicDetail.article_user_uuid, null, null, null, -1);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data_delay_try));
                }
                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Code 740 carrying a CommentRefreshEntity adds one comment. The count is incremented
        // before display (3 shows 4), event 40 is broadcast, and the comment is inserted into the
        // list.
        if (eventMessage.code == 740) {
            if (eventMessage.data instanceof CommentRefreshEntity) {
                commentCountView.setText(String.valueOf(++topicDetail.comment_count) + topicDetail.comment_count_str);
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
                adapter.refreshComment((CommentRefreshEntity) eventMessage.data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any loading dialog still open before leaving the screen.
        if (DialogUtils.isShowing())
            DialogUtils.closeLoadingDialog();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and detached from header index 1 before destroy. The finally
        // block makes sure super.onDestroy runs even if this teardown throws, for example when
        // initData closed the screen early and webView was never created.
        try {
            webView.stopLoading();
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            headerView.removeViewAt(1);
            webView.destroy();
            webView = null;
            if (likeAdapter != null)
                likeAdapter = null;
            if (likeAvatarGrid != null)
                likeAvatarGrid = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * Each share target calls share2weixin with its own first argument (0, 1 or 2) and the same
     * title, description, URL and type.
     */
    private void shareArticle(Context context, View parent, final String title, final String description, final String shareUrl, final int shareType) {
        ShareWindows.showShare(parent, new ShareListener() {
            @Override
            public void shareFriends() {
                CommonUtils.share2weixin(0, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCircle() {
                CommonUtils.share2weixin(1, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCollect() {
                CommonUtils.share2weixin(2, title, description, shareUrl, shareType);
            }
        });
    }
}
