package com.yzq.bsdiff;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class BsDiffTool {
    public static final BsDiffTool INSTANCE = new BsDiffTool();

    public final native int patch(String oldFilePath, String newFilePath, String patchFilePath);

    static {
        // A failed library load is caught and dropped, so class initialization never throws; a
        // later patch() call then fails with UnsatisfiedLinkError.
        try {
            Result.Companion companion = Result.Companion;
            System.loadLibrary("xeon_bsdiff");
            Object success = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Object failure = ResultKt.createFailure(th);
        }
    }

    private BsDiffTool() {
    }
}
