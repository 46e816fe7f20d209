/*
 * Plain data holder for a user account: profile, contact, balance and credit, recharge and VIP
 * data, remaining time values, WeChat binding, and codes.
 */
package com.evdatia.module_base.bean;

import com.evdatia.module_base.utils.StringUtils;

public class UserInfoDto {
    public String userName;
    public String nickName;
    public String headImg;
    public String id;
    public String phone;
    public String balance;
    public int status;//0正常账号
    public double totalRecharge;
    public int mark;//0：需要注册成完善信息  1：不需要
    public int userType;
    public int vipLevel;
    public String usableCredit;
    public int giveTime;
    public int experienceTime;//剩余试玩时长

    public String wxName;
    public String wxImageUrl;
    public String wxUnionId;//微信唯一标识
    public String inviteCode;

    /**
     * Returns wxName when StringUtils.isEmpty reports it non-empty; otherwise it returns nickName
     * as is, even if that is null or empty.
     */
    public String getName() {
        return StringUtils.isEmpty(wxName) ? nickName : wxName;
    }

    public String studCode;//学习码
    //例如 “江西省 赣州市” 格式 。
    public String phoneAddress;


}
