/*
 * Plays one promotional video full screen from the path extra and, for MV videos, offers sharing
 * to three targets. findViews sets up the player and reads the extras, onClick turns the share
 * entity into a title, text and absolute URL, and showShareDialog hands these to
 * CommonUtils.share2weixin. The player's close callback finishes the activity, and its completion
 * callback does nothing.
 */
package com.kk.user.presentation.course.online.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kk.player.Function;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.entity.ShareEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ShareWindows;
import com.kk.user.widget.player.NetworkPlayer;

public class PromoPlayerActivity extends BaseActivity implements View.OnClickListener,
        Function.OnPlayerCompleteListener {

    private NetworkPlayer player = null;
    private ShareEntity share;
    private ImageView shareButton;

    @Override
    protected void initWindows() {
        // Full screen and keep-screen-on are set before the base class runs its own window setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initWindows();
    }

    @Override
    protected void findViews() {
        player = (NetworkPlayer) findViewById(R.id.promo_net_player);
        shareButton = (ImageView) findViewById(R.id.video_share_btn);

        // The intent must carry extras that include a path, because getExtras returns null when
        // none were added; the path goes straight to the player.
        Bundle extras = getIntent().getExtras();
        String path = extras.getString("path");
        player.setPlayerSource(path);

        player.setOnPlayerCompleteListener(this);

        //设置监听事件
        shareButton.setOnClickListener(this);
        //不是MV视频时不需要分享功能
        if (extras.getBoolean("mvFlag")) {
            // share stays null for other videos, and the share button is hidden then; onClick
            // reads share only through that button.
            share = extras.getParcelable("share");
        } else {
            shareButton.setVisibility(View.GONE);
        }

        super.findViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promo_player;
    }

    @Override
    protected void onPause() {
        if (player != null)
            player.onPause();
        super.onPause();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        player.onDestroy();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onKKPlayerComplete() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_share_btn:
                // Without share_url no dialog opens; a URL starting with "http" is used as is, and
                // any other value goes through CommonUtils.getReqeust first.
                if (share.share_url == null) {
                    return;
                }
                String url = "";
                if (share.share_url.startsWith("http")) {
                    url = share.share_url;
                } else {
                    url = CommonUtils.getReqeust(share.share_url);
                }
                showShareDialog(share.share_title, share.share_text, url);
                break;
            default:
                break;
        }
    }

    //选择分享平台
    private void showShareDialog(final String title, final String text, final String url) {
        // The popup anchors to promo_rly; each target calls share2weixin with its own first
        // argument (0, 1 or 2) and the same title, text, URL and trailing 7.
        ShareWindows.showShare(findViewById(R.id.promo_rly), new ShareListener() {
            @Override
            public void shareFriends() {
                super.shareFriends();
                CommonUtils.share2weixin(0, title,
                        text, url, 7);
            }

            @Override
            public void shareCircle() {
                super.shareCircle();
                CommonUtils.share2weixin(1,
                        title, text, url, 7);
            }

            @Override
            public void shareCollect() {
                super.shareCollect();
                CommonUtils.share2weixin(2,
                        title, text, url, 7);
            }
        });

    }


}
