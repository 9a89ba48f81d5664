// Stand-in for the ByteDance ad SDK: the base of the built-in UGeno ad layout templates.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public abstract class BaseUGenoTemplates {

    protected abstract String resolveTemplate(AdModel dynamicAdxInfo, int interactionType, int imageMode);
}
