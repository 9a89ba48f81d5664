/*
 * Holds an int array with one slot per EventType constant, all zero.
 */
package com.aliyun.iot.fragment;

import com.example.tool.event.EventType;

class MyFragment$7 {
    static final int[] $SwitchMap$com$example$tool$event$EventType = new int[EventType.values().length];
}
