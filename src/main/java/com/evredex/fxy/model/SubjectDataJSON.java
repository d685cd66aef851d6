/*
 * Holds one practice sheet question in the shape sent to the server: the subject and question ids,
 * the body, answer and analysis texts, and difficulty, grade, paper type and time values. Every
 * field is a String with a plain getter and setter, so ids and times travel as text and unset
 * fields stay null.
 */
package com.evredex.fxy.model;

/**
 * A question of a practice sheet as it is sent to the server.
 */
public class SubjectDataJSON {

    private String subject_id;
    private String question_id;
    /**
     * The question body, answer and analysis texts follow, each under its q-prefixed name.
     */
    private String qBody;
    private String qAnswer;
    private String qAnalysis;
    private String qDiff_id;
    /**
     * The difficulty id, grade id, paper type and paper type id are strings too, passed through
     * unchanged.
     */
    private String qGrade_id;
    private String qPaperType;
    private String qPaperType_id;
    /**
     * Time value of the question, held as text with no format check.
     */
    private String qTime;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getqBody() {
        return qBody;
    }

    public void setqBody(String qBody) {
        this.qBody = qBody;
    }

    public String getqAnswer() {
        return qAnswer;
    }

    public void setqAnswer(String qAnswer) {
        this.qAnswer = qAnswer;
    }

    public String getqAnalysis() {
        return qAnalysis;
    }

    public void setqAnalysis(String qAnalysis) {
        this.qAnalysis = qAnalysis;
    }

    public String getqDiff_id() {
        return qDiff_id;
    }

    public void setqDiff_id(String qDiff_id) {
        this.qDiff_id = qDiff_id;
    }

    public String getqGrade_id() {
        return qGrade_id;
    }

    public void setqGrade_id(String qGrade_id) {
        this.qGrade_id = qGrade_id;
    }

    public String getqPaperType() {
        return qPaperType;
    }

    public void setqPaperType(String qPaperType) {
        this.qPaperType = qPaperType;
    }

    public String getqPaperType_id() {
        return qPaperType_id;
    }

    public void setqPaperType_id(String qPaperType_id) {
        this.qPaperType_id = qPaperType_id;
    }

    public String getqTime() {
        return qTime;
    }

    public void setqTime(String qTime) {
        this.qTime = qTime;
    }
}
