/*
 * HttpManager calls it from init too, not only after moving to another host.
 */
package com.kk.resources.net;

/**
 * Called each time HttpManager has built its client for a base URL, so that services created
 * from the former one are created again.
 */
public interface RetryCallback {
    void onRetry();
}
