/*
 * Public fields named as the WeChat OAuth token response keys; loginByWeChat sends unionid.
 */
package com.evdatia.module_base.bean;

/**
 * 微信 access_token 接口返回
 */
public class WxTokenBean {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;//微信唯一标识
}
