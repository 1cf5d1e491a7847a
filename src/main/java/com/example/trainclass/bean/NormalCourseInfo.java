/*
 * Read-only course record with getters only; ids, the training id and the date all come as
 * strings, unparsed.
 */
package com.example.trainclass.bean;

/**
 * One course of the user's schedule list, with the user's sign-in and evaluation states.
 */
public class NormalCourseInfo {
    private String Id;
    private String TrainingId;
    private String ScheduleName;
    private String CourseDateStr;
    private String Teacher;
    /**
     * The sign-in and evaluation states are ints, not booleans, so callers compare them against
     * their own codes.
     */
    private int IsSignIn;
    private int IsAssess;

    public String getId() {
        return Id;
    }

    public String getTrainingId() {
        return TrainingId;
    }

    public String getScheduleName() {
        return ScheduleName;
    }

    public String getCourseDateStr() {
        return CourseDateStr;
    }

    public String getTeacher() {
        return Teacher;
    }

    public int getIsSignIn() {
        return IsSignIn;
    }

    public int getIsAssess() {
        return IsAssess;
    }
}
