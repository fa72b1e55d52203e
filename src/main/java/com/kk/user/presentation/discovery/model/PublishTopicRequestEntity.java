/*
 * Assembles the multipart part map for publishing a topic. Each non-empty text value becomes a
 * UTF-8 plain-text part. The picture list and the video entity are serialized to JSON with
 * fastjson and also sent as text parts, while only the recorded audio goes as a file body. Inputs
 * left empty or null, or a tag of -1, produce no part, so only the fields that were supplied are
 * sent. The finished map is stored through setRequestMap and read back with getRequestMap.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;
import com.kk.user.entity.PictureUnitEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishTopicRequestEntity extends BaseRequest {

    /**
     * Null until the constructor finishes, and replaceable afterwards because the setter is
     * public.
     */
    private Map<String, RequestBody> requestMap;

    public PublishTopicRequestEntity(String url, int method, DataCallback callback,
                                     String text, List<PictureUnitEntity> pics,
                                     String audio, String audio_length,
                                     TopicVideoEntity videoEntity,
                                     String origin, String circleID, String topicType, int tag, String tag_food, String calorie,
                                     String course_code, String scale, String check_time
    ) {
        super(url, method, callback);

        // Filled as a local map and handed to the field in one step at the end.
        Map<String, RequestBody> requestMap = new HashMap<>();

        if (!TextUtils.isEmpty(circleID)){
            requestMap.put("circleID", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), circleID));
        }

        if (!TextUtils.isEmpty(text)){
            requestMap.put("text", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), text));
        }

        if (pics != null && pics.size() > 0) {
            // The whole picture list goes as one JSON text part, not one part per picture; a null
            // or empty list is skipped.
            requestMap.put("pics", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), JSON.toJSONString(pics)));
        }

        if (videoEntity != null){
            // A video entity whose video field is empty is dropped even if its other fields are
            // set. Otherwise the full entity is serialized, not just the video value.
            if (!TextUtils.isEmpty(videoEntity.video)){
                requestMap.put("video", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), JSON.toJSONString(videoEntity)));
            }
        }

        if (!TextUtils.isEmpty(topicType)){
            // topicType is sent under the key media_type.
            requestMap.put("media_type", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), topicType));
        }

        // The recorded audio file goes as a file part.
        if (!TextUtils.isEmpty(audio) && new File(audio).exists()) {
            // The key carries a filename attribute built from the audio file's name. A missing
            // file skips the audio part, while audio_length may still be sent on its own.
            requestMap.put("audio\"; filename=\"" + new File(audio).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), new File(audio)));
        }

        if (!TextUtils.isEmpty(audio_length)){
            requestMap.put("audio_length", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), audio_length));
        }

        // 标签
        if (tag != -1) {
            // -1 means no tag; any other value, including 0, is sent as its decimal text.
            requestMap.put("tag", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), String.valueOf(tag)));
        }

        // 标签餐食
        if (!TextUtils.isEmpty(tag_food)) {
            requestMap.put("tag_food", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), tag_food));
        }

        // 标签卡路里
        if (!TextUtils.isEmpty(calorie)) {
            requestMap.put("calorie", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), calorie));
        }

        // 课程Code
        if (!TextUtils.isEmpty(course_code)){
            requestMap.put("course_code", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), course_code));
        }

        // 打卡体重
        if (!TextUtils.isEmpty(scale)){
            requestMap.put("scale", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), scale));
        }

        // 打卡时间
        if (!TextUtils.isEmpty(check_time)){
            requestMap.put("check_time", RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), check_time));
        }

        // From here on, getRequestMap returns the finished map.
        setRequestMap(requestMap);

    }

    public void setRequestMap(Map<String, RequestBody> requestMap) {
        this.requestMap = requestMap;
    }

    public Map<String, RequestBody> getRequestMap() {
        return requestMap;
    }
}
