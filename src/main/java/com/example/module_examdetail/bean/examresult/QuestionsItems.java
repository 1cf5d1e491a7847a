/*
 * Holds an option's flag and text, read through getters only. It is Serializable so it can travel
 * with a marked result.
 */
package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;

/**
 * One option of a marked question.
 */
public class QuestionsItems implements Serializable {

    private String ItemFlag;
    private String Name;

    public String getItemFlag() {
        return ItemFlag;
    }

    public String getName() {
        return Name;
    }
}
