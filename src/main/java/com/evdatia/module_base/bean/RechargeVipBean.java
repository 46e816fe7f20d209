package com.evdatia.module_base.bean;

/**
 * 充值vip获取的等级信息
 */
public class RechargeVipBean {
    //VIP等级
    public int vip;
    //距离下一级需要充值的金额
    public double distanceAmount;
}
