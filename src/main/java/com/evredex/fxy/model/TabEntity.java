/*
 * Adapts a bottom tab to the tab layout library's CustomTabEntity. The constructor fixes a title
 * and two icon ids, and the three overrides return them unchanged.
 */
package com.evredex.fxy.model;

/**
 * A bottom tab: title and selected/unselected icon ids.
 */
public class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {


    /**
     * There are no setters, so a tab never changes after it is constructed.
     */
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
