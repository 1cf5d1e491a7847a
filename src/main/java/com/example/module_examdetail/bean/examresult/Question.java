package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;
import java.util.List;

/**
 * The question of a TypeQuestions entry; Type is Single, More, Judge, Text or Blanks.
 */
public class Question implements Serializable {

    private String Name;
    private String Type;
    private String Answer;
    private List<QuestionsItems> QuestionsItems;

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }

    public String getAnswer() {
        return Answer;
    }

    public List<QuestionsItems> getQuestionsItems() {
        return QuestionsItems;
    }
}
