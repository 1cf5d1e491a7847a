/*
 * Read-only holder: every field has a getter and none a setter, so values are set only by whatever
 * fills the fields directly; QuestionsItems stays null if never filled.
 */
package com.example.trainclass.bean;

import java.util.List;

/**
 * One question of TypeAllQuestions: "Single" (stars) or "Text", with its items.
 */
public class CommentQuestionBean {
    private int Id;
    private String Type;
    private String Name;
    private float Score;
    private List<QuestionsItemsBean> QuestionsItems;

    public int getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }

    public String getName() {
        return Name;
    }

    public float getScore() {
        return Score;
    }

    public List<QuestionsItemsBean> getQuestionsItems() {
        return QuestionsItems;
    }
}
