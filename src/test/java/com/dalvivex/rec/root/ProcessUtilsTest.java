package com.dalvivex.rec.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Value of the property before this test, restored by restoreBin because the tests below
     * overwrite it.
     */
    private final String bin = System.getProperty("stubs.bin");

    @After
    public void restoreBin() {
        // A property that was absent must be cleared, because System.setProperty rejects a null
        // value.
        if (bin == null) {
            System.clearProperty("stubs.bin");
        } else {
            System.setProperty("stubs.bin", bin);
        }
    }

    /** Pid parsing for the stop: only root lines with the key, pids joined by spaces. */
    @Test
    public void findsRootPidsOfTheKeyInDevicePsLines() throws Exception {
        File ps = tmp.newFile("ps");
        // The shell-owned screenrecord (pid 900) must be skipped, while both root lines ending in
        // the key, 812 and 1013, are kept.
        Files.write(ps.toPath(), ("#!/bin/sh\ncat <<'EOF'\n"
                + "USER     PID   PPID  VSIZE  RSS     WCHAN    PC         NAME\n"
                + "root      1     0     640    496   c00bd520 00019fb8 S /init\n"
                + "root      812   1     4516   1024  ffffffff 00000000 S /data/data/com.dalvivex.rec/app_bin/screenrecord\n"
                + "shell     900   1     4516   1024  ffffffff 00000000 S screenrecord\n"
                + "root      1013  812   4516   1024  ffffffff 00000000 S screenrecord\n"
                + "EOF\n").getBytes());
        ps.setExecutable(true);
        // Points the lookup at the temporary folder so this script runs in place of ps.
        System.setProperty("stubs.bin", tmp.getRoot().getPath());

        assertEquals("812 1013", ProcessUtils.findProcessIds("screenrecord"));
        // No matching line gives an empty string, not null.
        assertEquals("", ProcessUtils.findProcessIds("mediaserver"));
    }

    /** Only process ids reach the root shell: anything else is refused and nothing runs. */
    @Test
    public void refusesNonNumericIds() {
        File marker = new File(tmp.getRoot(), "ran");

        // The marker file would exist only if text after the separator had reached a shell.
        assertFalse(ProcessUtils.killProcesses("999999999; touch " + marker.getPath()));
        assertFalse(ProcessUtils.killProcesses(""));
        assertFalse(marker.exists());
    }
}
