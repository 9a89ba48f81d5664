package com.example.tool.model;

/**
 * A row of a single-choice device list.
 */
public class SelectModel {
    public boolean isSelect;
}
