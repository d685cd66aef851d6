/*
 * Holds one filter option for FilterListAdapter: a fixed type and title, a changeable preview
 * image path, and selected and processed flags that callers update.
 */
package com.evredex.fxy.viewA4.docscan.filterlist;

// 图片滤镜列表项
public class FilterItemVo {

    private final int type;  // 图片滤镜的类型
    /**
     * FilterListAdapter loads this as a local file path through new File, not as a URL.
     */
    private String imageUrl; // 图片路径
    private final String titleText; // 滤镜的名字
    /**
     * After a click, FilterListAdapter.selectOnly leaves exactly one item in the adapter's list
     * with this set.
     */
    private boolean selected; // 是否被选中
    private boolean processed; // 是否被处理过

    public FilterItemVo(int type, String imageUrl, String titleText, boolean selected, boolean processed) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.titleText = titleText;
        this.selected = selected;
        this.processed = processed;
    }

    /**
     * Same as the five-argument constructor, with processed set to false.
     */
    public FilterItemVo(int type, String imageUrl, String title, boolean selected) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.titleText = title;
        this.selected = selected;
        processed = false;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
