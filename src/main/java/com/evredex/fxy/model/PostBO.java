/*
 * Tracks one image post: an id, img_url, post_ur and the three booleans post, post_sucess and
 * select, each with a plain getter and setter.
 */
package com.evredex.fxy.model;

public  class PostBO {
     String id;

     /**
      * All three flags default to false and nothing here ties them together, so post_sucess can be
      * true while post is false unless callers keep them in step.
      */
     boolean post;
     boolean post_sucess;
    String post_ur;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    String img_url;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    boolean select;


    public String getPost_ur() {
        return post_ur;
    }

    public void setPost_ur(String post_ur) {
        this.post_ur = post_ur;
    }
}
