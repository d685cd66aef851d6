/*
 * Turns a flat list of annotated objects into a collapsible tree shown in a ListView. The
 * constructor reads each item's id, parent id and name by reflection, links nodes by parent id,
 * and flattens the tree once, in pre-order, into mAllNodes. mNodes is only ever reassigned to
 * visible(mAllNodes). A row tap flips one node's expand flag and rebuilds mNodes, and getCount,
 * getItem and getView all index into it.
 */
package com.evredex.fxy.views.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evredex.fxy.model.SubjectNodeBO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A ListView adapter showing a tree. The tree is built from a flat list of any type whose fields are
 * marked @TreeNodeId, @TreeNodePid and @TreeNodeName: a node whose pid is no other node's id is a
 * root. Nodes above defaultExpandLevel start expanded; tapping a node with children opens or closes
 * it. Only the nodes whose ancestors are all open are listed; subclasses draw a row per node.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    /** All nodes, each parent followed by its subtree. */
    private final List<SubjectNodeBO> mAllNodes;
    /** The nodes listed now. */
    private List<SubjectNodeBO> mNodes;

    /**
     * The tree is built once here, so items added to or changed in datas later are never seen;
     * reflection failures surface as the declared exceptions.
     */
    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mInflater = LayoutInflater.from(context);
        mAllNodes = buildTree(datas, defaultExpandLevel);
        mNodes = visible(mAllNodes);
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mNodes, the same list getView draws, so the tapped row maps to
                // its node; taps on leaves change nothing.
                SubjectNodeBO node = mNodes.get(position);
                if (!node.isLeaf()) {
                    // Closing a node leaves its descendants' own flags alone, so reopening it
                    // shows them open or closed as they were left.
                    node.setExpand(!node.isExpand());
                    mNodes = visible(mAllNodes);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only fields declared on the item's own runtime class are read, not inherited ones. Id and
     * pid pass through String.valueOf, so a null value becomes the string "null". The name field
     * must hold a String or the cast throws. An item with a duplicate id replaces the earlier node
     * but keeps that node's place in the LinkedHashMap.
     */
    private static <T> List<SubjectNodeBO> buildTree(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        Map<String, SubjectNodeBO> byId = new LinkedHashMap<>();
        for (T data : datas) {
            String id = null;
            String pId = null;
            String name = null;
            for (Field field : data.getClass().getDeclaredFields()) {
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    id = String.valueOf(field.get(data));
                } else if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    pId = String.valueOf(field.get(data));
                } else if (field.getAnnotation(TreeNodeName.class) != null) {
                    field.setAccessible(true);
                    name = (String) field.get(data);
                }
            }
            byId.put(id, new SubjectNodeBO(id, pId, name));
        }
        List<SubjectNodeBO> roots = new ArrayList<>();
        for (SubjectNodeBO node : byId.values()) {
            SubjectNodeBO parent = byId.get(node.getpId());
            // A node whose pid equals its own id becomes a root rather than its own child; nodes
            // whose parent chain loops without reaching a root are never added to the output.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        List<SubjectNodeBO> ordered = new ArrayList<>();
        for (SubjectNodeBO root : roots) {
            addSubtree(root, ordered, defaultExpandLevel);
        }
        return ordered;
    }

    /**
     * Pre-order keeps each parent ahead of its subtree, which visible relies on because it filters
     * without reordering. E.g. defaultExpandLevel 2 opens nodes at levels 0 and 1 and leaves
     * deeper ones as they are.
     */
    private static void addSubtree(SubjectNodeBO node, List<SubjectNodeBO> out, int defaultExpandLevel) {
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        out.add(node);
        for (SubjectNodeBO child : node.getChildren()) {
            addSubtree(child, out, defaultExpandLevel);
        }
    }

    private static List<SubjectNodeBO> visible(List<SubjectNodeBO> all) {
        List<SubjectNodeBO> shown = new ArrayList<>();
        for (SubjectNodeBO node : all) {
            if (isShown(node)) {
                shown.add(node);
            }
        }
        return shown;
    }

    private static boolean isShown(SubjectNodeBO node) {
        // Recursion climbs the parent chain: a node is listed if it is a root, or if
        // isParentExpand() holds and its parent is listed in turn.
        return node.isRoot() || (node.isParentExpand() && isShown(node.getParent()));
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever a node opens or closes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectNodeBO node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Each level is indented a little more than its parent.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    /**
     * Must return a non-null view, because getView sets padding on it.
     */
    public abstract View getConvertView(SubjectNodeBO node, int position, View convertView, ViewGroup parent);
}
