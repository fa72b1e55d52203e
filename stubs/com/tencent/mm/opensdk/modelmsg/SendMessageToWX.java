package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat open SDK's share request (not served by Maven Central).
 */
public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 friends, 1 moments, 2 favourites. */
        public int scene;
    }
}
