package com.evredex.fxy.model;

/**
 * A chat message; type "1" is shown on the left (row type 1), any other on the right (row type 2). create_time is in seconds.
 */
public class FriendChatBean implements com.chad.library.adapter.base.entity.MultiItemEntity {

    private String type;
    private String content;
    private String profile_image_url;
    private long create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public int getItemType() {
        return "1".equals(type) ? 1 : 2;
    }
}
