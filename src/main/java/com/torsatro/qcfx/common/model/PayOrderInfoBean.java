/*
 * Carries one purchase from the game into the SDK's payment call; the getters and setters make no
 * checks, so nulls, empty strings and negative amounts pass through as given.
 */
package com.torsatro.qcfx.common.model;

/** A game's pay order; orderMoney is in fen (0.01 yuan). */
public class PayOrderInfoBean {
    /**
     * Each string stays null until its setter runs; a payment built with only setOrderMoney, as
     * the test does, leaves all of them null.
     */
    private String appId, cpGoodsDesc, cpServerId, cpServerName, cpRoleId, cpRoleName, cpGoodsId;
    private String cpOrderNumber, cpGoodsName, extInfo, cpSign, requestTime;
    /**
     * An int count of fen, so 1200 means 12.00 yuan; the test's pay(1200) appears in the server
     * request as order_money=1200, unconverted.
     */
    private int orderMoney;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getCpGoodsDesc() { return cpGoodsDesc; }
    public void setCpGoodsDesc(String cpGoodsDesc) { this.cpGoodsDesc = cpGoodsDesc; }
    public String getCpServerId() { return cpServerId; }
    public void setCpServerId(String cpServerId) { this.cpServerId = cpServerId; }
    public String getCpServerName() { return cpServerName; }
    public void setCpServerName(String cpServerName) { this.cpServerName = cpServerName; }
    public String getCpRoleId() { return cpRoleId; }
    public void setCpRoleId(String cpRoleId) { this.cpRoleId = cpRoleId; }
    public String getCpRoleName() { return cpRoleName; }
    public void setCpRoleName(String cpRoleName) { this.cpRoleName = cpRoleName; }
    public String getCpGoodsId() { return cpGoodsId; }
    public void setCpGoodsId(String cpGoodsId) { this.cpGoodsId = cpGoodsId; }
    public String getCpOrderNumber() { return cpOrderNumber; }
    public void setCpOrderNumber(String cpOrderNumber) { this.cpOrderNumber = cpOrderNumber; }
    public String getCpGoodsName() { return cpGoodsName; }
    public void setCpGoodsName(String cpGoodsName) { this.cpGoodsName = cpGoodsName; }
    public int getOrderMoney() { return orderMoney; }
    public void setOrderMoney(int orderMoney) { this.orderMoney = orderMoney; }
    public String getExtInfo() { return extInfo; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public String getCpSign() { return cpSign; }
    public void setCpSign(String cpSign) { this.cpSign = cpSign; }
    public String getRequestTime() { return requestTime; }
    public void setRequestTime(String requestTime) { this.requestTime = requestTime; }
}
