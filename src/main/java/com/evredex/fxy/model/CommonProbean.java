package com.evredex.fxy.model;

/**
 * One common question of set/common_pro: its title and its answer (HTML).
 */
public class CommonProbean {
    private String title;
    private String content;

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
}
