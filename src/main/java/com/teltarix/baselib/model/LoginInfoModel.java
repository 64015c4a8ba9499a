/*
 * Holds login session data, saved and loaded as one object under the "LoginInfo" key through
 * SharedPreferenceUtil, using the application instance as context. The access key and password
 * used to log in are saved under separate keys of their own. The rest are plain fields with
 * getters and setters.
 */
package com.teltarix.baselib.model;

import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.utils.SharedPreferenceUtil;

public class LoginInfoModel {

    private String authkey;      //授权码
    private int companyid;   //公司ID
    private String accesskey;    //用户访问密钥
    private String loginname;    //用户登录名
    private int roleid;   //角色ID
    private String rights;       //权限码
    private String nickname;     //用户昵称
    private int deptid;   //部门ID
    private int userid;   //用户ID

    public static void save(LoginInfoModel model){
        // Replaces the whole saved object; the value get reads back is whatever was last passed
        // here.
        SharedPreferenceUtil.put(AppApplication.getInstance(),"LoginInfo",model);
    }
    public static LoginInfoModel get(){
      return   SharedPreferenceUtil.get(AppApplication.getInstance(),"LoginInfo",LoginInfoModel.class);
    }

    /**
     * Saved apart from the LoginInfo object, so this access key and the accesskey field of the
     * saved model can differ.
     */
    public static void saveLoginAccesskeyAndPassword(String accesskey,String password){
        SharedPreferenceUtil.put(AppApplication.getInstance(),"accesskey",accesskey);
        SharedPreferenceUtil.put(AppApplication.getInstance(),"password",password);
    }

    public static String  getLoginAccesskey(){
        // Reads the value written by saveLoginAccesskeyAndPassword; getLoginPassword does the same
        // for the password key.
        return   SharedPreferenceUtil.get(AppApplication.getInstance(),"accesskey");
    }

    public static String  getLoginPassword(){
        return   SharedPreferenceUtil.get(AppApplication.getInstance(),"password");
    }


    public String getAuthkey() {
        return authkey;
    }

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public int getRoleid() {
        return roleid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
