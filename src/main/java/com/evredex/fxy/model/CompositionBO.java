/*
 * Holds one composition, or one piece of composition material, as text fields plus a select flag.
 * grade and type are String codes, each kept next to a separate display name in grade_name and
 * type_name.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A composition (essay) or composition material.
 */
public class CompositionBO implements Serializable {

    private String id;
    private String title;
    /**
     * content and comment are two separate texts, stored without any checking or trimming.
     */
    private String content;
    private String comment;
    /**
     * Each code and its name are set independently, so nothing keeps grade matched with grade_name
     * or type matched with type_name.
     */
    private String grade;
    private String grade_name;
    private String type;
    private String type_name;
    /**
     * word_count and print_count are text. Use them as numbers only after parsing, and expect null
     * when they are unset.
     */
    private String word_count;
    private String print_count;
    /**
     * select is not transient, so a copy made through Java serialization keeps the marked state.
     */
    private boolean select;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getPrint_count() {
        return print_count;
    }

    public void setPrint_count(String print_count) {
        this.print_count = print_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
