/*
 * Plain data holder for a machine assignment: target node and product, host address and ports,
 * auth token, and queue details.
 */
package com.evdatia.module_base.bean;

/**
 * 分配ID类
 */
public class DistributionDto {
    public String gamePath;
    public String nodeId;
    public String productId;
    public String productType;
    public String ipAddress;
    public String port;
    public String servicePort;
    public String authToken;
    public String machineId;

    public String queueNum;//排队的位置,断线重连
    /**
     * Declared as Object, so its shape depends on the deserializer; readers must inspect or cast
     * it.
     */
    public Object jumpQueue;//断线重连立即进入游戏的凭证

    public String userId;
    /**
     * 当接口返回需要排队，意味着没有可用的空闲电脑,此时需要进行排队模式的倒计时
     */
    public int needQueue;
}
