/*
 * Describes one uploaded document by id, names, two links, suffix, a display size and a time, plus
 * a selection flag; it has no logic, and Serializable lets a whole instance, select included, be
 * written out.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A document the user uploaded for printing.
 */
public class FileBO implements Serializable {

    private String id;
    private String file_name;
    private String file_url;
    private String pdf_url;
    private String suffix;
    /**
     * The size is kept only as a display string, so no arithmetic can be done on it here.
     */
    private String file_size_show;
    private String create_time;
    /**
     * Defaults to false; as it is not transient, a serialized copy keeps the selected state.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getFile_size_show() {
        return file_size_show;
    }

    public void setFile_size_show(String file_size_show) {
        this.file_size_show = file_size_show;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
