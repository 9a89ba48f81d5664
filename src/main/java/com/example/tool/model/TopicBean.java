package com.example.tool.model;

/**
 * A tile of the grid dialog: icon resource, title and whether it shows as selected.
 */
public class TopicBean {
    public int icon;
    public String title;
    public boolean isSelect;

    public TopicBean(int icon, String title, boolean isSelect) {
        this.icon = icon;
        this.title = title;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
