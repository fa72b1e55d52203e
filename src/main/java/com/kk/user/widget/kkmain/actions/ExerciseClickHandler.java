/*
 * Turns exercise-area clicks into screen launches, using the context given at construction. A
 * standard course tap opens the video detail screen with the fixed value 4, its code and its
 * circle id. A tap on the more view records an analytics event and opens the video library.
 */
package com.kk.user.widget.kkmain.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.course.online.view.VideoLibraryActivity;
import com.kk.user.widget.adapter.StandarCourseAdapter;
import com.umeng.analytics.MobclickAgent;

public class ExerciseClickHandler implements View.OnClickListener, StandarCourseAdapter.OnStandarViewClickListener {
    private Context context;

    public ExerciseClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onStandarViewClick(String code, String circle_id) {
        VideoDetailActivity.startVideoDetailActivity(context, 4, code, circle_id);
    }

    @Override
    public void onClick(View v) {
        // Only rl_more is handled; a click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.rl_more:

                MobclickAgent.onEvent(context, "Homemoreexercises");
                context.startActivity(new Intent(context, VideoLibraryActivity.class));

                break;
        }
    }
}
