package com.example.tool.model;

/**
 * One banner page: a remote image (imgUrl) or, when that is empty, a local drawable (imgID); how
 * it is scaled (1 shows the whole image, anything else crops to fill); the corner radius in pixels
 * (0 for square corners) and the page a tap opens (link, none when empty).
 */
public class BarImageModel {
    public String imgUrl;
    public int imgID;
    public int dispType;
    public int radius;
    public String link;
}
