/*
 * Holds one post as a mix of strings, lists and a few numbers, so a screen can render it and pass
 * it between screens as a Serializable value. Counters and yes/no states are all strings, so any
 * arithmetic or toggling happens in callers, which must parse or compare text. The three lists
 * start empty, so reading them before data arrives yields empty lists rather than null. Writing an
 * instance out serializes every Material and CommentBO in its lists too.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A material post: its author, text, pictures, counters, the viewer's like/collect/follow state ("1" = yes) and comments.
 */
public class MaterialGroup implements Serializable {

    private String id;
    private String member_id;
    private String screen_name;
    private String profile_image_url;
    private String is_daren;
    private String remark;
    private String content;
    private String tag_name;
    /**
     * Kept as a string; nothing here parses or formats it.
     */
    private String create_time;
    private String status;
    /**
     * getMaterial returns this same list, so callers that add or remove pictures change the post
     * directly; setMaterial stores the given reference, null included.
     */
    private List<Material> material = new ArrayList<>();
    /**
     * Same sharing rule as material: the getter exposes the live list and the setter replaces it
     * without copying.
     */
    private List<CommentBO> child_comment = new ArrayList<>();
    /**
     * The counters are strings such as "12"; adding one takes Integer.parseInt("12") + 1 = 13 and
     * then String.valueOf, and parseInt throws NumberFormatException on non-numeric text.
     */
    private String collection_f;
    private String comment_count;
    private String dz_f;
    private String print_num_f;
    private String read_count_f;
    /**
     * Each of these three holds a string code, not a boolean, so the class does not interpret null
     * or any other text it is given.
     */
    private String is_collect;
    private String is_concern;
    private String is_dz;
    /**
     * mc_id is an int defaulting to 0, while ids is a String; both are stored as given.
     */
    private int mc_id;
    private String ids;
    /**
     * A second list of Material separate from material; the two are never merged or synced here.
     */
    private List<Material> list_data = new ArrayList<>();
    /**
     * Defaults to false and, not being transient, travels with the object when serialized.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Material> getMaterial() {
        return material;
    }

    public void setMaterial(List<Material> material) {
        this.material = material;
    }

    public List<CommentBO> getChild_comment() {
        return child_comment;
    }

    public void setChild_comment(List<CommentBO> child_comment) {
        this.child_comment = child_comment;
    }

    public String getCollection_f() {
        return collection_f;
    }

    public void setCollection_f(String collection_f) {
        this.collection_f = collection_f;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getDz_f() {
        return dz_f;
    }

    public void setDz_f(String dz_f) {
        this.dz_f = dz_f;
    }

    public String getPrint_num_f() {
        return print_num_f;
    }

    public void setPrint_num_f(String print_num_f) {
        this.print_num_f = print_num_f;
    }

    public String getRead_count_f() {
        return read_count_f;
    }

    public void setRead_count_f(String read_count_f) {
        this.read_count_f = read_count_f;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getIs_dz() {
        return is_dz;
    }

    public void setIs_dz(String is_dz) {
        this.is_dz = is_dz;
    }

    public int getMc_id() {
        return mc_id;
    }

    public void setMc_id(int mc_id) {
        this.mc_id = mc_id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public List<Material> getList_data() {
        return list_data;
    }

    public void setList_data(List<Material> list_data) {
        this.list_data = list_data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
