package com.example.tool.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the local album. Item type 0 is a day header that holds that day's photos and videos;
 * item type 1 is one file (media type 1 photo, 2 video).
 */
public class FileBean implements MultiItemEntity {
    private int itemType;
    /**
     * Epoch milliseconds.
     */
    private long createTime;
    private String url;
    private int mediaType;
    private boolean selected;

    public List<FileBean> photos = new ArrayList<>();
    public List<FileBean> videos = new ArrayList<>();

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
