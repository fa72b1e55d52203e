package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.PictureUnitEntity;

import java.util.List;

/**
 * 图片视频上传返回结果
 */
public class FileUploadResponseEntity extends BaseResponse {

    /**
     * 图片列表
     */
    public List<PictureUnitEntity> pics;

    /**
     * 视频信息
     */
    public TopicVideoEntity video;

}
