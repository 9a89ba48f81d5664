/*
 * Callback with separate hooks for success data, errors and messages.
 */
package com.example.tool.base;

public interface HttpResultInterface {

    void onSuccess(Object data);

    void onError();

    void onMSG(Object msg);

}
