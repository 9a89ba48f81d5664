package com.example.tool.event;

/**
 * Kinds of MyEvent posted on the EventBus.
 */
public enum EventType {
    /**
     * Close the screen (object: whether the user is still signed in).
     */
    FINISH,
    /**
     * Reload the device list (object: null or true).
     */
    INIT_DATA,
    /**
     * Search the local network for wired cameras.
     */
    SCAN_DEVICE,
    /**
     * A live stream became ready; restarts the inactivity timer that cuts the stream off.
     */
    CUTOFF,
    /**
     * The screen turned to landscape or back.
     */
    HORIZONTAL,
    /**
     * Allow (true) or block (false) page swiping and pull-to-refresh.
     */
    SCROLL,
    /**
     * A snapshot or recording was saved; refresh the album.
     */
    REFRESH_PHOTO,
    /**
     * Refresh the preview of the device at the given position.
     */
    REFRESH_PREVIEW,
    /**
     * A device was renamed (object: the DeviceModel with its new name).
     */
    SET_DEVICE_NAME,
    /**
     * The selected tabs changed (object: FragmentSelectModel).
     */
    FRAGMENT,
    /**
     * Playback position to resume from, in milliseconds (object: long).
     */
    PLAYBACK_SYNC,
    /**
     * Show the live tab.
     */
    SHOW_LIVE,
    /**
     * The device list order changed.
     */
    LIST_SORT,
    /**
     * Switch to playback (object: the text for the tab label).
     */
    SWITCH_PLAYBACK
}
