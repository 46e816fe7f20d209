package com.evdatia.module_base.bean;

/**
 * 商务微信bean
 */
public class BusinessUser {
    public String token;
    /**
     * If status is never set it stays 0, which reads as locked.
     */
    public int status;//商务状态 0锁定 1正常
    public String wxName;//商务微信号
    public String unionid;
    public String phone;
    public String createTime;
}
