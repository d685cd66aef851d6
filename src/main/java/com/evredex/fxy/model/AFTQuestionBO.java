package com.evredex.fxy.model;

/**
 * Holds six string fields for one question result, each read and written through a plain getter
 * and setter with no checks or conversion. It extends Model, and nothing here overrides or calls
 * into it.
 */
public class AFTQuestionBO extends Model{

    /**
     * The two answer content fields are stored independently, so setting one never updates the
     * other and callers must fill both.
     */
    String answer_html_content_hengban;
    String recognized_tag;
    /**
     * cost_time is kept as text, so any arithmetic on it needs parsing by the caller, and an unset
     * value reads as null.
     */
    String cost_time;
    String subject;
    String knowledge_point;
    String answer_html_content;



    public String getAnswer_html_content_hengban() {
        return answer_html_content_hengban;
    }

    public void setAnswer_html_content_hengban(String answer_html_content_hengban) {
        this.answer_html_content_hengban = answer_html_content_hengban;
    }

    public String getRecognized_tag() {
        return recognized_tag;
    }

    public void setRecognized_tag(String recognized_tag) {
        this.recognized_tag = recognized_tag;
    }

    public String getCost_time() {
        return cost_time;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getKnowledge_point() {
        return knowledge_point;
    }

    public void setKnowledge_point(String knowledge_point) {
        this.knowledge_point = knowledge_point;
    }

    public String getAnswer_html_content() {
        return answer_html_content;
    }

    public void setAnswer_html_content(String answer_html_content) {
        this.answer_html_content = answer_html_content;
    }
}
