/*
 * Describes one item belonging to a question, linked by QuestionId, with a name, an order key and
 * two boolean flags; the class only stores values and adds no behaviour.
 */
package com.example.trainclass.bean;

public class QuestionsItemsBean {
    private int Id;
    private int QuestionId;
    private String Name;
    /**
     * Sort is text, so if items are ordered by comparing it as a string, "10" comes before "9"
     * unless callers convert it to a number.
     */
    private String Sort;
    private String ItemFlag;
    /**
     * Spelled DispalyFlag, and its accessors follow that spelling.
     */
    private boolean DispalyFlag;
    private boolean TextFlag;



    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getItemFlag() {
        return ItemFlag;
    }

    public void setItemFlag(String itemFlag) {
        ItemFlag = itemFlag;
    }

    public boolean isDispalyFlag() {
        return DispalyFlag;
    }

    public void setDispalyFlag(boolean dispalyFlag) {
        DispalyFlag = dispalyFlag;
    }

    public boolean isTextFlag() {
        return TextFlag;
    }

    public void setTextFlag(boolean textFlag) {
        TextFlag = textFlag;
    }
}
