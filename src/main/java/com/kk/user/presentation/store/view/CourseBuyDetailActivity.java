/*
 * Shows a course purchase screen whose body is a ReduceFatFragment placed under a toolbar. It is
 * opened through startActivity with "title" and "subject_show_id" extras. While open it listens
 * for event-bus messages: codes 8, 51 and 55 close it, and code 59 replaces the toolbar title.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

public class CourseBuyDetailActivity extends BaseTitleActivity {

    /**
     * Puts the title and id under the keys "title" and "subject_show_id", so any reader of this
     * intent must use the same keys.
     */
    public static void startActivity(Context context, String title, int subject_show_id) {
        Intent intent = new Intent(context, CourseBuyDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subject_show_id", subject_show_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_detail;
    }


    @Override
    protected void findViews() {
        super.findViews();
        // The fragment goes into id_fragment_content, so it must run after super.findViews() has
        // set up the layout.
        getSupportFragmentManager().beginTransaction().
                add(R.id.id_fragment_content, new ReduceFatFragment()).commit();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The title starts empty and is only filled in when event 59 arrives.
        return buildDefaultConfig("");
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Handling runs after the base class has seen the message, and unlisted codes do nothing
        // here. Code 59 calls toString on message.data, so that event must carry non-null data.
        switch (message.code) {
            case 8:
                finish();
                break;
            case 51:
                finish();
                break;
            case 55:
                finish();
                break;
            case 59:
                mToolbar.setToolbarTitle(message.data.toString());
                break;
        }
    }
}
