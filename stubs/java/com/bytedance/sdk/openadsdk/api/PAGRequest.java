// Stand-in for Pangle's PAGRequest (the SDK can't be had here): only the extra info that callers set.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public class PAGRequest {

    private Map<String, Object> extraInfo;

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
