package com.example.tool.model;

/**
 * Which tabs are showing, posted with a FRAGMENT event: the main tab (0 home ... 3 my) and the
 * home page's tab (0 playback, 1 live, 2 list).
 */
public class FragmentSelectModel {
    public int MainFragment;
    public int HomeFragment;
}
