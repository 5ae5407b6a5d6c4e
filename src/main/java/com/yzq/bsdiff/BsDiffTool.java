/*
 * Exposes a native patch routine over old, new and patch file paths through one shared instance.
 */
package com.yzq.bsdiff;

public final class BsDiffTool {
    public static final BsDiffTool INSTANCE = new BsDiffTool();

    public final native int patch(String oldFilePath, String newFilePath, String patchFilePath);

    static {
        try {
            System.loadLibrary("xeon_bsdiff");
        } catch (Throwable th) {
        }
    }

    private BsDiffTool() {
    }
}
