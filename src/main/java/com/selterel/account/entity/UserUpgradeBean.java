/*
 * Public fields describing an upgrade, with a force flag, ticket, alias, user id, channel, device,
 * ip and target URL.
 */
package com.selterel.account.entity;

public class UserUpgradeBean {
    public boolean forceUpdate;
    public String ticket;
    public String aliasName;
    public long userId;
    public String createChannel;
    public String deviceId;
    public String ip;
    public String targetUrl;
}
