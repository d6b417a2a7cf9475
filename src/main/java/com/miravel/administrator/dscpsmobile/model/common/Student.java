/*
 * A mutable holder for the logged-in student: ten string fields, each with a plain getter and
 * setter that neither checks nor converts the value, so a field read before it is set returns
 * null.
 */
package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 登录学员: the logged-in student as the login answer gives it (gender "0" is female, vehicleType a code
 * such as "20006" for C1).
 */
public class Student {

    /**
     * Distinct from idNumber; both are stored exactly as given, with no format check.
     */
    private String id;

    private String idNumber;

    private String studentName;

    /**
     * Kept as the raw string code; nothing here maps it to a label, so compare it as a string.
     */
    private String gender;

    private String tel;

    /**
     * dsId, dsName and dsShortName are set independently; nothing in this class keeps them
     * consistent with each other.
     */
    private String dsId;

    private String dsName;

    private String dsShortName;

    /**
     * Also a raw string code; this class does no mapping of the code to a licence class.
     */
    private String vehicleType;

    private String snapshotPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsShortName() {
        return dsShortName;
    }

    public void setDsShortName(String dsShortName) {
        this.dsShortName = dsShortName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }
}
