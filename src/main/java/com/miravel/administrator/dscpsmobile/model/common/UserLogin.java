/*
 * Login data held as five private string properties (uuid, yzm, tickets, ID number and name) with
 * plain getters and setters. Nothing is validated, so any field may be null until set.
 */
package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 用户登录信息
 */
public class UserLogin {

    private String uuid;
    private String yzm;
    private String tickets;

    private String idNumber;
    private String name;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets){
        this.tickets = tickets;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
