/*
 * Declares storage access for DocumentBo records: list all, load by an id array, insert several,
 * delete one.
 */
package com.evredex.fxy.viewA4.docscan.dto;

import java.util.List;

public interface DocumentDao {
    List<DocumentBo> getAll();

    List<DocumentBo> loadAllByIds(int[] docIds);

    void insertAll(DocumentBo... documents);

    void delete(DocumentBo document);
}
