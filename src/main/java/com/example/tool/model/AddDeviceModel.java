package com.example.tool.model;

/**
 * One entry of the add-device menu: the kind of camera (1 Wi-Fi, 2 4G, 3 wired), its icon and two
 * lines of text.
 */
public class AddDeviceModel {
    public int type;
    /**
     * Drawable resource id of the icon; the menu also tells entries apart by it.
     */
    public int imgSrc;
    public String name;
    public String tips;
}
