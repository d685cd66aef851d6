/*
 * Holds one emoji as five String fields with no logic. image, image_url, image_url_thumb and url
 * are separate fields, and none is derived from another.
 */
package com.evredex.fxy.model;

/**
 * An emoji picture of an emoji group.
 */
public class Emoji {

    private String id;
    private String image;
    private String image_url;
    /**
     * image_url_thumb is kept apart from image_url, so a caller reads whichever field it needs,
     * and either one may be null.
     */
    private String image_url_thumb;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_thumb() {
        return image_url_thumb;
    }

    public void setImage_url_thumb(String image_url_thumb) {
        this.image_url_thumb = image_url_thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
