/* Stand-in for Pangle's TTAdConstant (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
