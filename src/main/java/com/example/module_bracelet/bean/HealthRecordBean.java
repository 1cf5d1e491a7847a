/*
 * Holds one health measurement record as plain strings: record and user identifiers, the
 * measurement time, and HRV, heart rate, fatigue rate, breath rate and status values. Each field
 * has a getter and a setter that pass the value straight through with no parsing or validation.
 * Numeric readings therefore travel as text, and any field stays null until its setter is called.
 */
package com.example.module_bracelet.bean;

public class HealthRecordBean {
    /**
     * The setters assign these fields directly; setHRV needs this because its parameter has the
     * same name as the field.
     */
    private String Id;
    private String UserId;
    private String MeasureTime;
    private String HRV;
    private String HeartRate;
    private String FatigueRate;
    private String BreathRate;
    private String Status;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMeasureTime() {
        return MeasureTime;
    }

    public void setMeasureTime(String measureTime) {
        MeasureTime = measureTime;
    }

    public String getHRV() {
        return HRV;
    }

    public void setHRV(String HRV) {
        this.HRV = HRV;
    }

    public String getHeartRate() {
        return HeartRate;
    }

    public void setHeartRate(String heartRate) {
        HeartRate = heartRate;
    }

    public String getFatigueRate() {
        return FatigueRate;
    }

    public void setFatigueRate(String fatigueRate) {
        FatigueRate = fatigueRate;
    }

    public String getBreathRate() {
        return BreathRate;
    }

    public void setBreathRate(String breathRate) {
        BreathRate = breathRate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
