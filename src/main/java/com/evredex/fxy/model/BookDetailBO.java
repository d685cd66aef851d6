package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * Serializable holder for one record: many string fields plus a boolean select flag, each with a
 * plain getter and setter. No method validates, parses or links fields to one another, so every
 * value comes back exactly as it was set.
 */
public class BookDetailBO implements Serializable {

    /**
     * None of the string fields has an initialiser, so any value that was never set reads back as
     * null.
     */
    String id;
    String member_id;
    String subject_id;
    String sourse_name;
    /**
     * The level fields are plain strings, so comparing or sorting them numerically requires
     * parsing by the caller.
     */
    String mastery_level;
    String topic_level;
    String topic_type;
    String wrong_reason;
    String more_tag;
    String remark;
    /**
     * wrong_image and wrong_images are separate fields, and setting one leaves the other
     * unchanged.
     */
    String wrong_image;
    /**
     * create_time is held as text with no date parsing, so its format is whatever the setter
     * received.
     */
    String create_time;
    String print_name;
    /**
     * is_black is a flag kept as a string, so callers compare text rather than booleans, and an
     * unset value is null rather than false.
     */
    String is_black;
    String like_degree;
    String file;
    /**
     * answer_list is a single String, not a List, so any splitting or decoding of its entries
     * happens outside this class.
     */
    String answer_list;
    String wrong_images;
    String subject_name;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    /**
     * question_id is declared after its accessors, which has no effect on how it is stored or
     * read.
     */
    String question_id;
    String qCourse;
    /**
     * decode_json is stored as raw text and is never parsed here.
     */
    String decode_json;
    String content;
    String title;
    String type;
    String analysis;
    /**
     * is_search, like is_black, holds a flag as text, and an unset value reads as null.
     */
    String is_search;

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_search() {
        return is_search;
    }

    public void setIs_search(String is_search) {
        this.is_search = is_search;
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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getLike_degree() {
        return like_degree;
    }

    public void setLike_degree(String like_degree) {
        this.like_degree = like_degree;
    }

    public String getPrint_name() {
        return print_name;
    }

    public void setPrint_name(String print_name) {
        this.print_name = print_name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAnswer_list() {
        return answer_list;
    }

    public void setAnswer_list(String answer_list) {
        this.answer_list = answer_list;
    }

    public String getWrong_images() {
        return wrong_images;
    }

    public void setWrong_images(String wrong_images) {
        this.wrong_images = wrong_images;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }



    public String getDecode_json() {
        return decode_json;
    }

    public void setDecode_json(String decode_json) {
        this.decode_json = decode_json;
    }

    public String getWrong_image() {
        return wrong_image;
    }

    public void setWrong_image(String wrong_image) {
        this.wrong_image = wrong_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMore_tag() {
        return more_tag;
    }

    public void setMore_tag(String more_tag) {
        this.more_tag = more_tag;
    }

    public String getWrong_reason() {
        return wrong_reason;
    }

    public void setWrong_reason(String wrong_reason) {
        this.wrong_reason = wrong_reason;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getTopic_level() {
        return topic_level;
    }

    public void setTopic_level(String topic_level) {
        this.topic_level = topic_level;
    }

    public String getMastery_level() {
        return mastery_level;
    }

    public void setMastery_level(String mastery_level) {
        this.mastery_level = mastery_level;
    }

    public String getSourse_name() {
        return sourse_name;
    }

    public void setSourse_name(String sourse_name) {
        this.sourse_name = sourse_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * select is a primitive, so unlike the string fields it can never be null and starts false. It
     * is not tied to any other field.
     */
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }
}
