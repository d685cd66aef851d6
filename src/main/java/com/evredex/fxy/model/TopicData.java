package com.evredex.fxy.model;

/**
 * A filter choice (id and name) of the question search.
 */
public class TopicData {

    private String id;
    private String name;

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

    public TopicData() {
    }

    public TopicData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
