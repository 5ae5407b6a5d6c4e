/*
 * Round-trips a patch: the external bsdiff command makes a patch between two text files,
 * BsDiffTool.patch applies it, and the output must equal the new file byte for byte.
 */
package com.yzq.bsdiff;

import static org.junit.Assert.*;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

public class BsDiffToolTest {

    @Test
    public void patchWritesNewFileAndFailsWithoutPatchFile() throws Exception {
        Path dir = Files.createTempDirectory("bsdiff");
        Path old = Files.writeString(dir.resolve("old"), "old line\n".repeat(500));
        // The new file keeps the first 300 lines of the old one and replaces its last 200 with 300
        // other lines, so the patch holds both copied and added data.
        Path updated = Files.writeString(dir.resolve("new"), "old line\n".repeat(300) + "new line\n".repeat(300));
        // Needs a bsdiff binary on the PATH. waitFor blocks until the patch is written.
        new ProcessBuilder("bsdiff", old + "", updated + "", dir + "/patch").start().waitFor();

        // 0 means success. A missing patch file must give a non-zero result rather than an
        // exception.
        assertEquals(0, BsDiffTool.INSTANCE.patch(old + "", dir + "/out", dir + "/patch"));
        assertArrayEquals(Files.readAllBytes(updated), Files.readAllBytes(dir.resolve("out")));
        assertNotEquals(0, BsDiffTool.INSTANCE.patch(old + "", dir + "/out", dir + "/missing"));
    }
}
