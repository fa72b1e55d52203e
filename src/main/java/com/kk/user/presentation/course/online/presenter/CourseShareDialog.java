/*
 * Collects a post-workout summary for a finished course and hands it to the execute view.
 * showLocal picks the route. A course whose sport type is 2 first shows a non-cancelable dialog
 * with five feeling options, and each option maps to a score from 5 down to 1. Any other course
 * skips the dialog and submits score 0. submitSummary turns the course's per-action durations and
 * totals into one JSON string and passes it, with the course identifiers and the score, to
 * CourseExecuteView.summaryExecute.
 */
package com.kk.user.presentation.course.online.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.view.CourseExecuteView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseShareDialog implements View.OnClickListener
{
    private Context      context;
    private Dialog       dialog;
    private LinearLayout shareOne;
    private LinearLayout shareTwo;
    private LinearLayout shareThree;
    private LinearLayout shareFour;
    private LinearLayout shareFive;
    private Map<String, String> params;
    private CourseEncodeResponse1 course;
    private CourseExecuteView     view;

    public CourseShareDialog(CourseEncodeResponse1 course, CourseExecuteView view, Context context)
    {
        this.course = course;
        this.params = new HashMap<>();
        this.view = view;
        this.context = context;
    }

    public void showLocal()
    {
        // Only sport type 2 asks for a rating. For any other value the summary goes out at once
        // with score 0, and no dialog is ever created.
        if (course.getSport_type() == 2)
        {
            showContent();
        }
        else
        {
            submitSummary(0);
        }
    }

    public void showContent()
    {
        // The dialog and its five option rows are built on the first call only; later calls reuse
        // the same dialog and just show it again.
        if (dialog == null)
        {
            dialog = new Dialog(context);
            // Back presses cannot close the dialog, so it stays on screen until an option is
            // tapped and submitSummary dismisses it.
            dialog.setCancelable(false);
            dialog.setTitle("身体感受如何?");
            View contentView = LayoutInflater.from(context).inflate(R.layout.course_share_dialog, null);

            shareOne = (LinearLayout) contentView.findViewById(R.id.course_share_one);
            shareTwo = (LinearLayout) contentView.findViewById(R.id.course_share_two);
            shareThree = (LinearLayout) contentView.findViewById(R.id.course_share_thr);
            shareFour = (LinearLayout) contentView.findViewById(R.id.course_share_four);
            shareFive = (LinearLayout) contentView.findViewById(R.id.course_share_five);
            shareOne.setOnClickListener(this);
            shareTwo.setOnClickListener(this);
            shareThree.setOnClickListener(this);
            shareFour.setOnClickListener(this);
            shareFive.setOnClickListener(this);
            dialog.setContentView(contentView);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        // Options are scored in reverse of their layout order: the first row sends 5, the third
        // sends 3 and the fifth sends 1. Clicks on any other id match no case and submit nothing.
        switch (v.getId())
        {
            case R.id.course_share_one:
                submitSummary(5);
                break;
            case R.id.course_share_two:
                submitSummary(4);
                break;
            case R.id.course_share_thr:
                submitSummary(3);
                break;
            case R.id.course_share_four:
                submitSummary(2);
                break;
            case R.id.course_share_five:
                submitSummary(1);
                break;
        }
    }

    private void submitSummary(int index)
    {
        // The dialog exists only on the sport-type-2 path, so it is dismissed only there; the
        // other path reaches this method with dialog still null.
        if (course.getSport_type() == 2)
        {
            dialog.dismiss();
        }
        JSONArray array = new JSONArray();
        JSONObject json = new JSONObject();
        JSONObject object;
        // Builds one JSON object per entry of action_duration_times, in list order. A
        // JSONException skips just that entry, so the array can end up shorter than the list.
        for (int i = 0; i < course.getAction_duration_times().size(); i++)
        {
            object = new JSONObject();
            try
            {
                object.put("action_video_url", course.getAction_duration_times().get(i).getAction_video_url());
                object.put("action_type", course.getAction_duration_times().get(i).getAction_type());
                object.put("duration_time", course.getAction_duration_times().get(i).getDuration_time());
                object.put("action_thumbnail_pic", course.getAction_duration_times().get(i).getAction_thumbnail_pic());
                object.put("action_id", course.getAction_duration_times().get(i).getAction_id());
                object.put("action_name", course.getAction_duration_times().get(i).getAction_name());
                array.put(object);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // If a put throws here, the keys after it are left out, but the partial object is still
        // sent below.
        try
        {
            json.put("action_duration_times", array);
            json.put("amountKcal", course.getAmountKcal());
            json.put("title1", course.getTitle1());
            json.put("title2", course.getTitle2());
            json.put("title3", course.getTitle3());
            json.put("title4", course.getTitle4());
            json.put("title5", course.getTitle5());
            json.put("amountTime", course.getAmountTime());
            json.put("over_time", course.getOver_time());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Numeric ids and the score are sent as strings. For example, tapping the second option
        // passes "4" as the last argument.
        view.summaryExecute(course.getCourse_name(),json.toString(),String.valueOf(course.getSport_type()),
                course.getCourse_code(),String.valueOf(course.getCourse_id()),course.getTimes(),String.valueOf(index));
    }
}
