package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's shared message (not served by Maven Central).
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries: a web page or an image. */
    public interface IMediaObject {
    }
}
