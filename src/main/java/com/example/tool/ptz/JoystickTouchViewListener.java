package com.example.tool.ptz;

/**
 * Callbacks of the joystick (TouchView), all on the UI thread.
 */
public interface JoystickTouchViewListener {

    /**
     * The handle is outside the dead zone. x and y are the handle's offset from the centre divided
     * by the largest offset, each -1..1, with x positive to the right and y positive upwards, so
     * Math.atan2(y, x) is the direction in degrees counter-clockwise from the right.
     */
    void onTouch(float x, float y);

    /**
     * The handle went back into the dead zone around the centre while the finger is still down.
     */
    void onReset();

    void onActionDown();

    /**
     * The finger left the view (up or cancel). The handle stays where it was until resetView().
     */
    void onActionUp();
}
