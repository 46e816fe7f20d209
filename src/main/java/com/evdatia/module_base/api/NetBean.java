/*
 * Reply envelope from the server, holding a status string, a message and a payload of type T, read
 * through getters only.
 */
package com.evdatia.module_base.api;

/**
 * 接口返回的外层, status 为 "success" 表示成功
 */
public class NetBean<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
