/*
 * Row view for one course action, showing a thumbnail, a description, a count and a completed
 * mark, inflated from item_course_action_desc and added as its child. setActionContent is the main
 * entry point: it records the type and loads the picture, and for type 2 it returns before setting
 * the text fields. An empty text makes its view INVISIBLE rather than GONE, so the row keeps its
 * layout space.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;

public class CourseActionDescView extends FrameLayout {
    /**
     * Set by setActionContent and read by setActionPic. With value 2 a row with a picture is
     * hidden and its texts are skipped, while setmIvActionPic skips loading only for 3.
     */
    private int actionType;
    private ImageView actionPic;
    private TextView actionDesc, actionCount;
    private ImageView completeIcon;

    public CourseActionDescView(Context context) {
        this(context,null);
    }

    public CourseActionDescView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CourseActionDescView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);

    }
    View inflateView(Context context){
        View view = View.inflate(context, R.layout.item_course_action_desc, null);
        actionPic = (ImageView) view.findViewById(R.id.iv_action_pic);
        actionDesc = (TextView) view.findViewById(R.id.tv_action_desc);
        actionCount = (TextView) view.findViewById(R.id.tv_action_count);
        completeIcon = (ImageView)view.findViewById(R.id.iv_completed);
        addView(view);
        return view;
    }
    public void setActionPicVisibility(int visibility){
        actionPic.setVisibility(visibility);
    }
    public void setActionDescVisibility(int visibility){
        actionDesc.setVisibility(visibility);
    }
    public void setActionCountVisibility(int visibility){
        actionCount.setVisibility(visibility);
    }
    public void setActionContent(String pic,String desc,String count,int type){
        // The type must be stored before setActionPic runs, because setActionPic reads it to
        // decide whether to hide the row.
        actionType = type;
        setActionPic(pic);
        if (type==2){
            return;
        }
        setActionDesc(desc);
        setActionCount(count);
    }
    /**
     * Loads the picture without an empty check and without changing visibility, unlike
     * setActionPic.
     */
    public void setmIvActionPic(String pic,int type){
        if (type!=3){
            ImageLoader.loadNormalImage(getContext(), pic,  R.drawable.ic_kk_default_square_small, actionPic);
        }
    }
    public void setActionPic(String pic){
        if (!TextUtils.isEmpty(pic)){
            // With type 2 and a non-empty picture, the row itself is set to GONE while the picture
            // inside is still loaded. An empty picture leaves both the row and the picture
            // visibility unchanged.
            if (actionType==2){
                setVisibility(View.GONE);
            }
            actionPic.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImage(getContext(), pic,  R.drawable.ic_kk_default_square_small, actionPic);
        }

    }
    public void setActionDesc(String desc){
        if (!TextUtils.isEmpty(desc)){
            actionDesc.setVisibility(View.VISIBLE);
            actionDesc.setText(desc);
        }else {
            actionDesc.setVisibility(INVISIBLE);
        }

    }
    public void setActionCount(String count){
        if (!TextUtils.isEmpty(count)){
            actionCount.setVisibility(View.VISIBLE);
            actionCount.setText(count);
        }else {
            actionCount.setVisibility(View.INVISIBLE);
        }

    }
    public void setComplete(int visibility){
        completeIcon.setVisibility(visibility);
    }
}
