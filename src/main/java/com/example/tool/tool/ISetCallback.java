/*
 * Callback reporting whether an operation succeeded or failed, without any result data.
 */
package com.example.tool.tool;

public interface ISetCallback {
    public void onSucceed();
    public void onFailed();
}
