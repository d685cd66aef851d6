package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * Serializable pair of two example strings, ch_example and en_example, with plain accessors. Both
 * read as null until set.
 */
public class EnglishExampleBO implements Serializable{

    String ch_example;
    String en_example;

    public String getCh_example() {
        return ch_example;
    }

    public void setCh_example(String ch_example) {
        this.ch_example = ch_example;
    }

    public String getEn_example() {
        return en_example;
    }

    public void setEn_example(String en_example) {
        this.en_example = en_example;
    }
}
