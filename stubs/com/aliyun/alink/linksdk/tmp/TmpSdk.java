// Stand-in for the TMP (thing model) SDK: its ability switches, kept in memory.
package com.aliyun.alink.linksdk.tmp;

import java.util.HashMap;
import java.util.Map;

public class TmpSdk {

    private static final Map<String, String> ABILITY_CONFIG = new HashMap<>();

    public static synchronized void setTmpAbilityConfigMap(String key, String value) {
        ABILITY_CONFIG.put(key, value);
    }
}
