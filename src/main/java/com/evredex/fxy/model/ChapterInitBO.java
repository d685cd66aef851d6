package com.evredex.fxy.model;

import com.evredex.fxy.views.subject.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for three lists: two of Bean and one of AllChapterBO. None of the lists is
 * initialised, so every getter returns null until its setter runs.
 */
public class ChapterInitBO  implements Serializable {

    List<Bean> chapter_list_zsd;

    public List<Bean> getChapter_list_zsd() {
        return chapter_list_zsd;
    }

    public void setChapter_list_zsd(List<Bean> chapter_list_zsd) {
        this.chapter_list_zsd = chapter_list_zsd;
    }

    /**
     * Serializing this object also writes each list's elements, so they must be serializable as
     * well or writing fails.
     */
    List<AllChapterBO> all_chapter;
    List<Bean> chapter_list;

    public List<AllChapterBO> getAll_chapter() {
        return all_chapter;
    }

    public void setAll_chapter(List<AllChapterBO> all_chapter) {
        this.all_chapter = all_chapter;
    }

    public List<Bean> getChapter_list() {
        return chapter_list;
    }

    public void setChapter_list(List<Bean> chapter_list) {
        this.chapter_list = chapter_list;
    }
}
