package com.teltarix.baselib;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.teltarix.baselib.model.LoginInfoModel;
import com.teltarix.baselib.model.UserInfoModel;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;

/**
 * The application; holds the login reply and the user info of the current session.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    public LoginInfoModel loginInfo;
    public UserInfoModel userInfo;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until onCreate reaches this line.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Must run before any utilcode call, such as AppUtils.getAppName on the about page.
        Utils.init(this);
    }

    /**
     * Logged in means the login reply has come and the socket is still connected.
     */
    public boolean isLogin() {
        // A dropped socket counts as logged out even while loginInfo is still set.
        return loginInfo != null && WsManager.getInstance().getStatus() == WsStatus.CONNECT_SUCCESS;
    }

    /**
     * Forgets the session; the saved account and password stay for the next login.
     */
    public void logout() {
        loginInfo = null;
        userInfo = null;
    }
}
