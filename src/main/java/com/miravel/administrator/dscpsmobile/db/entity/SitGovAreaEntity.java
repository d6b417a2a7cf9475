/*
 * Holds one administrative area from a single table that covers both cities and counties. The
 * string type tells them apart, and an int parentId links a county to the int id of its city. The
 * City_Table and County_Table holders use strings for ids and parent ids, while this holder uses
 * ints for both, so values move between them only after a conversion.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `GovAreas` table: an administrative area. type "2" is a city and "3" a county,
 * whose parentId is the id of its city.
 */
public class SitGovAreaEntity extends BaseModel {
    private int id;

    /**
     * code is an int here, while BaiduAreaEntity keeps its code as a string.
     */
    private int code;

    private String name;

    private String shortName;

    private String mergeName;

    /**
     * type is a string, so tests against it compare text such as "2" or "3", not numbers.
     */
    private String type;

    private String cityCode;

    private String zipCode;

    private String ing;

    private String lat;

    private String pinyin;

    /**
     * Defaults to 0 when never set; for a county it holds the int id of its city.
     */
    private int parentId;

    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getMergeName() {
        return mergeName;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getIng() {
        return ing;
    }

    public void setIng(String ing) {
        this.ing = ing;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
