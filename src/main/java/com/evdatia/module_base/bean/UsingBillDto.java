package com.evdatia.module_base.bean;

/**
 * 正在使用的消费单
 */
public class UsingBillDto {
    //0 未使用中 1使用中
    public int online;
}
