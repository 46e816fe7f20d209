/*
 * Plain data holder for one network node: time, region, name, id, public IP.
 */
package com.evdatia.module_base.bean;

public class NetWorkBean {

    public int time;
    public String province;
    public String name;
    public int nodeId;
    public String publicIp;
}
