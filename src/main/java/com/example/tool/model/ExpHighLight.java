package com.example.tool.model;

/**
 * The ExpHighLight property (highlight exposure): on/off and its level. The field names are the
 * device's keys, for both the stored JSON and the property sent.
 */
public class ExpHighLight {
    public int Enable;
    public int Level;
}
