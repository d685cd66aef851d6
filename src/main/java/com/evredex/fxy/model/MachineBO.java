/*
 * Stores one printer model's id, name and picture link together with three flags that a caller
 * sets while uploading and picking; no method changes a flag by itself.
 */
package com.evredex.fxy.model;

/**
 * A printer model to pick in the feedback form, with the upload state of its picture.
 */
public class MachineBO {

    private String id;
    private String name;
    private String img_url;
    /**
     * post_ur is a separate string from img_url; nothing copies one into the other.
     */
    private String post_ur;
    /**
     * post and post_sucess start false and are independent, so the class does not keep post_sucess
     * from being true while post is false.
     */
    private boolean post;
    private boolean post_sucess;
    private boolean select;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPost_ur() {
        return post_ur;
    }

    public void setPost_ur(String post_ur) {
        this.post_ur = post_ur;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isPost_sucess() {
        return post_sucess;
    }

    public void setPost_sucess(boolean post_sucess) {
        this.post_sucess = post_sucess;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
