package com.evredex.fxy.model;

/**
 * Holds six strings that are all supplied together through the only constructor. Because no
 * no-argument constructor is declared, Java provides none, so new instances need all six values.
 */
public class BihuaBO {

    String name;
    String eg_name;

    /**
     * Arguments are positional in the order name, eg_name, img, img_eg, pinyin, pinyin_url, which
     * differs from the field declaration order. Swapping img and pinyin, for example, would
     * compile and silently store each in the other's field.
     */
    public BihuaBO(String name, String eg_name, String img, String img_eg, String pinyin, String pinyin_url) {
        this.name = name;
        this.eg_name = eg_name;
        this.img = img;
        this.img_eg = img_eg;
        this.pinyin = pinyin;
        this.pinyin_url = pinyin_url;
    }

    /**
     * These fields are declared after the constructor but are still the ones it assigns, since
     * declaration order does not matter for instance fields.
     */
    String pinyin;
    String img;
    String img_eg;
    String pinyin_url;

    public String getEg_name() {
        return eg_name;
    }

    public void setEg_name(String eg_name) {
        this.eg_name = eg_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_eg() {
        return img_eg;
    }

    public void setImg_eg(String img_eg) {
        this.img_eg = img_eg;
    }

    public String getPinyin_url() {
        return pinyin_url;
    }

    public void setPinyin_url(String pinyin_url) {
        this.pinyin_url = pinyin_url;
    }
}
