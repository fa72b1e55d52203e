package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush Android SDK's alias callback (the Android client is not served by Maven
 * Central; io.github.jpush:jiguang-sdk there is the server REST client).
 */
public interface TagAliasCallback {
    /** code 0 means the alias was set. */
    void gotResult(int code, String alias, Set<String> tags);
}
