package com.evredex.fxy.eventbus;

/**
 * General EventBus message: an id (see EventConstant) plus optional data. The four-argument form
 * also carries a list position and the id of the class (data_id) the position belongs to.
 */
public class EventBusEntity {
    private String id;
    private int position;
    private String data_id;
    private Object data;

    public EventBusEntity(String id) {
        this.id = id;
    }

    public EventBusEntity(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public EventBusEntity(String id, int position, Object data) {
        this.id = id;
        this.position = position;
        this.data = data;
    }

    public EventBusEntity(String id, int position, String data_id, Object data) {
        this.id = id;
        this.position = position;
        this.data_id = data_id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getData_id() {
        return data_id;
    }

    public Object getData() {
        return data;
    }
}
