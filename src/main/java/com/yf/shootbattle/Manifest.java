/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.yf.shootbattle;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.yf.shootbattle.openadsdk.permission.TT_PANGOLIN";
    }
}
