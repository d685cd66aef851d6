/*
 * Holds one set of settings values as mutable fields, each with a getter and a setter. Nothing is
 * computed, validated or copied, so each getter returns exactly what its matching setter last
 * stored. The code that fills an instance and the code that reads it share that instance directly,
 * and the only ordering need is to set a value before reading it.
 */
package com.evredex.fxy.model;

public class SetingBO {
    /**
     * This is a primitive int, so an instance whose value was never set reports 0 rather than an
     * absent value; this class does not fix its unit.
     */
    int max_file_size;
    /**
     * These package-private String fields stay null until their setters run.
     */
    String mall_url,notice_url,server_img1,server_img2,zs_phone,zs_img,file_notice,user_privacy,user_agreement;

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public String getMall_url() {
        return mall_url;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public String getServer_img1() {
        return server_img1;
    }

    public void setServer_img1(String server_img1) {
        this.server_img1 = server_img1;
    }

    public String getServer_img2() {
        return server_img2;
    }

    public void setServer_img2(String server_img2) {
        this.server_img2 = server_img2;
    }

    public String getZs_phone() {
        return zs_phone;
    }

    public void setZs_phone(String zs_phone) {
        this.zs_phone = zs_phone;
    }

    public String getZs_img() {
        return zs_img;
    }

    public void setZs_img(String zs_img) {
        this.zs_img = zs_img;
    }

    public String getFile_notice() {
        return file_notice;
    }

    public void setFile_notice(String file_notice) {
        this.file_notice = file_notice;
    }

    public int getMax_file_size() {
        return max_file_size;
    }

    public void setMax_file_size(int max_file_size) {
        this.max_file_size = max_file_size;
    }

    public String getUser_privacy() {
        return user_privacy;
    }

    public void setUser_privacy(String user_privacy) {
        this.user_privacy = user_privacy;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
