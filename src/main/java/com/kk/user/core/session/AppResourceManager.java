/*
 * Caches the server's app-resource response as JSON in SpHelper under "_resource" and hands the
 * section matching a request code to one registered callback. getAppResource serves from the cache
 * while it is younger than 24 hours, and otherwise starts an AppResourceTask with the cached
 * version. The response comes back through onDataReady or onDataError. A response with version 0
 * means nothing has changed: only the cache timestamp is refreshed, and the cached copy is
 * dispatched instead of the response. The callback is held through a WeakReference, so a screen
 * that is not unregistered can still be garbage-collected.
 */
package com.kk.user.core.session;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.SpHelper;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.AppResourceTask;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.model.RequestResourceEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;

import java.lang.ref.WeakReference;

/**
 * Description: 客户端资源管理
 */
public class AppResourceManager implements DataCallback<ResponseResourceEntity> {

    private WeakReference<AppResourceCallback> callback;

    private AppResourceManager() {
    }

    private static class InstanceHolder {
        private static final AppResourceManager INSTANCE = new AppResourceManager();
    }

    public static final AppResourceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 注册回调
     *
     * @param callback
     */
    public void setIKKAppResourseCallback(AppResourceCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * 注销当前应用数据回调
     */
    public void removeIKKAppResourseCallback() {
        this.callback = null;
    }

    /**
     * 获取app更新资源
     * 默认一天请求一次
     *
     * @param requestType
     */
    public void getAppResource(int requestType) {
        // 1000*60*60*24 = 86,400,000 ms. When nothing is cached, getCachedLocalTime returns 0, so
        // the difference always exceeds a day and a request is made.
        if (getKKAppResourceBean() == null || System.currentTimeMillis() - getCachedLocalTime() >= 1000 * 60 * 60 * 24) {
            requestResource(requestType);
        } else {
            if (callback != null)
                dispatchResource(requestType, getKKAppResourceBean());
        }
    }

    private void requestResource(int requestType) {
        AppResourceTask task = new AppResourceTask();
        // The cached version is sent as a string, "0" when nothing is cached, so the server can
        // answer with version 0 if nothing is newer.
        task.execute(new RequestResourceEntity("appresource", requestType, this, String.valueOf(getCachedVersion())));
    }

    @Override
    public void onDataReady(ResponseResourceEntity entity) {
        Log.e("onDataReady", entity.toString());
        // The response is saved before it is dispatched. A version-0 reply therefore refreshes the
        // timestamp of the cached copy that is then read back for dispatch.
        saveJson(JSON.toJSONString(entity));
        try {
            // If dispatch throws while a callback is registered, the callback receives a generic
            // failure message instead.
            dispatchResource(entity.requestCode, entity.getVersion() == 0 ? getKKAppResourceBean() : entity);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.get().onKKAppResourseFail("获取数据失败");
        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        if (callback != null) {
            if (callback.get() != null)
                callback.get().onKKAppResourseFail("获取数据失败，错误码：" + message);
        }
    }

    /**
     * Request codes 256 to 273 each select one section of the response. Code 264 instead selects
     * the voice settings, which are delivered through onKKAppResourceVoice. An unknown code or a
     * null bean delivers nothing.
     */
    private void dispatchResource(int requestType, ResponseResourceEntity bean) {
        AppResourceEntity resource = null;
        AppVoiceResourceEntity bean1 = null;
        if (bean != null) {
            switch (requestType) {
                case 256:
                    resource = bean.getConsumeSubjectCodeResource();
                    break;
                case 257:
                    resource = bean.getMyClassesResource();
                    break;
                case 258:
                    resource = bean.getMyOrderCourseResource();
                    break;
                case 259:
                    resource = bean.getMyOrderGoodsResource();
                    break;
                case 260:
                    resource = bean.getOnlineTrainTopicSampleResource();
                    break;
                case 261:
                    resource = bean.getSportReportResource();
                    break;
                case 262:
                    resource = bean.getOnlineTrainTopicSampleResource();
                    break;
                case 263:
                    resource = bean.getApp_share();
                    break;
                case 264:
                    bean1 = bean.getVoicesSetting();
                    break;
                case 265://跑步报告
                    resource = bean.getRunReportResource();
                    break;
                case 272:
                    resource = bean.getMyPrivateCardTradeObject();
                    break;
                case 273:
                    resource = bean.getMyClassesResource_new();
                    break;
            }

        }
        if (resource != null) {
            if (callback != null) {
                if (callback.get() != null)
                    callback.get().onKKAppResourseOK(requestType, resource);
            }
        } else {
            if (bean1 != null) {
                if (callback.get() != null) {
                    if (callback != null) {
                        callback.get().onKKAppResourceVoice(bean1);
                    }
                }
            }
        }
    }

    public ResponseResourceEntity getKKAppResourceBean() {
        // The JSON is parsed again on every call. Both an empty string and a parse failure give
        // null.
        String json = SpHelper.get("_resource", "").toString();
        if (TextUtils.isEmpty(json))
            return null;
        ResponseResourceEntity resource = null;
        try {
            resource = JSON.parseObject(json, ResponseResourceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource;
    }

    private long getCachedVersion() {
        ResponseResourceEntity entity = getKKAppResourceBean();
        if (entity == null)
            return 0;
        return entity.getVersion();
    }

    private long getCachedLocalTime() {
        ResponseResourceEntity entity = getKKAppResourceBean();
        if (entity == null)
            return 0;
        return entity.getLocaltime();
    }

    /**
     * A response that parses to null or has version 0 is replaced by an empty entity, which tells
     * saveResource to keep the existing cache. In both cases the entity is stamped with the
     * current time first.
     */
    private boolean saveJson(String json) {
        try {
            ResponseResourceEntity entity = JSON.parseObject(json, ResponseResourceEntity.class);
            if (entity == null || entity.getVersion() == 0)
                entity = new ResponseResourceEntity();
            entity.setLocaltime(System.currentTimeMillis());
            return saveResource(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean saveResource(ResponseResourceEntity entity) {
        try {
            // For version 0, only the localtime of the existing cached bean, or of a new empty
            // one, is updated, which restarts the 24-hour window without replacing the content.
            // Any other version overwrites the cache completely.
            if (entity.getVersion() == 0) {
                ResponseResourceEntity bean = getKKAppResourceBean();
                if (bean == null)
                    bean = new ResponseResourceEntity();
                bean.setLocaltime(entity.getLocaltime());
                SpHelper.put("_resource", JSON.toJSONString(bean));
            } else {
                SpHelper.put("_resource", JSON.toJSONString(entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Implemented by screens that want resources. The OK method receives the request code that was
     * asked for, and the fail method receives a display message.
     */
    public interface AppResourceCallback {
        void onKKAppResourseOK(int requestType, AppResourceEntity resource);

        void onKKAppResourceVoice(AppVoiceResourceEntity bean);

        void onKKAppResourseFail(String msg);
    }
}
