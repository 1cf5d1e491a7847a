/*
 * Holds one standard name with its float score, with plain accessors.
 */
package com.example.trainclass.bean;

public class CommentStandardBean {
    private String standardName;
    private float standardScore;

    public String getStandardName() {
        return standardName;
    }

    /**
     * The only constructor takes both values, so there is no no-argument constructor and code
     * cannot create an instance without supplying them.
     */
    public CommentStandardBean(String standardName, float standardScore) {
        this.standardName = standardName;
        this.standardScore = standardScore;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public float getStandardScore() {
        return standardScore;
    }

    public void setStandardScore(float standardScore) {
        this.standardScore = standardScore;
    }
}
