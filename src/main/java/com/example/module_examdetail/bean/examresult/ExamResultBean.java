/*
 * Carries the outcome of a submitted exam: the exam id, the score, a pass flag, LattemptNumber,
 * the nested Exam and UserExamDetail, and five lists of TypeQuestions kept apart by type number.
 * ExamDetailDataSource.submitExam builds it from the Data object of the server reply and passes it
 * to onSubmitExamSuccess.
 */
package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, it can be written out only if its Exam, UserExamDetail, TypeQuestions values
 * and the stored list implementations are serializable too; Exam is.
 */
public class ExamResultBean implements Serializable {

    private int examid;
    private int Score;
    private boolean passFlag;

    private int LattemptNumber;
    /**
     * The field shares its name with its type. Java reads each use of the name by context, so the
     * getter's return type still refers to the Exam class.
     */
    private Exam Exam;
    private UserExamDetail UserExamDetail;

    /**
     * The five lists are separate fields with no shared rule between them. Any of them is null if
     * it was never set, so callers should check before iterating.
     */
    private List<TypeQuestions> Type0Questions;
    private List<TypeQuestions> Type1Questions;
    private List<TypeQuestions> Type2Questions;
    private List<TypeQuestions> Type3Questions;
    private List<TypeQuestions> Type4Questions;

    public int getExamid() {
        return examid;
    }

    public void setExamid(int examid) {
        this.examid = examid;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public boolean isPassFlag() {
        return passFlag;
    }

    public void setPassFlag(boolean passFlag) {
        this.passFlag = passFlag;
    }

    public int getLattemptNumber() {
        return LattemptNumber;
    }

    public void setLattemptNumber(int lattemptNumber) {
        LattemptNumber = lattemptNumber;
    }

    public Exam getExam() {
        return Exam;
    }

    public void setExam(Exam exam) {
        Exam = exam;
    }

    public UserExamDetail getUserExamDetail() {
        return UserExamDetail;
    }

    public void setUserExamDetail(UserExamDetail userExamDetail) {
        UserExamDetail = userExamDetail;
    }

    public List<TypeQuestions> getType0Questions() {
        return Type0Questions;
    }

    public void setType0Questions(List<TypeQuestions> type0Questions) {
        Type0Questions = type0Questions;
    }

    public List<TypeQuestions> getType1Questions() {
        return Type1Questions;
    }

    public void setType1Questions(List<TypeQuestions> type1Questions) {
        Type1Questions = type1Questions;
    }

    public List<TypeQuestions> getType2Questions() {
        return Type2Questions;
    }

    public void setType2Questions(List<TypeQuestions> type2Questions) {
        Type2Questions = type2Questions;
    }

    public List<TypeQuestions> getType3Questions() {
        return Type3Questions;
    }

    public void setType3Questions(List<TypeQuestions> type3Questions) {
        Type3Questions = type3Questions;
    }

    public List<TypeQuestions> getType4Questions() {
        return Type4Questions;
    }

    public void setType4Questions(List<TypeQuestions> type4Questions) {
        Type4Questions = type4Questions;
    }

}
