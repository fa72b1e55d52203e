/*
 * Keeps the logged-in user's profile in one static KKUserProfileEntity and offers typed getters
 * and setters over it. Every accessor goes through loadProfile. When the in-memory copy is
 * missing, loadProfile rebuilds it from the JSON that initProfile stored under the "profile"
 * preference. Setters change only the in-memory object, because the preference is written only in
 * initProfile, so later edits survive a clear() and reload only if initProfile runs again. Many
 * getters also convert numbers to strings or map sex codes to display text.
 */
package com.kk.user.core.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.BmiUtils;
import com.kk.common.utils.PreferenceUtils;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.utils.CommonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileManager {
    /**
     * Shared across the whole app; null until initProfile runs or loadProfile finds stored JSON.
     */
    private static KKUserProfileEntity profile;

    public static void clear() {
        // Drops only the in-memory copy; the stored JSON stays, so the next accessor reloads the
        // profile from the last initProfile.
        profile = null;
    }

    public static void initProfile(KKUserProfileEntity data) {
        profile = data;
        // Serializes the whole entity with fastjson, replacing any earlier stored profile.
        PreferenceUtils.put("profile", JSON.toJSONString(profile));
    }

    private static KKUserProfileEntity loadProfile() {
        // Parses only when memory is empty and the preference holds text; with neither present the
        // method returns null.
        if (profile == null && !TextUtils.isEmpty((String) PreferenceUtils.get("profile", ""))) {
            profile = JSON.parseObject(PreferenceUtils.get("profile", "").toString(), KKUserProfileEntity.class);
        }
        return profile;
    }

    public static String getAlarmSetting() {
        return loadProfile().getAlarm_setting();
    }

    public static void setAlarmSetting(String info) {
        loadProfile().setAlarm_setting(info);
    }

    public static String getUid() {
        return loadProfile().getUid();
    }

    public static void setUid(String uid) {
        loadProfile().setUid(uid);
    }

    public static String getAvatarUrl() {
        return loadProfile().getAvatarthumb();
    }

    /**
     * @return 用户年龄
     */
    public static int getAge() {
        return CommonUtils.yeahToAge(loadProfile().getBirthday());
    }

    /**
     * @param avatarthumb 修改头像
     */
    public static void setAvatarthumb(String avatarthumb) {
        loadProfile().setAvatarthumb(avatarthumb);
    }

    public static String getHeaderUrl() {
        return loadProfile().getHeadimgurl();
    }

    public static void setHeadimgurl(String headimgurl) {
        loadProfile().setHeadimgurl(headimgurl);
    }

    public static String getPointsText() {
        return String.valueOf(loadProfile().getPoints());
    }

    public static long getPointsValue() {
        return loadProfile().getPoints();
    }

    public static void setPoints(long points) {
        loadProfile().setPoints(points);
    }

    public static String getName() {
        return loadProfile().getName();
    }

    public static int getUserCircleType() {
        return loadProfile().getCircle_user_type();
    }

    public static float getPhaseInitWeightValue() {
        return loadProfile().getPhase_init_weight();
    }

    public static String getPhaseInitWeight() {
        return String.valueOf(loadProfile().getPhase_init_weight());
    }

    public static String getMacAddress() {
        return loadProfile().getDevice_mac();
    }

    /**
     * @param mac 设备MAC地址
     */
    public static void setMacAddress(String mac) {
        loadProfile().setDevice_mac(mac);
    }

    public static String getWatchHint() {
        return loadProfile().getWatch_hint();
    }

    public static void setPhaseInitWeight(String weight) {
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, leaving the old weight in place.
        loadProfile().setPhase_init_weight(Float.parseFloat(weight));
    }

    public static void setName(String name) {
        loadProfile().setName(name);
    }

    public static String getUserCode() {
        return loadProfile().getUser_code();
    }

    public static String getSexValue() {
        // 性别为空时返回"0"
        return TextUtils.isEmpty(loadProfile().getSex()) ? "0" : loadProfile().getSex();
    }

    public static void setSexValue(String sexValue) {
        loadProfile().setSex(sexValue);
    }

    public static void setSexValue(int sexValue) {
        loadProfile().setSex(String.valueOf(sexValue));
    }

    /**
     * @return 性别
     */
    public static String getSex() {
        // Code "1" and code "2" map to the two display labels; any other value, including null,
        // gives an empty string.
        if ("1".equals(loadProfile().getSex())) {
            return "男";
        } else {
            if ("2".equals(loadProfile().getSex())) {
                return "女";
            } else {
                return "";
            }
        }
    }

    public static String getProfileVideoVoice() {
        // Unlike getSex, every value other than "1", including empty, yields the second label.
        return "1".equals(loadProfile().getSex()) ? "男" : "女";
    }

    public static String getVideoVoice() {
        return loadProfile().getVideo_voice();
    }

    public static void setVideoVoice(String string) {
        loadProfile().setVideo_voice(string);
    }

    public static void setProfileVideoVoice(int position) {
        // The position is stored as its decimal string, e.g. 1 becomes "1".
        loadProfile().setVideo_voice(String.valueOf(position));
    }

    public static String getBirthday() {
        return loadProfile().getBirthday();
    }

    public static void setBirthDay(String string) {
        loadProfile().setBirthday(string);
    }

    public static String getHeight() {
        return String.valueOf(loadProfile().getHeight());
    }

    public static int getHeightValue() {
        return loadProfile().getHeight();
    }

    public static void setHeight(String h) {
        // Integer.valueOf throws NumberFormatException on text that is not an integer.
        loadProfile().setHeight(Integer.valueOf(h));
    }

    public static String getWeight() {
        return String.valueOf(loadProfile().getWeight());
    }

    public static float getWeightValue() {
        return loadProfile().getWeight();
    }

    public static void setWeight(float w) {
        loadProfile().setWeight(w);
    }

    public static String getBMI() {
        // BMI is computed on each call from the current weight and height, so it follows setWeight
        // and setHeight at once.
        return BmiUtils.getBmiStr(loadProfile().getWeight(),
                loadProfile().getHeight());
    }

    /**
     * @return 脉搏
     */
    public static int getPulseValue() {
        return loadProfile().getPulse();
    }

    public static String getPulse() {
        return String.valueOf(loadProfile().getPulse());
    }

    public static void setPulse(String pulse) {
        // Null or empty input leaves the previous pulse unchanged; non-numeric text still throws
        // from Integer.parseInt.
        if (TextUtils.isEmpty(pulse)) {
            return;
        }
        loadProfile().setPulse(Integer.parseInt(pulse));
    }

    public static float getTargetWeightValue() {
        return loadProfile().getTarget_weight();
    }

    public static String getTargetWeight() {
        return String.valueOf(loadProfile().getTarget_weight());
    }

    public static void setTargetWeight(Float w) {
        loadProfile().setTarget_weight(w);
    }

    public static void setTargetWeight(String w) {
        // Float.valueOf throws NumberFormatException on non-numeric text.
        loadProfile().setTarget_weight(Float.valueOf(w));
    }

    public static int getTargetType() {
        return loadProfile().getTarget_type();
    }

    public static void setTargetType(int value) {
        loadProfile().setTarget_type(value);
    }

    public static String getCountry() {
        return loadProfile().getCountry();
    }

    public static String getProvince() {
        return loadProfile().getProvince();
    }

    public static void setProvince(String p) {
        loadProfile().setProvince(p);
    }

    public static void setCity(String c) {
        loadProfile().setCity(c);
    }

    public static String getCity() {
        return loadProfile().getCity();
    }

    public static String getRegion() {
        // Parts are joined with no separator and empty parts skipped, e.g. country "A", province
        // empty, city "C" gives "AC".
        StringBuffer region = new StringBuffer();
        if (!TextUtils.isEmpty(loadProfile().getCountry())) {
            region.append(loadProfile().getCountry());
        }
        if (!TextUtils.isEmpty(loadProfile().getProvince())) {
            region.append(loadProfile().getProvince());
        }
        if (!TextUtils.isEmpty(loadProfile().getCity())) {
            region.append(loadProfile().getCity());
        }

        return region.toString();
    }

    public static void modifyRegion(String proviceTemp, String cityTemp) {
        loadProfile().setProvince(proviceTemp);
        loadProfile().setCity(cityTemp);
    }

    public static String getMailName() {
        // The mail getters never return null; a missing value comes back as "".
        return TextUtils.isEmpty(loadProfile().getMail_name()) ? "" : loadProfile().getMail_name();
    }

    public static String getMailTele() {
        return TextUtils.isEmpty(loadProfile().getMail_tele()) ? "" : loadProfile().getMail_tele();
    }

    public static String getMailProvince() {
        return TextUtils.isEmpty(loadProfile().getMail_province()) ? "" : loadProfile().getMail_province();
    }

    public static String getMailCity() {
        return TextUtils.isEmpty(loadProfile().getMail_city()) ? "" : loadProfile().getMail_city();
    }

    public static String getAddress() {
        return TextUtils.isEmpty(loadProfile().getAddress()) ? "" : loadProfile().getAddress();
    }

    public static boolean isUserUpdateProfile() {
        return loadProfile().getUser_update_profile();
    }

    public static String getUserID() {
        return loadProfile().getUid();
    }

    public static String getUserUUID() {
        return loadProfile().getUuid();
    }

    /**
     * @return 当前登录用户的手机号
     */
    public static String getTele() {
        return loadProfile().getTele();
    }

    public static void setTele(String tele) {
        loadProfile().setTele(tele);
    }

    public static String getRealName() {
        return loadProfile().getReal_name();
    }

    public static void setRealName(String realName) {
        loadProfile().setReal_name(realName);
    }

    public static String getIdCard() {
        return loadProfile().getInsurance_id();
    }

    /**
     * @return 是否显示教练明星弹层
     */
    public static boolean isCoachstarPopup() {
        return loadProfile().getIs_coachstar_opoup();
    }

    public static int getSportTime() {
        // Sport minutes and calories come from the nested sport-data object, not from a field of
        // the profile itself.
        return loadProfile().getUserSportData().getMinute();
    }

    public static int getBurn() {
        return loadProfile().getUserSportData().getCalorie();
    }

    public static void setIsCoachstarPopup(boolean isCoachstarPopup) {
        loadProfile().setIs_coachstar_opoup(isCoachstarPopup);
    }

    public static boolean isOpenTopicHistory() {
        return loadProfile().getIs_topic_history_open();
    }

    public static void setIsTopicHistoryOpen(boolean b) {
        loadProfile().setIs_topic_history_open(b);
    }

    public static int getUserType() {
        return loadProfile().getType();
    }

    public static int getPlayFlag() {
        return loadProfile().getPlayFlag();
    }

    public static void setPlayFlag(int playFlag) {
        loadProfile().setPlayFlag(playFlag);
    }

    /**
     * 修改邮寄用户信息
     */
    public static boolean saveMailInfo(String name, String phone, String province, String city, String address) {
        // Writes the five mail fields in memory only and always returns true.
        loadProfile().setMail_name(name);
        loadProfile().setMail_tele(phone);
        loadProfile().setMail_province(province);
        loadProfile().setMail_city(city);
        loadProfile().setAddress(address);
        return true;
    }

    public static JSONArray getJsonArray(Map<String, String> maps) {
        JSONArray array = new JSONArray();
        // An empty map gives an empty array; each entry becomes an object with "key" and "value",
        // in the map's iteration order.
        if (!maps.isEmpty()) {
            for (String key : maps.keySet()) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("key", key);
                    o.put("value", maps.get(key));
                    array.put(o);
                } catch (JSONException e) {
                    // A JSONException on one entry is printed and only that entry is skipped; the
                    // rest still go into the array.
                    e.printStackTrace();
                }
            }
        }

        return array;
    }
}
