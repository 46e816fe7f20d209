/*
 * Plain data holder for recharge gift offers: an activity flag and a list of tiers.
 */
package com.evdatia.module_base.bean;

import java.util.List;

/**
 * 充值赠送时长bean
 */
public class RechargeGiftBean {
    //0表示没有活动，1表示有活动
    public int rechargeFlag;
    public List<GiftBean> list;

    /**
     * One tier: recharge amount, actual payment, and worth.
     */
    public class GiftBean{
        public double actualPayMoney;
        public int rechargeMoney;
        public int worth;
    }
}
