/*
 * Flat data holder for one question entry. Every field is text except the select flag, and each
 * getter or setter stores or returns the value unchanged, with no checks or conversion. No field
 * is defaulted or derived from another, so an entry that only sets title and content leaves the
 * rest null.
 */
package com.evredex.fxy.model;

/**
 * A question of a question search; title/content also serve as a filter summary row.
 */
public class ZttjBO {

    /**
     * The id is kept as a String, so numeric ids arrive and compare as text.
     */
    private String id;
    private String title;
    private String content;
    private String quesType;
    private String qBody;
    private String qBodys;
    private String qAnswer;
    private String qAnalysis;
    /**
     * qDiff and qDiff_id, like qPaperType and qPaperType_id, are separate fields that nothing here
     * keeps in step; setting one leaves the other as it was.
     */
    private String qDiff;
    private String qDiff_id;
    private String qGrade_id;
    private String qPaperType;
    private String qPaperType_id;
    private String qTime;
    /**
     * Starts false; only setSelect changes it, and nothing in this class reads it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    /**
     * The accessors of the q fields keep a lowercase q after get or set, so tools that derive
     * property names from accessors see names such as qBody as written.
     */
    public String getqBody() {
        return qBody;
    }

    public void setqBody(String qBody) {
        this.qBody = qBody;
    }

    public String getqBodys() {
        return qBodys;
    }

    public void setqBodys(String qBodys) {
        this.qBodys = qBodys;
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

    public String getqDiff() {
        return qDiff;
    }

    public void setqDiff(String qDiff) {
        this.qDiff = qDiff;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
