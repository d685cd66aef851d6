/*
 * Holds one entry of the document list shown by DocListAdapter: either the add-page tile, when
 * isAdd is true, or a scanned page backed by a DocumentBo whose cropped image the adapter loads.
 */
package com.evredex.fxy.viewA4.docscan.doclist;

import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;

// 相当于DocItemAdapter里data数据源中的每一个数据
public class DocItemVo {
    private boolean isAdd; // 是否是增加按钮
    private DocumentBo docItem; // 文档项数据

    public DocItemVo(boolean isAdd, DocumentBo docItem) {
        this.isAdd = isAdd;
        this.docItem = docItem;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public DocumentBo getDocItem() {
        return docItem;
    }

    public void setDocItem(DocumentBo docItem) {
        this.docItem = docItem;
    }
}
