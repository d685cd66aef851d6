/*
 * Wraps one list of MaterialClass entries under official; the list has no initializer and is null
 * until setOfficial is called.
 */
package com.evredex.fxy.model;

import java.util.List;

public class MaterialClasses {
    private List<MaterialClass> official;

    public List<MaterialClass> getOfficial() {
        return official;
    }

    public void setOfficial(List<MaterialClass> official) {
        this.official = official;
    }
}
