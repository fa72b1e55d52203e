package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's request base (not served by Maven Central):
 * the fields the app sets on every request it sends.
 */
public abstract class BaseReq {
    public String transaction;
}
