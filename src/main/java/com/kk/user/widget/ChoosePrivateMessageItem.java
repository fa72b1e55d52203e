/*
 * Reusable form row built on a RelativeLayout. Both constructors inflate one row layout and keep
 * references to its title, content, right-hand text and right-hand arrow image. Callers fill the
 * row through the setters or through the two initLayoutType shortcuts.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.user.R;

public class ChoosePrivateMessageItem extends RelativeLayout {
    private Context context;
    private TextView titleView;
    private TextView contentView;
    private TextView rightContentView;
    private ImageView rightImageView;
    public ChoosePrivateMessageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ChoosePrivateMessageItem(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflated with no parent, then added as this layout's only child with default layout
        // params.
        View view = View.inflate(context, R.layout.item_choose_private_message, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        rightContentView = (TextView) view.findViewById(R.id.tv_right_content);
        rightImageView = (ImageView) view.findViewById(R.id.iv_right);
        this.addView(view);
    }

    /**
     * Null or empty titles are ignored, so the layout's default title text stays.
     */
    public void setTitle(String title){
        if(TextUtils.isEmpty(title))
            return ;
        titleView.setText(title);
    }

    public void setContentColor(int color){
        contentView.setTextColor(color);
    }

    /**
     * Only null is ignored; an empty string does clear the content.
     */
    public void setContent(String content){
        if(content == null)
            return ;
        contentView.setText(content);
    }

    /**
     * Returns the shown text trimmed, so a content of only spaces reads back as "".
     */
    public String getContentText(){
        return contentView.getText().toString().trim();
    }

    public void setRightContent(String rightContent){
        if(rightContent == null)
            return ;
        rightContentView.setText(rightContent);
    }

    public void setRightImageVisible(boolean isVisible){
        if(isVisible){
            rightImageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the image's space, so the right-hand text does not shift when the
            // arrow is hidden.
            rightImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets title, content text and its color, but leaves the right image as the layout defines it.
     */
    public void initLayoutTypeOne(String title, String content, int textColor){
        setTitle(title);
        setContent(content);
        setContentColor(textColor);
    }

    /**
     * Sets no content text, only its color, so the content can be filled later through setContent.
     */
    public void initLayoutTypeTwo(String title, int contentColor, boolean isRightImageVisible){
        setTitle(title);
        setContentColor(contentColor);
        setRightImageVisible(isRightImageVisible);
    }
}
