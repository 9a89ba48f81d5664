package com.example.tool.model;

/**
 * One entry of the stored StreamChnMaxEzoom list (a channel's maximum electronic zoom).
 */
public class ZoomModel {
}
