/*
 * Request that turns a map of part names to local file paths into request bodies keyed for a
 * multipart upload.
 */
package com.kk.user.entity;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadEntity extends BaseRequest{

    public Map<String, RequestBody> mRequestMap;

    public UploadEntity(String requestTag, int requestCode, DataCallback callback,Map<String,String> map) {
        super(requestTag,requestCode,callback);
        // A null or empty map returns early, which leaves mRequestMap null rather than an empty
        // map.
        if(map == null || map.size() < 1){
            return;
        }
        mRequestMap = new HashMap<>();
        for(Map.Entry<String,String> entry : map.entrySet()){
            // Entries with an empty key or an empty path are skipped; so are paths whose file does
            // not exist.
            if(TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())){
                continue;
            }
            File file = new File(entry.getValue());
            if(!file.exists()){
                continue;
            }
            // Every file is sent as application/octet-stream, whatever its extension. For example,
            // key "photo" and path "img/a.jpg" give the map key photo"; filename="a.jpg.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Multipart part name carries the file name inside the key
            mRequestMap.put(entry.getKey() +"\"; filename=\"" + file.getName(),body);
        }

    }
}
