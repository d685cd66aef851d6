/*
 * Holds one visiting card draft: the layout id, the contact details (name, post, company, phone,
 * zj, email, wx, website, address), the logo and QR code values, the save time and a selection
 * flag. It implements the Draft type, so it can be handled wherever a Draft is expected, and every
 * accessor reads or writes its field directly.
 */
package com.evredex.fxy.model;

/**
 * A visiting card draft; id is the layout ("1"/"2"), time the save time that identifies it.
 */
public class VisiteBO implements Draft {

    /**
     * The setter takes any string, so a value outside the two layouts is stored as it is.
     */
    private String id;
    private String name;
    private String post;
    private String company;
    private String phone;
    private String zj;
    /**
     * The contact fields from zj to address are plain strings that stay null until set.
     */
    private String email;
    private String wx;
    private String website;
    private String address;
    /**
     * logo and qrcode are strings, held as given with no check of what they point to.
     */
    private String logo;
    private String qrcode;
    /**
     * Save time; as a long it starts at 0 until set.
     */
    private long time;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
