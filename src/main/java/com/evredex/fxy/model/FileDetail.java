package com.evredex.fxy.model;

/**
 * A local file found on the device: its name and path.
 */
public class FileDetail {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileDetail(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
