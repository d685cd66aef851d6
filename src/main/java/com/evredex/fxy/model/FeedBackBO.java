/*
 * Bundles one sent feedback's text fields with its attached images; the class only stores values,
 * and since it is Serializable, writing an instance out also serializes the images list and each
 * ImageBO in it.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A feedback the user sent.
 */
public class FeedBackBO implements Serializable {

    /**
     * Field names keep their snake_case spelling, so anything that maps data onto these fields by
     * name depends on them exactly.
     */
    private String type_name;
    private String content;
    private String create_time;
    private String machine;
    private String model_name;
    private String sys_version;
    /**
     * Starts as an empty list rather than null; getImages returns this same list, so adding to the
     * result changes this feedback, while setImages replaces it with the given reference, null
     * included.
     */
    private List<ImageBO> images = new ArrayList<>();

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getSys_version() {
        return sys_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public List<ImageBO> getImages() {
        return images;
    }

    public void setImages(List<ImageBO> images) {
        this.images = images;
    }
}
