/*
 * Screen that lists topic reminders. On start it shows a loading dialog and asks the presenter for
 * reminders after a timestamp kept in UserSpCache; the presenter answers through the
 * TopicRemindView callbacks this class implements. A successful reply saves the returned timestamp
 * as the new marker and appends the reminders to the adapter, or closes the screen with a toast
 * when none came back. The adapter is given this activity, and showTopicDetail and
 * showArticleDetail open the matching detail screen when they get a non-empty id.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.discovery.presenter.TopicRemindPresenter;
import com.kk.user.presentation.discovery.adapter.TopicRemindAdapter;
import com.kk.user.presentation.discovery.model.TopicRemindEntity;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.UserSpCache;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

public class TopicRemindActivity extends BaseTitleActivity implements TopicRemindView {
    private RecyclerView recyclerView;
    private TopicRemindAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_remind;
    }

    @Override
    protected void findViews() {
        super.findViews();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are spaced with two 2 dp values, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpTopx(this, 2), 0, DensityUtils.dpTopx(this, 2)));
        // The adapter starts empty; rows only arrive through addData in onGetTopicReminds.
        ArrayList<TopicRemindEntity> data = new ArrayList<TopicRemindEntity>();
        adapter = new TopicRemindAdapter(data, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_topic_reminds));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new TopicRemindPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog stays up until one of the two presenter callbacks closes it. The stored
        // marker defaults to 0L when none is saved, so a first visit asks from zero.
        DialogUtils.showLoadingDialog(this, this.getString(R.string.string_loading));
        ((TopicRemindPresenter) mPresenter).getTopicRemind((Long) UserSpCache.get(UserSpCache.topicRemindLatestTimestampKey, 0L));
    }

    @Override
    public void onGetTopicReminds(final TopicRemindListEntity result) {
        DialogUtils.closeLoadingDialog();
        // The timestamp is saved before the empty check, so even an empty reply replaces the
        // stored marker.
        UserSpCache.put(UserSpCache.topicRemindLatestTimestampKey, result.timestamp);
        // A null or empty list ends the screen after a toast instead of leaving an empty page.
        if (result.reminds != null && result.reminds.size() > 0) {
            adapter.addData(result.reminds);
        } else {
            ToastUtils.showToast(getString(R.string.string_content_not_exist));
            finish();
        }
    }

    @Override
    public void onGetTopicRemindsFailed(String errorMsg) {
        DialogUtils.closeLoadingDialog();
        // On failure the screen stays open with whatever rows it already had, which on first load
        // is none.
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showTopicDetail(String url, String topic) {
        // An empty id shows a try-again toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        } else {
            // Opens the personal topic list in mode 400, passing the id as topicUuid and the topic
            // text as userName.
            Intent intent = new Intent(this, PersonalTopicListActivity.class);
            intent.putExtra("topicUuid", url);
            intent.putExtra("userName", topic);
            intent.putExtra("type", 400);
            startActivity(intent);
        }
    }

    @Override
    public void showArticleDetail(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        } else {
            // Opens the article detail screen with the id and the article type given by the
            // caller.
            Intent intent = new Intent(this, HotTopicDetailActivity.class);
            intent.putExtra("id", url);
            intent.putExtra("articleType", type);
            startActivity(intent);
        }

    }
}
