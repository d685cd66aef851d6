/*
 * Holds one message as twelve independent strings: who sent it, its text, picture and link, two
 * type codes, two flags and two time strings. Nothing here parses or checks any of them, and
 * unlike several sibling models the class is not Serializable, so it cannot be passed where a
 * Serializable value is required.
 */
package com.evredex.fxy.model;

/**
 * An interaction or review message.
 */
public class HdMessageBO {

    /**
     * type and hd_type are separate codes; the class sets no rule linking them.
     */
    private String type;
    private String hd_type;
    private String from_id;
    private String screen_name;
    private String profile_image_url;
    /**
     * Both flags are strings, not booleans, so callers compare text values; a flag that is never
     * set is simply left null.
     */
    private String is_daren;
    private String is_pass;
    private String content;
    private String cover;
    private String target_url;
    /**
     * Day and time are stored as two separate strings with no conversion between them.
     */
    private String create_day;
    private String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHd_type() {
        return hd_type;
    }

    public void setHd_type(String hd_type) {
        this.hd_type = hd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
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

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getCreate_day() {
        return create_day;
    }

    public void setCreate_day(String create_day) {
        this.create_day = create_day;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
