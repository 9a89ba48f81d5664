/*
 * Callback that reports an operation's outcome as a single boolean.
 */
package com.example.tool.tool;

public interface MyCallback {
    public void onComplete(boolean result);
}
