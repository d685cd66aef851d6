package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the subject chapter tree: its id, its parent's id (pId), its name, its parent and
 * children, and whether it is expanded. Collapsing a node collapses all nodes under it.
 */
public class SubjectNodeBO {

    private String id;
    private String pId;
    private String name;
    private boolean isExpand = false;
    private SubjectNodeBO parent;
    private List<SubjectNodeBO> children = new ArrayList<>();

    public SubjectNodeBO() {
    }

    public SubjectNodeBO(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubjectNodeBO getParent() {
        return parent;
    }

    public void setParent(SubjectNodeBO parent) {
        this.parent = parent;
    }

    public List<SubjectNodeBO> getChildren() {
        return children;
    }

    public void setChildren(List<SubjectNodeBO> children) {
        this.children = children;
    }

    /** A root node has no parent. */
    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /** Depth in the tree: 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** A node is shown when its parent is expanded; a root always is. */
    public boolean isParentExpand() {
        return parent == null || parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (SubjectNodeBO node : children) {
                node.setExpand(false);
            }
        }
    }
}
