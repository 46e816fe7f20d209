package com.evdatia.module_base.bean;

/**
 * 广告栏新接口bean
 */
public class NewBannerBean {
    //广告图
    public String advertiseImg;
    //广告名称
    public String advertiseName;
    //广告链接
    public String advertiseLink;
}
