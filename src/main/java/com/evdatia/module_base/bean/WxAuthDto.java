/*
 * Public fields filled from the login response; status decides whether the token is stored.
 */
package com.evdatia.module_base.bean;

/**
 * 登录返回
 */
public class WxAuthDto {
    public String token;
    public int status;//1 需要绑定
}
