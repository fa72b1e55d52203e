/*
 * Keeps the logged-in user's state in SpHelper storage: the login response as JSON under
 * curr_login, the is_login flag, saved credentials and per-video play records. Every getter reads
 * and parses storage again, so nothing is cached in this object and callers see the last written
 * value. The login managers call setLoginStatus, resetLoginUserInfo and the credential setters
 * after a successful server login.
 */
package com.kk.user.core.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.CryptoUtils;
import com.kk.common.utils.SpHelper;
import com.kk.user.entity.LoginUserEntity;
import com.kk.user.entity.courseplay.PlayRecordEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;

public class LoginSession {
	private static LoginSession instance = null;

	/**
	 * Created lazily without synchronization; the first call builds the single instance.
	 */
	public static LoginSession getInstance() {
		if (instance == null) {
			instance = new LoginSession();
		}
		return instance;
	}

	private LoginSession() {
	}

	public ResponseLoginEntity getLoginResponseUser(){
		String userInfo = SpHelper.get("curr_login", "").toString();
		if (!TextUtils.isEmpty(userInfo)) {
			return JSON.parseObject(userInfo, ResponseLoginEntity.class);
		}
		return null;
	}

	/**
	 * 返回当前登录的用户全部信息，包含返回的信息
	 * 
	 * @return
	 */
	public ResponseLoginEntity getLoginUserInfo() {
		String userInfo = SpHelper.get("curr_login", "").toString();
		if (!TextUtils.isEmpty(userInfo)) {
			return JSON.parseObject(userInfo, ResponseLoginEntity.class);
		}
		return null;
	}

	/**
	 * 重设用户信息（登录时用）
	 * 
	 */
	public void resetLoginUserInfo(ResponseLoginEntity user) {
		// user实体没有UUID时保留原有数据
		boolean keepData = user != null && TextUtils.isEmpty(user.getUuid());
		// There are three cases: a null user deletes curr_login, a user with an empty UUID leaves
		// the stored JSON untouched, and any other user overwrites it.
		if (keepData) {
			// 不进行用户信息的写入
			return;
		}

		if (user == null) {
			SpHelper.remove("curr_login");
		} else {
			SpHelper.put("curr_login", JSON.toJSONString(user));
		}
	}
	
	/**
	 * 获取账号信息，没有登陆过就是null
	 * 
	 * @return
	 */
	public LoginUserEntity getLoginUser(){
		LoginUserEntity loginEntity = new LoginUserEntity();

		String userName =
			SpHelper.get("user_uid", "").toString();
		String password =
			SpHelper.get("user_psw", "").toString();
		// Reads user_uid and user_psw, which the QQ and WeChat managers write. If either is
		// missing or empty it returns null rather than a half-filled entity.
		if (userName.isEmpty() || password.isEmpty()) {
			return null;
		}
		loginEntity.setName(userName);
		loginEntity.setPassword(password);

		return loginEntity;
	}

	/**
	 * 清空用户数据
	 */
	public void clearLoginUser(){
		SpHelper.clear();
	}

	/**
	 * 保存登录的用户到SP，MD5加密存储密码
	 */
	public void setLoginUserMd5(String name, String password){
        // An empty name or password is skipped, so it never overwrites a stored value. Both
        // arguments must be non-null, since isEmpty is called on them. The password is stored as
        // its MD5 digest from CryptoUtils.
        if (!name.isEmpty()) {
            SpHelper.put("login_name", name);
        }
        if(!password.isEmpty()){
        	SpHelper.put("login_psw", CryptoUtils.md5Digest32(password));
        }
	}
	/**
	 * 保存登录的用户到SP，密码不加密存储
	 */
	public void setLoginUserNoMd5(String name, String password){
		if (!name.isEmpty()) {
			SpHelper.put("login_name", name);
		}
		if(!password.isEmpty()){
			SpHelper.put("login_psw", password);
		}
	}



	/**
	 * 当前用户是否登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// The stored value comes back as an Object and is cast to boolean; the default false is
		// returned when is_login was never set.
		return (boolean) SpHelper.get("is_login", false);
	}

	/**
	 * 当前设置登录状态
	 * 
	 * @param isLogin
	 */
	public void setLoginStatus(boolean isLogin) {
		SpHelper.put("is_login", isLogin);
	}

    /**
     * 获取当前的播放记录实体
     *
     * @param vid 视频id
     * @return 视频播放记录实体
     */
	public PlayRecordEntity getRecord(String vid, String lid) {
	    return getRecord(null, vid, lid);
    }

    /**
     * 获取当前的播放记录实体
     *
     * @param vid 视频id
     * @param lid 视频id
     * @return 视频播放记录实体
     */
	public PlayRecordEntity getRecord(String category, String vid, String lid) {
	    // An empty lid means no record. The storage key joins uid, optional category, vid and lid:
	    // uid 42, category c, vid v1, lid l7 gives 42cv1l7, without a category 42v1l7, and with no
	    // logged-in user unloginv1l7, where any category is ignored.
	    if(TextUtils.isEmpty(lid)) {
            return null;
        }
        ResponseLoginEntity loginUserInfo = getLoginUserInfo();
        if (!TextUtils.isEmpty(category) && loginUserInfo != null) {
            lid =  loginUserInfo.getUid() + category + vid + lid;
        } else if (loginUserInfo != null && loginUserInfo.getUid() != null) {
            lid =  loginUserInfo.getUid() + vid + lid;
        } else {
	        lid =  "unlogin" + vid + lid;
        }
        // A missing or empty stored value yields null; otherwise the JSON is parsed into a
        // PlayRecordEntity.
        if (TextUtils.isEmpty(SpHelper.get(lid, "").toString())) {
            return null;
        } else {
            String recordJson = SpHelper.get(lid, "").toString();
            return JSON.parseObject(recordJson, PlayRecordEntity.class);
        }
    }
}
