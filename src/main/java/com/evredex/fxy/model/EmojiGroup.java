/*
 * One tab of emojis: a name, its Emoji list and a select flag, with no logic.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An emoji group (tab) and its emojis.
 */
public class EmojiGroup {

    private String name;
    /**
     * Starts empty, so a group with no emojis still yields a list. setList replaces the list and
     * can set it to null.
     */
    private List<Emoji> list = new ArrayList<>();
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Emoji> getList() {
        return list;
    }

    public void setList(List<Emoji> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
