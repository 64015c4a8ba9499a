package com.teltarix.baselib.model;

import java.util.List;

/**
 * The user's profile as the updatespotuserifno query returns it; avatitle lists the purchase
 * titles the user may order under.
 */
public class UserInfoModel {

    /**
     * There are no setters, so the fields are only read through the getters below.
     */
    private String nickname;     //用户昵称
    private int roleid;   //角色ID
    private String loginname;    //用户登录名
    private String mobile;       //手机号
    private String email;        //邮箱
    private String fax;          //传真
    private String qq;
    private String wechat;       //微信
    private String companyaddr;  //公司地址
    private List<String> avatitle;   //采购抬头

    /**
     * @param roleid 1 :管理员 2 :交易员 3 :采购员; other ids give an empty string.
     */
    public static String getRoleName(int roleid) {
        // For example, 2 gives "交易员", while 0 or 4 give "".
        switch (roleid) {
            case 1:
                return "管理员";
            case 2:
                return "交易员";
            case 3:
                return "采购员";
        }
        return "";
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoleid() {
        return roleid;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getCompanyaddr() {
        return companyaddr;
    }

    /**
     * The list itself is returned, so changes by the caller show here.
     */
    public List<String> getAvatitle() {
        return avatitle;
    }
}
