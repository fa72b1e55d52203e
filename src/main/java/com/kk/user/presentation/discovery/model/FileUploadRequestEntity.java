/*
 * Turns local file paths into an OkHttp part map for a multipart upload. Each existing picture,
 * one video and one video thumbnail become octet-stream bodies. Every map key carries the part
 * name followed by a filename attribute built from the file's name. Paths that are empty or point
 * to no file are skipped, so the map may end up empty.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileUploadRequestEntity extends BaseRequest {

    /**
     * Filled only by the constructor; it stays empty when no given path points to an existing
     * file.
     */
    public Map<String, RequestBody> requestMap = new HashMap<>();

    public FileUploadRequestEntity(String url, int method, DataCallback callback, List<String> pics, String vidieo,
                                   String max_video) {
        super(url, method, callback);

        if (pics != null && pics.size() > 0) {
            int length = pics.size();
            // num counts only files that exist, which keeps the part names consecutive. Paths [a,
            // "", b] with both a and b present give pic1 and pic2, not pic1 and pic3.
            int num = 0;
            for (int i = 0; i < length; i++) {
                if (!TextUtils.isEmpty(pics.get(i))) {
                    File set_img = new File(pics.get(i));
                    if (set_img.exists()) {
                        // Two pictures with the same file name still get distinct keys because
                        // their numbers differ.
                        num = num + 1;
                        // 生成requestBody
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), set_img);
                        // 添加到请求Map中
                        requestMap.put("pic" + num + "\"; filename=\"" + set_img.getName(), requestBody);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(vidieo)) {
            File video = new File(vidieo);
            if (video.exists()) {
                // 生成requestBody
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), video);
                // An empty or missing video path adds nothing, and the key is fixed, so at most
                // one video part is sent.
                requestMap.put("video\"; filename=\"" + video.getName(), requestBody);
            }

        }

        if (!TextUtils.isEmpty(max_video)) {
            File maxMideo = new File(max_video);
            if (maxMideo.exists()) {
                // 生成requestBody
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), maxMideo);
                // The thumbnail goes under video_thumbnail and is built the same way as the video
                // part.
                requestMap.put("video_thumbnail\"; filename=\"" + maxMideo.getName(), requestBody);
            }
        }

    }
}
