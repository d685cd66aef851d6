/*
 * Holds the big chapters of one textbook version as subject Bean items. The list starts empty, so
 * a read before setting sees no chapters rather than null.
 */
package com.evredex.fxy.model;

import com.evredex.fxy.views.subject.Bean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A textbook version of ChapterInitBO.all_chapter and its big chapters.
 */
public class AllChapterBO implements Serializable {

    private List<Bean> big_chapter_list = new ArrayList<>();

    public List<Bean> getBig_chapter_list() {
        return big_chapter_list;
    }

    public void setBig_chapter_list(List<Bean> big_chapter_list) {
        this.big_chapter_list = big_chapter_list;
    }
}
