/*
 * Builds request URLs from either a relative path or a full URL. A value starting with "http" is
 * used as is; anything else is appended to the base URL from ApiConfig. getReqeust also adds
 * URL-encoded key/value pairs as a query string and logs the result, while getReqeustHttps only
 * resolves the base. Both return null for an empty input.
 */
package com.kk.user.core.api;

import android.text.TextUtils;

import com.kk.resources.net.ApiConfig;
import com.kk.common.utils.Logger;

import java.net.URLEncoder;

/**
 * URL构建器
 */
public class UrlBuilder {
    /**
     * 返回http get 方式请求url
     *
     * @param root      请求路径或完整url
     * @param parameter 成对的键值参数
     * @return 拼接后的请求地址
     */
    public static String getReqeust(String root, String... parameter) {
        // 请求页面不能为空
        if (TextUtils.isEmpty(root))
            return null;
        // 如果参数个数不为偶数
        if (parameter != null && parameter.length % 2 != 0) {
            // An odd count means a key has no value, so the whole request is rejected rather than
            // partly built; e.g. ("a", "1", "b") returns null.
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (root.startsWith("http") || root.startsWith("https")) {
            sb.append(root);
        } else {
            if (ApiConfig.getInstance().baseURl() != null) {
                sb.append(ApiConfig.getInstance().baseURl());
            } else {
                // Fallback host, used only when ApiConfig supplies no base URL.
                sb.append("https://server.example/api/");
            }
            sb.append(root);
        }

        // Steps two at a time over key/value pairs. For root "user/info" with ("id", "7", "q", "a
        // b"), the result is base + "user/info?id=7&q=a+b", since URLEncoder turns the space into
        // "+". The first pair gets "?" and later pairs get "&".
        for (int i = 0; i < parameter.length; i += 2) {
            String key = parameter[i];
            String value = parameter[i + 1];
            if (i == 0)
                sb.append("?");
            else
                sb.append("&");

            sb.append(URLEncoder.encode(key));
            sb.append("=");
            sb.append(URLEncoder.encode(value));
        }
        Logger.e("root url:" + sb.toString());
        return sb.toString();
    }

    public static String getReqeustHttps(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        StringBuilder sb = new StringBuilder();
        if (url.startsWith("http") || url.startsWith("https")) {
            sb.append(url);
        } else {
            sb.append(ApiConfig.getInstance().baseURl());
            sb.append(url);
        }
        return sb.toString();
    }
}
