/*
 * Pairs a training type id with its display name, both held as Strings.
 */
package com.example.module.home.teachschedule.bean;

public class TrainingTypeBean {
    private String Id;
    private String TrainingTypeName;

    /**
     * The constructor sets both fields at once, and the setters can later replace either one.
     */
    public TrainingTypeBean(String id, String trainingTypeName) {
        Id = id;
        TrainingTypeName = trainingTypeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTrainingTypeName() {
        return TrainingTypeName;
    }

    public void setTrainingTypeName(String trainingTypeName) {
        TrainingTypeName = trainingTypeName;
    }
}
