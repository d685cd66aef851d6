package com.evredex.fxy.model;

/**
 * Holds one user's profile fields as strings: id, name, image URL, four counts and two flags. Each
 * has a plain getter and setter with no checks.
 */
public class FansBO {
    String id;
    String screen_name;
    String profile_image_url;
    /**
     * All four counts are strings, so incrementing one means parsing it, adding, and writing the
     * result back through its setter. A null or non-numeric value would make that parse throw.
     */
    String concern_count;
    String fans_count;
    String be_print_count;
    String be_collect_count;
    /**
     * is_concern is a text flag, so toggling it means storing a different string, and an unset
     * value is null rather than false.
     */
    String  is_concern;
    String is_daren;

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBe_print_count() {
        return be_print_count;
    }

    public void setBe_print_count(String be_print_count) {
        this.be_print_count = be_print_count;
    }

    public String getBe_collect_count() {
        return be_collect_count;
    }

    public void setBe_collect_count(String be_collect_count) {
        this.be_collect_count = be_collect_count;
    }
}
