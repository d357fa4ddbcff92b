/*
 * One settings row: title and tips fill the row's two text lines, and listener.click runs when the
 * row is tapped.
 */
package com.quaralia.mobileoa.model;

/** 设置项 */
public class SetItem {

    public String title;
    public String tips;
    public SetItemClickListener listener;

    public SetItem(String title, String tips, SetItemClickListener listener) {
        this.title = title;
        this.tips = tips;
        this.listener = listener;
    }

    public interface SetItemClickListener {
        void click();
    }
}
