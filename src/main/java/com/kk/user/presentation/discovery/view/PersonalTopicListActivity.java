/*
 * Hosts a CircleListFragment chosen by the "type" intent extra, which defaults to 300.
 * getTitleViewConfig reads and stores the type and picks the title. initData then reads the stored
 * type, checks the extra that type needs and adds the fragment to rl_root. A bad intent shows an
 * error toast and closes the screen, and an event with code 47 also closes it.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

/**
 * 用户的个人话题列表
 */
public class PersonalTopicListActivity extends BaseTitleActivity {

    private FragmentManager fragmentManager;
    private CircleListFragment fragment;
    private int type;
    private String topicUuid;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Stored here and read again in initData. Types 200 and 400 get their own titles; 300 and
        // any other value show the footmark title.
        this.type = getIntent().getIntExtra("type", 300);
        int resId = R.string.title_kk_footmark;
        if (this.type == 300) {
            resId = R.string.title_kk_footmark;
        } else if (this.type == 200) {
            resId = R.string.string_kk_class;
        }else if (this.type == 400) {
            resId = R.string.string_my_topic_detail;
        }
        return buildDefaultConfig(getString(resId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_topic_list;
    }


    @Override
    protected void findViews() {
        super.findViews();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Type 300 needs a userUuid, 400 needs a topicUuid, and 200 needs neither. Only these
            // three types create a fragment.
            if (this.type == 300) {
                if (TextUtils.isEmpty(intent.getStringExtra("userUuid"))) {
                    showErrorAndFinish();
                    return;
                }else {
                    fragment = CircleListFragment.newInstance(1, this, this.type, intent.getStringExtra("userUuid"),null);
                }
            }
            if (this.type == 200) {
                fragment = CircleListFragment.newInstance(1, this, this.type, null,null);
            }

            if (this.type == 400){
                topicUuid = intent.getStringExtra("topicUuid");
                if (TextUtils.isEmpty(topicUuid)){
                    showErrorAndFinish();
                    return;
                }
                fragment = CircleListFragment.newInstance(1, this, this.type, null,topicUuid);
            }
            // The fragment is added into rl_root of this activity's layout.
            fragmentManager.beginTransaction().add(R.id.rl_root, fragment).commit();
        }else {
            showErrorAndFinish();
        }
    }

    private void showErrorAndFinish() {
        // Shared failure path for a missing intent or a missing required extra.
        ToastUtils.showToast(getString(R.string.error_parse_data_error));
        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Code 47 closes this screen.
        if (eventMessage.code == 47) {
            finish();
        }
    }
}
