/*
 * Plain serializable record of one scanned document: an Integer id, paths to the raw and cropped
 * images, the crop points and the creation time, each stored as given with a plain getter and
 * setter.
 */
package com.evredex.fxy.viewA4.docscan.dto;

import java.io.Serializable;

public class DocumentBo implements Serializable {

    /**
     * Boxed Integer, so it may be null; callers that unbox it must check first.
     */
    private Integer mid;

    private String rawImagePath;

    /**
     * DocListAdapter loads this path as a local File for the page thumbnail.
     */
    private String cropImagePath;

    /**
     * Kept as a single String; its format is set by whatever code writes it.
     */
    private String cropPoints;

    private String createTime;

    public DocumentBo(Integer mid, String rawImagePath, String cropImagePath, String cropPoints, String createTime) {
        this.mid = mid;
        this.rawImagePath = rawImagePath;
        this.cropImagePath = cropImagePath;
        this.cropPoints = cropPoints;
        this.createTime = createTime;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getRawImagePath() {
        return rawImagePath;
    }

    public void setRawImagePath(String rawImagePath) {
        this.rawImagePath = rawImagePath;
    }

    public String getCropImagePath() {
        return cropImagePath;
    }

    public void setCropImagePath(String cropImagePath) {
        this.cropImagePath = cropImagePath;
    }

    public String getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(String cropPoints) {
        this.cropPoints = cropPoints;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
