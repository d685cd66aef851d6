/*
 * Holds the signed-in user as the server returns it, in a Serializable bean: the user id, the
 * session id, the display name and profile picture address, two role values and a set of counters.
 * Every field, counters included, is a String with a plain getter and setter, so numbers arrive
 * and leave as text and unset fields stay null.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it; sessid is the PHP session id sent as cookie.
 */
public class UserBean implements Serializable {

    private String id;
    /**
     * The bean only stores the session id; nothing here checks that it is present or still valid.
     */
    private String sessid;
    private String screen_name;
    private String profile_image_url;
    /**
     * is_daren and is_labler are kept as the server's strings rather than booleans, so any yes/no
     * test is left to the reader.
     */
    private String is_daren;
    private String is_labler;
    /**
     * The counts from note_num down to fans_count are strings too, so parse them before doing any
     * arithmetic.
     */
    private String note_num;
    private String no_read_count;
    private String material_count;
    private String collect_count;
    private String be_collect_count;
    private String be_print_count;
    private String concern_count;
    private String fans_count;

    /**
     * Each accessor below reads or writes one field, with no copying or validation.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getIs_labler() {
        return is_labler;
    }

    public void setIs_labler(String is_labler) {
        this.is_labler = is_labler;
    }

    public String getNote_num() {
        return note_num;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public String getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(String no_read_count) {
        this.no_read_count = no_read_count;
    }

    public String getMaterial_count() {
        return material_count;
    }

    public void setMaterial_count(String material_count) {
        this.material_count = material_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getBe_collect_count() {
        return be_collect_count;
    }

    public void setBe_collect_count(String be_collect_count) {
        this.be_collect_count = be_collect_count;
    }

    public String getBe_print_count() {
        return be_print_count;
    }

    public void setBe_print_count(String be_print_count) {
        this.be_print_count = be_print_count;
    }

    public String getConcern_count() {
        return concern_count;
    }

    public void setConcern_count(String concern_count) {
        this.concern_count = concern_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }
}
