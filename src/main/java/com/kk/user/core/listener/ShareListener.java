package com.kk.user.core.listener;

/**
 * 分享的监听事件
 */
public abstract class ShareListener {
    /**
     *分享给好友
     */
    public void shareFriends(){
        //do nothing
    }
    /**
     * 分享到朋友圈
     */
    public void shareCircle(){
        //do nothing
    }

    /**
     * 收藏
     */
    public void shareCollect(){
        //do nothing
    }
    /**
     * 通过短信分享
     */
    public void shareCodeSMS(){
        //do nothing
    }
    /**
     * 通过微信分享
     */
    public void shareCodeWechat(){
        //do nothing
    }
    /**
     * 通过QQ分享
     */
    public void shareCodeQQ(){
        //do nothing
    }
}
