package com.evdatia.module_base.bean;

/**
 * ApiService 的返回数据, 没有页面读取它的字段
 */
public class DrawBean {}
