/*
 * Keeps the logged-in user in a lazily created singleton, caching one UserInfo in memory and
 * mirroring it to encrypted preferences under "key-user". Login, logout and token expiry all go
 * through setUserInfoLocal and then post an EventBus event so that views refresh.
 */
package com.fenvidex.basicframework.manager;

import android.text.TextUtils;

import com.fenvidex.basicframework.model.Response;
import com.fenvidex.basicframework.model.UserInfo;
import com.fenvidex.basicframework.model.event.RefreshLoginViewEvent;
import com.fenvidex.basicframework.model.event.TokenValidateEvent;
import com.fenvidex.basicframework.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理用户相关资料
 */
public class UserManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile UserManager mInstance;
    private UserInfo userinfo;

    private UserManager() {
        initUserInfo();
    }

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    public UserInfo getUserInfo() {
        initUserInfo();
        return userinfo;
    }

    /**
     * Reads storage only while the cache is null, so after a logout each call reads storage again.
     */
    private void initUserInfo() {
        if (userinfo == null) {
            userinfo = SPUtils.getInstance().getObjectDecrypt("key-user", UserInfo.class, "AES_KEY_PLACEHOLDER");
        }
    }

    public void loginSuccess(Response<UserInfo> response) {//登陆成功处理
        // Stores and announces the user only when the response succeeded and carries data;
        // otherwise nothing changes.
        if (response.isSuccess()) {
            if (response.data != null) {
                setUserInfoLocal(response.data);
                EventBus.getDefault().post(new RefreshLoginViewEvent());//登陆成功   通知刷新
            }
        }
    }

    /**
     * Re-saves the cached object, for example after its fields were changed in place.
     */
    public void resetUserInfo() {
        setUserInfoLocal(userinfo);
    }
    /**
     * A null user clears the cache but writes a default-constructed UserInfo, so the stored entry
     * no longer holds the old user.
     */
    private void setUserInfoLocal(UserInfo userinfo) {
        this.userinfo = userinfo;
        if (userinfo == null) {
            UserInfo userInfo = new UserInfo();
            SPUtils.getInstance().putObjectEncrypt("key-user", userInfo, "AES_KEY_PLACEHOLDER");
        } else {
            SPUtils.getInstance().putObjectEncrypt("key-user", userinfo, "AES_KEY_PLACEHOLDER");
        }
    }

    /**
     * 判断是否登陆
     */

    public boolean isLogin() {
        initUserInfo();
        // Logged in means a loaded user with a non-empty token.
        return userinfo != null && !TextUtils.isEmpty(userinfo.token);
    }

    /**
     * token过期 ，  需要重新登陆
     */
    public void tokenTimeOutAndReLogin() {
        setUserInfoLocal(null);//清空本地数据
        EventBus.getDefault().post(new TokenValidateEvent());
    }


    /**
     * 退出
     */
    public void loginOut() {
        setUserInfoLocal(null);//清空本地数据
        EventBus.getDefault().post(new RefreshLoginViewEvent());
    }


}
