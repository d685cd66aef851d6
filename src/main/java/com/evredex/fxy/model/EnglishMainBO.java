/*
 * Holds one studied word bank with progress counts, a day count and a status, all as Strings with
 * no logic. Its field names match BankBO's, but the two classes share no type, so moving data
 * between them means copying field by field.
 */
package com.evredex.fxy.model;

/**
 * A word bank the user studies, with progress (same shape as BankBO plus day_count and status).
 */
public class EnglishMainBO {

    /**
     * id and ws_id are separate identifiers, and nothing here ties one to the other.
     */
    private String id;
    private String ws_id;
    private String name;
    private String icon_id;
    private String study_name;
    /**
     * studyed_count, word_count and day_count are text counts. Parse them before computing
     * progress, since any of them may be null.
     */
    private String studyed_count;
    private String word_count;
    private String day_count;
    /**
     * status is a String code compared as text, and the class does not define which values it can
     * take.
     */
    private String status;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getStudy_name() {
        return study_name;
    }

    public void setStudy_name(String study_name) {
        this.study_name = study_name;
    }

    public String getStudyed_count() {
        return studyed_count;
    }

    public void setStudyed_count(String studyed_count) {
        this.studyed_count = studyed_count;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
