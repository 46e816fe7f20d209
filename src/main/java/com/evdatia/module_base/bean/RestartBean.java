/*
 * Plain data holder for an endpoint: port, IP address, auth token, product type and id.
 */
package com.evdatia.module_base.bean;

public class RestartBean {

    public int port;
    public String ipAddress;
    public String authToken;
    public int productType;
    public int productId;
}
