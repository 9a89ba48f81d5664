// Stand-in for the ByteDance ad SDK: the model of one ad.
package com.bytedance.sdk.openadsdk.core.model;

public class AdModel {
}
