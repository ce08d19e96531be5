/*
 * Holds a list of Emoj objects; the field stays null until setEmojList is called.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.emoj.Emoj;

import java.util.List;

public class HomeLocalEmojBean {

    private List<Emoj> emojList;

    public List<Emoj> getEmojList() {
        return emojList;
    }

    public void setEmojList(List<Emoj> emojList) {
        this.emojList = emojList;
    }
}
