/*
 * Lets the user write a comment or a reply in a circle and submit it. initData reads the target
 * identifiers from the launching Intent, and findViews wires the send button, the blank area and a
 * 140-character text watcher. The click listener checks those identifiers before asking
 * CommentSubmitPresenter to submit. onCommentSubmitOk then posts a CommentRefreshEntity on
 * EventBus and closes the screen, reusing the fields from initData and the commentText saved at
 * send time.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.discovery.presenter.CommentSubmitPresenter;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.widget.KKAppBar;

/**
 * Function:发表或回复评论
 */

public class EditCircleCommentActivity extends BaseTitleActivity implements CommentSubmitView {

  @BindView(R.id.view_blank) View viewBlank;
  @BindView(R.id.et_comment) EditText etComment;
  @BindView(R.id.tv_send) TextView tvSend;
  @BindView(R.id.ll_root) LinearLayout llRoot;
  /**
   * Defaults to 100 when the Intent carries no circleType. A value of 500 makes articleId the
   * required identifier instead of topicUuid, and the value also offsets the event code sent after
   * success.
   */
  private int circleType = 100;

  private String commentedUuid;
  private String articleId, topicUuid;
  private int position;

  private CharSequence lastSequence;
  private int selectionStart;
  private int selectionEnd;
  private String commentedName, circleUserUuid,commentText;
  private String commentedUserUuid;
  private int commentedCircleUserType;

  @Override protected BasePresenter2 getPresenter() {
    return new CommentSubmitPresenter(this);
  }

  @Override protected void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      // -2 marks a missing position, and the send handler refuses to submit while it holds.
      position = intent.getIntExtra("position", -2);
      topicUuid = intent.getStringExtra("topicUuid");
      articleId = intent.getStringExtra("articalId");
      commentedName = intent.getStringExtra("commentedName");
      circleUserUuid = intent.getStringExtra("circleUserUuid");
      commentedUserUuid = intent.getStringExtra("commentedUserUuid");
      commentedUuid = intent.getStringExtra("commentedUuid");
      commentedCircleUserType = intent.getIntExtra("commentedCircleUserType", -1);
      circleType = intent.getIntExtra("circleType",100);
      // Both the replied user's uuid and name are needed to switch the hint to reply form;
      // otherwise the default hint stays.
      if (!TextUtils.isEmpty(commentedUserUuid) && !TextUtils.isEmpty(commentedName)) {
        etComment.setHint(getString(R.string.string_reply_somebody, commentedName));
      }
    } else {
      // Without an Intent none of the identifiers exist, so the screen shows an error and closes
      // right away.
      ToastUtils.showToast(getString(R.string.error_data_delay_try));
      finish();
    }
  }

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return null;
  }

  @Override protected void findViews() {
    super.findViews();
    // getTitleViewConfig returns null, and the shared toolbar and split line are hidden so only
    // the comment box shows.
    mToolbar.setVisibility(View.GONE);
    mSplitLine.setVisibility(View.GONE);

    viewBlank.setOnClickListener(clickListener);
    tvSend.setOnClickListener(clickListener);
    etComment.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastSequence = s;
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        selectionStart = etComment.getSelectionStart();
        selectionEnd = etComment.getSelectionEnd();
        // When the text length exceeds 140 it is cut back to the first 140 characters and the
        // cursor is moved to the end. For example, text that reaches 145 characters is left with
        // 140.
        if (lastSequence.length() > 140) {
          ToastUtils.showToast(getString(R.string.string_word_than_limited));
          etComment.setText(s.toString().substring(0, 140));
          etComment.setSelection(140);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  private KKClickListener clickListener = new KKClickListener() {
    @Override protected void onKKClick(View v) {
      switch (v.getId()) {
        case R.id.et_comment:
          break;
        case R.id.tv_send:

          // The checks run in order and each one stops at the first failure with a toast. They
          // reject empty trimmed text, a missing position, a missing articleId (circleType 500) or
          // topicUuid (any other type), and finally a missing circleUserUuid.
          commentText = etComment.getText().toString().trim();
          if (TextUtils.isEmpty(commentText)){
            ToastUtils.showToast(getString(R.string.string_null_content_not_allowed));
            return;
          }
          if (position == -2) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            return;
          }
          if (circleType==500){
            if (TextUtils.isEmpty(articleId)){
              ToastUtils.showToast(getString(R.string.error_data_delay_try));
              return;
            }
          }else {
            if (TextUtils.isEmpty(topicUuid)) {
              ToastUtils.showToast(getString(R.string.error_data_delay_try));
              return;
            }
          }
          if (TextUtils.isEmpty(circleUserUuid)) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            return;
          }
          // commentText is kept in a field because onCommentSubmitOk reuses it for the refresh
          // event.
          if (checkCommentLength(commentText))
            ((CommentSubmitPresenter) mPresenter).submitComment(position,circleType, articleId, topicUuid, circleUserUuid,
                commentText, commentedUuid, commentedUserUuid);
          break;
        // Tapping the blank area outside the input closes the screen without sending.
        case R.id.view_blank:
          finish();
          break;
      }
    }
  };

  /**
   * Shows a toast and returns false for content over 140 characters, so 141 characters are
   * rejected and 140 pass.
   */
  private boolean checkCommentLength(String content){
    if (content.length() > 140) {
      ToastUtils.showToast(getString(R.string.string_word_than_limited));
      return false;
    }
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit_circle_comment;
  }

  @Override public void onCommentSubmitOk(CommentSubmitResultEntity entity) {
    if (entity.submit) {
      CommentRefreshEntity commentRefreshEntity = new CommentRefreshEntity();
      commentRefreshEntity.comment = commentText;
      commentRefreshEntity.position = position;
      commentRefreshEntity.topicCommentUuid = entity.topic_comment_uuid;
      commentRefreshEntity.commentName = commentedName;
      commentRefreshEntity.commentedUserUuid = commentedUserUuid;
      commentRefreshEntity.commentedCircleUserType = commentedCircleUserType;

      ToastUtils.showToast(getString(R.string.string_comment_success));
      // The event code is 240 plus circleType, so the default 100 gives 340 and 500 gives 740, and
      // each circle type posts its own code.
      EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(240+circleType, commentRefreshEntity));
      finish();
    } else {
      // On a false submit flag the screen stays open with the text intact, so the user can send
      // again.
      ToastUtils.showToast(getString(R.string.string_submit_failed));
    }
  }
}
