/*
 * Models a comment thread: each CommentBO can hold replies in child_comment, and those replies are
 * CommentBO too, so the replies can nest to any depth. The class only stores these values and
 * never checks the links between comments.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a material group; child_comment holds its replies.
 */
public class CommentBO {

    private String id;
    /**
     * pid is stored exactly as given. The class does not match it against any other comment's id.
     */
    private String pid;
    private String member_id;
    /**
     * screen_name, profile_image_url and is_daren are plain text. is_daren is a String rather than
     * a boolean, so any test on it compares text.
     */
    private String screen_name;
    private String profile_image_url;
    private String is_daren;
    private String reply_member_name;
    private String content;
    /**
     * create_time is kept as text, so ordering comments by it depends on its format; no date type
     * is involved here.
     */
    private String create_time;
    /**
     * Starts empty, so a comment with no replies still has a list to iterate. setChild_comment
     * replaces the list and can set it to null.
     */
    private List<CommentBO> child_comment = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getReply_member_name() {
        return reply_member_name;
    }

    public void setReply_member_name(String reply_member_name) {
        this.reply_member_name = reply_member_name;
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

    public List<CommentBO> getChild_comment() {
        return child_comment;
    }

    public void setChild_comment(List<CommentBO> child_comment) {
        this.child_comment = child_comment;
    }
}
