/*
 * Holds a flat set of score, count and flag values, every one a String, with a plain getter and
 * setter per field and no logic or checks between them. Nothing here totals or compares the
 * figures: total_qd_score and total_target_score are stored as given, not computed from the parts,
 * so keeping them consistent is the caller's job. Any arithmetic needs each value parsed first,
 * and a field never set is null rather than zero.
 */
package com.evredex.fxy.model;

public  class ScoreInitBO {
     /**
      * get_score and now_score are independent fields; nothing here adds one into the other, so an
      * update that changes both must set both.
      */
     String get_score;
     String now_score;
     String url;
     String sign_count;
     /**
      * The seven day values are separate fields rather than an array, so code that walks them must
      * call getDay1 through getDay7 in turn, and an eighth day would need a new field and
      * accessors.
      */
     String  day1;
     String  day2;
     String  day3;
     String  day4;
     String  day5;
     String  day6;
     String  day7;
     String total_qd_score;
     String material_score;
     String share_note_score;
     String share_pt_score;
     String share_material_score;
     /**
      * Three stems appear as a score, a target count and a plain count, such as material_dz_score,
      * target_dz_count and material_dz_count; the plain counts are declared at the end of the
      * class, after the accessors.
      */
     String material_dz_score;
     /**
      * Comparing a target count with its plain count needs both parsed first; compared as Strings,
      * "9".compareTo("10") is positive, so a progress of 9 against a target of 10 would look like
      * it had passed.
      */
     String target_dz_count;
     String material_comment_score;
     String target_comment_count;
     String print_score;
     String target_print_count;
     String total_target_score;
     /**
      * is_pub and is_sign are Strings, not booleans, so a check must compare their text and handle
      * null when unset.
      */
     String is_pub;
     String is_sign;
     /**
      * These share counts line up by stem with the share score fields above: share_note, share_pt
      * and share_material.
      */
     String share_note_count;
     String share_pt_count;
     String share_material_count;

    /**
     * url is an ordinary String with no format check, so an empty or malformed value passes
     * through getUrl unchanged.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGet_score() {
        return get_score;
    }

    public void setGet_score(String get_score) {
        this.get_score = get_score;
    }

    public String getNow_score() {
        return now_score;
    }

    public void setNow_score(String now_score) {
        this.now_score = now_score;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }

    public String getDay1() {
        return day1;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public String getDay2() {
        return day2;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public String getDay3() {
        return day3;
    }

    public void setDay3(String day3) {
        this.day3 = day3;
    }

    public String getDay4() {
        return day4;
    }

    public void setDay4(String day4) {
        this.day4 = day4;
    }

    public String getDay5() {
        return day5;
    }

    public void setDay5(String day5) {
        this.day5 = day5;
    }

    public String getDay6() {
        return day6;
    }

    public void setDay6(String day6) {
        this.day6 = day6;
    }

    public String getDay7() {
        return day7;
    }

    public void setDay7(String day7) {
        this.day7 = day7;
    }

    public String getTotal_qd_score() {
        return total_qd_score;
    }

    public void setTotal_qd_score(String total_qd_score) {
        this.total_qd_score = total_qd_score;
    }

    public String getMaterial_score() {
        return material_score;
    }

    public void setMaterial_score(String material_score) {
        this.material_score = material_score;
    }

    public String getShare_note_score() {
        return share_note_score;
    }

    public void setShare_note_score(String share_note_score) {
        this.share_note_score = share_note_score;
    }

    public String getShare_pt_score() {
        return share_pt_score;
    }

    public void setShare_pt_score(String share_pt_score) {
        this.share_pt_score = share_pt_score;
    }

    public String getShare_material_score() {
        return share_material_score;
    }

    public void setShare_material_score(String share_material_score) {
        this.share_material_score = share_material_score;
    }

    public String getMaterial_dz_score() {
        return material_dz_score;
    }

    public void setMaterial_dz_score(String material_dz_score) {
        this.material_dz_score = material_dz_score;
    }

    public String getTarget_dz_count() {
        return target_dz_count;
    }

    public void setTarget_dz_count(String target_dz_count) {
        this.target_dz_count = target_dz_count;
    }

    public String getMaterial_comment_score() {
        return material_comment_score;
    }

    public void setMaterial_comment_score(String material_comment_score) {
        this.material_comment_score = material_comment_score;
    }

    public String getTarget_comment_count() {
        return target_comment_count;
    }

    public void setTarget_comment_count(String target_comment_count) {
        this.target_comment_count = target_comment_count;
    }

    public String getPrint_score() {
        return print_score;
    }

    public void setPrint_score(String print_score) {
        this.print_score = print_score;
    }

    public String getTarget_print_count() {
        return target_print_count;
    }

    public void setTarget_print_count(String target_print_count) {
        this.target_print_count = target_print_count;
    }

    public String getTotal_target_score() {
        return total_target_score;
    }

    public void setTotal_target_score(String total_target_score) {
        this.total_target_score = total_target_score;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getIs_pub() {
        return is_pub;
    }

    public void setIs_pub(String is_pub) {
        this.is_pub = is_pub;
    }

    public String getShare_note_count() {
        return share_note_count;
    }

    public void setShare_note_count(String share_note_count) {
        this.share_note_count = share_note_count;
    }

    public String getShare_pt_count() {
        return share_pt_count;
    }

    public void setShare_pt_count(String share_pt_count) {
        this.share_pt_count = share_pt_count;
    }

    public String getShare_material_count() {
        return share_material_count;
    }

    public void setShare_material_count(String share_material_count) {
        this.share_material_count = share_material_count;
    }

    public String getMaterial_dz_count() {
        return material_dz_count;
    }

    public void setMaterial_dz_count(String material_dz_count) {
        this.material_dz_count = material_dz_count;
    }

    public String getMaterial_comment_count() {
        return material_comment_count;
    }

    public void setMaterial_comment_count(String material_comment_count) {
        this.material_comment_count = material_comment_count;
    }

    public String getPrint_count() {
        return print_count;
    }

    public void setPrint_count(String print_count) {
        this.print_count = print_count;
    }

     /**
      * Declared after the accessors that use them; field position does not affect behaviour, and
      * these default to null like every other field.
      */
     String material_dz_count;
     String material_comment_count;

     String print_count;

}
