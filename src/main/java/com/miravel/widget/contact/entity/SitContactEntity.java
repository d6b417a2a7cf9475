/*
 * Holds one contact as plain fields with a getter and setter each; storing and loading go through
 * the DBFlow BaseModel it extends, and no accessor checks or converts what it is given.
 */
package com.miravel.widget.contact.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `SitContact` table: one contact of the synchronised address book; sortLetters is
 * the first letter its list is grouped by.
 */
public class SitContactEntity extends BaseModel {
    /**
     * The only int field: it reads 0 until set, while every String field below reads null until
     * set or loaded.
     */
    private int id;

    private String namesimplicity;

    /**
     * Kept as text exactly as given; nothing here parses or compares it as a time.
     */
    private String updateTime;

    private String status;

    private String duty;

    private String partyId;

    private String name;

    /**
     * Stored as text, so when it is sorted as a String, "10" comes before "9".
     */
    private String positionOrder;

    /**
     * cellNumber and telephone are separate fields, and neither setter normalises or validates the
     * number.
     */
    private String cellNumber;

    private String userName;

    private String organizationId;

    private String telephone;

    /**
     * Not derived here from name or namesimplicity; it holds whatever the setter was last given.
     */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamesimplicity() {
        return namesimplicity;
    }

    public void setNamesimplicity(String namesimplicity) {
        this.namesimplicity = namesimplicity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionOrder() {
        return positionOrder;
    }

    public void setPositionOrder(String positionOrder) {
        this.positionOrder = positionOrder;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
