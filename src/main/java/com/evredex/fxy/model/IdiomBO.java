/*
 * Holds one idiom record as plain text fields plus a select flag, with a getter and setter for
 * each and no logic between them. Every value, counts and timestamps included, is kept as a
 * String, so any parsing or formatting falls to the caller. The class is Serializable, so
 * instances can travel whole through Java serialization, and the boolean select is written along
 * with the text fields.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public  class IdiomBO implements Serializable {
     /**
      * word_count is text, not a number, so compare or sort it only after parsing.
      */
     String word_count;
     String explain;
     String pinyin;
     String example;
     String create_time;
     String id;
     String level;
     String resemble;
     String feeling;
     String title;

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Returns the sourse field declared further down; where a field sits in the class has no
     * effect on access.
     */
    public String getSourse() {
        return sourse;
    }

    public void setSourse(String sourse) {
        this.sourse = sourse;
    }

    String sourse;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public String getResemble() {
        return resemble;
    }

    public void setResemble(String resemble) {
        this.resemble = resemble;
    }

    public String getAntonymy() {
        return antonymy;
    }

    public void setAntonymy(String antonymy) {
        this.antonymy = antonymy;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    String antonymy;

    /**
     * select defaults to false and no other field affects it; only setSelect changes it.
     */
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
