/*
 * Describes one question record: ids and labels for difficulty, paper type, question type and
 * grade; the body, answer and analysis text; collect, tag, file and date strings; and two boolean
 * flags. It is Serializable with no declared serialVersionUID, so the runtime derives the id from
 * the class shape, and every field, flags included, travels with a serialized copy. The accessors
 * store and return values unchanged.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class ZtListBO implements Serializable {

    /**
     * Both flags default to false. select lives on the record itself, so every list or view
     * holding this object sees the same state.
     */
    boolean select,is_save_img;
    /**
     * Identifiers such as qDiff_id and qGrade_id are strings, not numbers. Each field stays null
     * until its setter runs.
     */
    String id, qDiff_id, qDiff, qAnswer, qBody, qAnalysis, qCat, qPaperType_id, qPaperType, quesType, quesType_id, qTime, qGrade_id, qGrade,is_collect,file,tag,subject_id,create_date;
    /**
     * These fields are separate from qBody, qAnswer and qAnalysis. No method here copies or
     * derives one set from the other, so each must be set on its own.
     */
    String qBodys,qAnswers,qAnalysiss,zt_html;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This getter is named after the field rather than using the is or get prefix. As a result,
     * JavaBeans introspection treats setIs_save_img as a write-only property and does not pair
     * this method with it as the getter.
     */
    public boolean is_save_img() {
        return is_save_img;
    }

    public void setIs_save_img(boolean is_save_img) {
        this.is_save_img = is_save_img;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }


    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * The accessors for the q-prefixed fields keep a lowercase q after get or set, so the name is
     * getqTime rather than getQTime. JavaBeans introspection still derives the property name qTime
     * from it.
     */
    public String getqTime() {
        return qTime;
    }

    public void setqTime(String qTime) {
        this.qTime = qTime;
    }

    public String getqDiff() {
        return qDiff;
    }

    public void setqDiff(String qDiff) {
        this.qDiff = qDiff;
    }

    public String getqGrade() {
        return qGrade;
    }

    public void setqGrade(String qGrade) {
        this.qGrade = qGrade;
    }

    public String getqAnalysis() {
        return qAnalysis;
    }

    public void setqAnalysis(String qAnalysis) {
        this.qAnalysis = qAnalysis;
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

    public String getqCat() {
        return qCat;
    }

    public void setqCat(String qCat) {
        this.qCat = qCat;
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

    public String getqPaperType_id() {
        return qPaperType_id;
    }

    public void setqPaperType_id(String qPaperType_id) {
        this.qPaperType_id = qPaperType_id;
    }

    public String getqPaperType() {
        return qPaperType;
    }

    public void setqPaperType(String qPaperType) {
        this.qPaperType = qPaperType;
    }

    public String getQuesType_id() {
        return quesType_id;
    }

    public void setQuesType_id(String quesType_id) {
        this.quesType_id = quesType_id;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getqAnalysiss() {
        return qAnalysiss;
    }

    public void setqAnalysiss(String qAnalysiss) {
        this.qAnalysiss = qAnalysiss;
    }

    public String getqBodys() {
        return qBodys;
    }

    public void setqBodys(String qBodys) {
        this.qBodys = qBodys;
    }

    public String getqAnswers() {
        return qAnswers;
    }

    public void setqAnswers(String qAnswers) {
        this.qAnswers = qAnswers;
    }

    public String getZt_html() {
        return zt_html;
    }

    public void setZt_html(String zt_html) {
        this.zt_html = zt_html;
    }
}
