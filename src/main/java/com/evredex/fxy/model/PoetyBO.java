/*
 * Carries one poem as a Serializable bean: its id, title, author, text, translation and label as
 * strings, plus a selection flag. Each accessor reads or writes its field directly, with no checks
 * or copying.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A poem.
 */
public class PoetyBO implements Serializable {

    private String id;
    private String title;
    /**
     * Author of the poem, kept under the short name auth as it stands.
     */
    private String auth;
    private String content;
    private String translation;
    private String label;
    /**
     * Selection flag for list screens; it starts false and is not tied to any other field.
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

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
