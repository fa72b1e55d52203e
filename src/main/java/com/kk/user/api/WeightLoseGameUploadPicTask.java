/*
 * Uploads before and after photos for the weight-loss event as a map of request bodies. A photo is
 * added only if its path is set and the file exists; it is compressed first, and the compressed
 * copy is sent if one was written, otherwise the original. The term id is added as a plain-text
 * part, and the map is posted through weightLoseGameUploadPic with the literal
 * "loseweightfileupload".
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.common.utils.Logger;
import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.common.active.model.RequestWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.utils.ShowAllGymView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class WeightLoseGameUploadPicTask extends ApiRequest<ResponseWeightLoseGameUploadPicEntity, RequestWeightLoseGameUploadPicEntity> {


    @Override
    protected Call<ResponseWeightLoseGameUploadPicEntity> createCall(RequestWeightLoseGameUploadPicEntity entity) {
        // file and requestBody are shared by both photos; each branch reassigns them before use.
        Map<String, RequestBody> map = new HashMap<>();
        File file;
        RequestBody requestBody;
        if (!TextUtils.isEmpty(entity.getBeforePic())) {
            file = new File(entity.getBeforePic());
            // A missing file skips that photo, so the map may hold neither picture and only
            // termId.
            if (file.exists()) {
                String compressPicFilePath = ShowAllGymView.compressImage(entity.getBeforePic(), ShowAllGymView.getFileNameNoEx(file.getPath()) + "compressPic.jpg", 30);
                File compressPicFile = new File(compressPicFilePath);
                // If compression wrote no file, the original uncompressed file is uploaded
                // instead.
                if (compressPicFile.exists()) {
                    Logger.e("图片压缩上传");
                    file = compressPicFile;
                }
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The key closes the part name and appends a filename clause, so a multipart
                // header built from it carries the uploaded file's name.
                map.put("beforePic\"; filename=\"" + file.getName(), requestBody);
            }
        }
        if (!TextUtils.isEmpty(entity.getAfterPic())) {
            file = new File(entity.getAfterPic());
            if (file.exists()) {
                String compressPicFilePath = ShowAllGymView.compressImage(entity.getAfterPic(), ShowAllGymView.getFileNameNoEx(file.getPath()) + "compressPic.jpg", 30);
                File compressPicFile = new File(compressPicFilePath);
                if (compressPicFile.exists()) {
                    Logger.e("图片压缩上传");
                    file = compressPicFile;
                }
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                map.put("afterPic\"; filename=\"" + file.getName(), requestBody);
            }
        }
        map.put("termId", toRequestBody(entity.getTermId()));
        return ApiClient.getInstance().getApiService().weightLoseGameUploadPic("loseweightfileupload", map);
    }

    /**
     * String转成RequestBody
     */

    public RequestBody toRequestBody(String value) {
        // A null value yields null instead of a body, so a null term id puts null into the map.
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


}
