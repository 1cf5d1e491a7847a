/*
 * Carries one AssessmentId, which has a getter but no setter.
 */
package com.example.trainclass.bean;

public class AssessBean {
    private String AssessmentId;

    public String getAssessmentId() {
        return AssessmentId;
    }
}
