/*
 * Describes one word entry: identifiers, the word and its translation, two sets of pronunciation
 * text and audio URLs, example sentences and a selection flag, all held as mutable fields with
 * plain accessors. The class is Serializable, so every field, including the select flag and the
 * example list, travels with a serialized copy. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding or changing fields changes it.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.List;

public class WordBO implements Serializable {
    /**
     * Null until setExample is called. getExample returns the stored list itself, so callers that
     * add to it modify this object.
     */
    List<EnglishExampleBO> example;

    /**
     * All thirteen String fields default to null, and is_collect is kept as text rather than a
     * boolean.
     */
    String id,ws_id,word_id,word,m_speakurl,y_speakurl,y_pronunciation,m_pronunciation,translate,translate_type,the_day,create_time,is_collect;
    /**
     * Defaults to false. The flag lives on the entry itself, so selecting a word changes it for
     * every holder of this same object.
     */
    boolean select;
    /**
     * These single example strings are kept alongside the example list, and nothing here keeps the
     * two in step.
     */
    String en_example;
    String ch_example;


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }



    public String getEn_example() {
        return en_example;
    }

    public void setEn_example(String en_example) {
        this.en_example = en_example;
    }

    public String getCh_example() {
        return ch_example;
    }

    public void setCh_example(String ch_example) {
        this.ch_example = ch_example;
    }

    public List<EnglishExampleBO> getExample() {
        return example;
    }

    public void setExample(List<EnglishExampleBO> example) {
        this.example = example;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getThe_day() {
        return the_day;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public String getY_pronunciation() {
        return y_pronunciation;
    }

    public void setY_pronunciation(String y_pronunciation) {
        this.y_pronunciation = y_pronunciation;
    }

    public String getM_pronunciation() {
        return m_pronunciation;
    }

    public void setM_pronunciation(String m_pronunciation) {
        this.m_pronunciation = m_pronunciation;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getY_speakurl() {
        return y_speakurl;
    }

    public void setY_speakurl(String y_speakurl) {
        this.y_speakurl = y_speakurl;
    }

    public String getM_speakurl() {
        return m_speakurl;
    }

    public void setM_speakurl(String m_speakurl) {
        this.m_speakurl = m_speakurl;
    }

    public String getTranslate_type() {
        return translate_type;
    }

    public void setTranslate_type(String translate_type) {
        this.translate_type = translate_type;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }
}
