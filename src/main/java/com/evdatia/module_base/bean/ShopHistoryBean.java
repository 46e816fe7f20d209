/*
 * Plain data holder with public fields for one purchase record entry.
 */
package com.evdatia.module_base.bean;

/**
 * 消费记录bean
 */
public class ShopHistoryBean {
    public String billNo;//订单号
    public String productName;
    public String createTime;
}
