/*
 * Handles profile edits and avatar uploads for an AvatarUploadView. Each update method records the
 * new value in a field, sends it as a one- or few-entry map serialized through
 * UserProfileManager.getJsonArray, and tags the request with its own code. onDataReady switches on
 * that code: once the reply's submit flag is true, it copies the value held in the field into
 * UserProfileManager and tells the view. Because the fields hold values between request and reply,
 * a second call of the same kind before the reply arrives replaces the value that will be saved.
 * destroy unsubscribes both tasks and clears the view.
 */
package com.kk.user.presentation.personal.profile;

import android.text.TextUtils;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.ProfilesUpdateTask;
import com.kk.user.api.UploadAvatarTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfilesEntity;
import com.kk.user.presentation.personal.model.RequestUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter implements
        DataCallback, BasePresenter2 {

    /**
     * Cleared by destroy; the callbacks check it for null, but the update methods call it
     * directly, so they must run before destroy.
     */
    private AvatarUploadView view;

    /**
     * Created lazily on the first avatar upload, while profileTask below exists from construction
     * on.
     */
    private UploadAvatarTask avatarTask;
    private ProfilesUpdateTask profileTask = new ProfilesUpdateTask();

    /**
     * These fields hold values between sending a request and handling its reply, and onDataReady
     * reads them to update UserProfileManager.
     */
    private String nickName;
    private String sex;
    private String height;
    private String weight;
    private String pulse;
    private String birthday;
    private String province;
    private String city;
    private String targetType;
    private String alarmSetting;
    private String videoVoice;

    private String macAddress;

    private boolean coachPopup;
    private boolean topicHistoryOpen;

    /**
     * Sent together as code 230 and saved in a single saveMailInfo call on success.
     */
    private String mailName;
    private String mailTele;
    private String mailProvince;
    private String mailCity;
    private String mailAddress;

    public ProfilePresenter(AvatarUploadView view) {
        this.view = view;
    }

    /**
     * Builds a multipart body from the image file and sends it as code 40 with the "uavatar" type,
     * showing a loading dialog until onDataReady or onDataError closes it.
     */
    public void uploadUserAvatar(String imgPath) {
        RequestUpAvatarEntity avatarEntity = new RequestUpAvatarEntity(mTag,
                40, this, "uavatar");

        Map<String, RequestBody> map = new HashMap<String, RequestBody>();

        final File file = new File(imgPath);
        if (!file.exists()) {
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.up_avatar_failed));
        }

        view.showLoadingDialog(R.string.string_uploading_avatar);

        // The key closes the part name with a quote and adds a filename attribute. When it is
        // placed inside a quoted name, the header reads name="avatar"; filename="~temp.jpg". The
        // file goes as raw octet-stream.
        map.put("avatar\"; filename=\"" + "~temp.jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), file));

        avatarEntity.setRequestMap(map);

        // The task is reused for later uploads until destroy unsubscribes it and sets it to null.
        if (avatarTask == null) {
            avatarTask = new UploadAvatarTask();
        }

        avatarTask.execute(avatarEntity);
    }

    /**
     * 上传用户昵称
     */
    public void updateNickName(String nName) {
        nickName = nName;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("name", nName);
        // This extra entry is sent only with the nickname update and no other profile request.
        baseInfo.put("user_update_profile", "1");
        // Code 130 marks the reply. On success, onDataReady saves nickName and fires an EventBus
        // message.
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                130, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    public void updateSex(String sexValue) {
        sex = sexValue;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("sex", sexValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                140, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Sent as code 190. An empty or null part is left out of the request, yet on success
     * setProvince and setCity still store both fields as passed. For example, updateRegion("X",
     * "") sends only province but saves an empty city.
     */
    public void updateRegion(String pro, String cit) {
        province = pro;
        city = cit;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        if (!TextUtils.isEmpty(pro)) {
            baseInfo.put("province", pro);
        }
        if (!TextUtils.isEmpty(cit)) {
            baseInfo.put("city", cit);
        }
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                190, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Sends all four values in one code-160 request and shows no loading dialog. Because both
     * height and weight are set, case 160 saves both, but birthday and pulse are not written to
     * UserProfileManager by that branch.
     */
    public void uploadHWBP(String heightValue, String weightValue, String birthdayValue, String pulseValue) {
        height = heightValue;
        weight = weightValue;
        birthday = birthdayValue;
        pulse = pulseValue;

        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("height", heightValue);
        baseInfo.put("weight", weightValue);
        baseInfo.put("birthday", birthdayValue);
        baseInfo.put("pulse", pulseValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                160, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    public void uploadHeight(String heightValue) {
        height = heightValue;
        // Setting weight to null makes case 160 save only the height. For example,
        // uploadHeight("175") after an earlier weight edit leaves the stored weight untouched.
        weight = null;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("height", heightValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                160, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    public void uploadWeight(String weightValue) {
        weight = weightValue;
        // This is the mirror of uploadHeight. The weight must be a numeric string because case 160
        // parses it with Float.parseFloat, so "62.5" is stored as 62.5f.
        height = null;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("weight", weightValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                160, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Code 170. On success the pulse string is stored unchanged.
     */
    public void uploadPulse(String pulseValue) {
        pulse = pulseValue;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("pulse", pulseValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                170, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Code 180. The birthday string is stored as given, with no parsing here.
     */
    public void uploadBirth(String birthValue) {
        birthday = birthValue;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("birthday", birthValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                180, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Code 150. The value must parse as an int, because case 150 applies Integer.parseInt. For
     * example, "2" is stored as 2.
     */
    public void updateTarget(String targetTyeValue) {
        targetType = targetTyeValue;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("target_type", targetTyeValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                150, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * No loading dialog is shown for this request; the code-200 reply saves alarmSetting.
     */
    public void updateAlarm(String alarm) {
        alarmSetting = alarm;
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("alarm_setting", alarm);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                200, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Code 1270. The stored field is not read in onDataReady, which only calls view.uploadSuccess
     * for this code.
     */
    public void updateMacAddress(String macAddressValue) {
        macAddress = macAddressValue;
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("device_mac", macAddressValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                1270, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    public void updateVideoVoice(String voiceValue) {
        videoVoice = voiceValue;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("video_voice", voiceValue);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                210, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Both flags go in one code-220 request. On success both are saved.
     */
    public void updatePrivacy(boolean history_open, boolean coach_opoup) {
        coachPopup = coach_opoup;
        topicHistoryOpen = history_open;
        view.showLoadingDialog(R.string.dialog_txt_saving);
        Map<String, String> baseInfo = new HashMap<>();
        // Booleans are sent as "1" or "0". For example, history_open true and coach_opoup false
        // send is_topic_history_open "1" and is_coachstar_opoup "0".
        baseInfo.put("is_topic_history_open", String.valueOf(topicHistoryOpen ? 1 : 0));
        baseInfo.put("is_coachstar_opoup", String.valueOf(coachPopup ? 1 : 0));
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                220, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * Sends all five mail fields as code 230. A null argument is still put into the map, since
     * nothing here filters it out.
     */
    public void updateMailAddress(String mNama, String mTele, String pro, String cit, String address) {
        view.showLoadingDialog(R.string.dialog_txt_saving);
        mailName = mNama;
        mailTele = mTele;
        mailCity = cit;
        mailProvince = pro;
        mailAddress = address;
        Map<String, String> baseInfo = new HashMap<>();
        baseInfo.put("mail_name", mNama);
        baseInfo.put("mail_tele", mTele);
        baseInfo.put("mail_province", mailProvince);
        baseInfo.put("mail_city", cit);
        baseInfo.put("address", address);
        RequestProfilesEntity profileEntity = new RequestProfilesEntity(mTag,
                230, this, UserProfileManager.getJsonArray(baseInfo).toString());
        profileTask.execute(profileEntity);
    }

    /**
     * After this call the view is null, so callbacks still in flight do nothing visible. Both
     * tasks are also null, and any further update call must not follow.
     */
    @Override
    public void destroy() {
        if (avatarTask != null) {
            avatarTask.unSubscribe(mTag);
            avatarTask = null;
        }
        if (profileTask != null) {
            profileTask.unSubscribe(mTag);
            profileTask = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // With no view, the whole reply is ignored, and no profile value is saved either.
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            int code = response.requestCode;
            switch (code) {
                case 40:
                    // Code 40 replies are cast to ResponseUpAvatarEntity; all other handled codes
                    // except 1270 are cast to SubmitEntity. When submit is true, both avatar URLs
                    // are stored before the view refreshes.
                    ResponseUpAvatarEntity avatarEntity = (ResponseUpAvatarEntity) response;
                    if (avatarEntity.submit) {
                        UserProfileManager.setAvatarthumb(avatarEntity.headimgurl_thumb);
                        UserProfileManager.setHeadimgurl(avatarEntity.headimgurl);
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.up_avatar_success));
                        view.refreshAvatar();
                    }
                    break;
                case 130:
                    SubmitEntity entity1 = (SubmitEntity) response;
                    if (entity1.submit) {
                        UserProfileManager.setName(nickName);
                        view.uploadSuccess();
                        // This is the only branch that publishes an EventBus message after saving.
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(25, true));
                    }
                    break;
                case 140:
                    SubmitEntity entity = (SubmitEntity) response;
                    if (entity.submit) {
                        UserProfileManager.setSexValue(sex);
                        view.uploadSuccess();
                    }
                    break;
                // Code 160 is shared by uploadHWBP, uploadHeight and uploadWeight; this branch
                // writes whichever of height and weight the request sent.
                case 160:
                    SubmitEntity entityH = (SubmitEntity) response;
                    if (entityH.submit) {
                        if (height != null) {
                            UserProfileManager.setHeight(height);
                        }
                        if (weight != null) {
                            UserProfileManager.setWeight(Float.parseFloat(weight));
                        }
                        view.uploadSuccess();
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.dialog_txt_saving_success));
                    }
                    break;
                case 170:
                    SubmitEntity entityP = (SubmitEntity) response;
                    if (entityP.submit) {
                        UserProfileManager.setPulse(pulse);
                        view.uploadSuccess();
                    }
                    break;
                case 150:
                    SubmitEntity entityT = (SubmitEntity) response;
                    if (entityT.submit) {
                        UserProfileManager.setTargetType(Integer.parseInt(targetType));
                        view.uploadSuccess();
                    }
                    break;
                case 180:
                    SubmitEntity entityB = (SubmitEntity) response;
                    if (entityB.submit) {
                        UserProfileManager.setBirthDay(birthday);
                        view.uploadSuccess();
                    }
                    break;
                case 190:
                    SubmitEntity entityR = (SubmitEntity) response;
                    if (entityR.submit) {
                        UserProfileManager.setProvince(province);
                        UserProfileManager.setCity(city);
                        view.uploadSuccess();
                    }
                    break;
                case 200:
                    SubmitEntity entity2 = (SubmitEntity) response;
                    if (entity2.submit) {
                        UserProfileManager.setAlarmSetting(alarmSetting);
                        view.uploadSuccess();
                    }
                    break;
                // Unlike the other codes, this reply is not cast, and no submit flag is checked.
                case 1270:
                    view.uploadSuccess();
                    break;
                case 210:
                    SubmitEntity entity3 = (SubmitEntity) response;
                    if (entity3.submit) {
                        UserProfileManager.setVideoVoice(videoVoice);
                        view.uploadSuccess();
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.dialog_txt_saving_success));
                    }
                    break;
                case 220:
                    SubmitEntity entityP2 = (SubmitEntity) response;
                    if (entityP2.submit) {
                        UserProfileManager.setIsCoachstarPopup(coachPopup);
                        UserProfileManager.setIsTopicHistoryOpen(topicHistoryOpen);
                        view.uploadSuccess();
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.dialog_txt_saving_success));
                    }
                    break;
                case 230:
                    SubmitEntity entityM = (SubmitEntity) response;
                    if (entityM.submit) {
                        // Stores the values captured when updateMailAddress was called, not values
                        // read from the reply.
                        UserProfileManager.saveMailInfo(mailName, mailTele,
                                mailProvince, mailCity, mailAddress);
                        view.uploadSuccess();
                        ToastUtils.showToast(KKApplication.getApp().getString(R.string.dialog_txt_saving_success));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The dialog and toast run for every error while a view exists.
     */
    @Override
    public void onDataError(int errorCode, String error) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showToast(error);
        }
        // The switch compares errorCode with request code 1270, and only that value triggers
        // uploadFailed.
        switch (errorCode) {
            case 1270:
                if (view != null) {
                    view.uploadFailed();
                }
                break;
            default:
                break;
        }
    }

}
