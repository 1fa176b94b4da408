package com.dalvivex.rec.root;

import android.text.TextUtils;

import eu.chainfire.libsuperuser.Shell;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;

public final class ProcessUtils {

    /**
     * Takes the digits in the second whitespace-separated column. For example, "root 1234 1 ..."
     * yields "1234".
     */
    private static final Pattern PID_PATTERN = Pattern.compile("^\\S+\\s+([0-9]+).*$");

    /**
     * Get the process id(s) for one or more running root processes.
     *
     * @param searchKey A search string to use when matching processes to return pids for
     * @return Process ids that were matched, separated by spaces, or empty string if no
     *         pids found
     */
    public static String findProcessIds(String searchKey) {
        String psOutput, pids = "";
        List<String> output = Shell.SU.run("ps");

        if (output == null) { // Will return null on any error, including if we can't get root
            Timber.e("Error running ps command, or root not available.");
        } else {
            for (String line : output) {
                // Both checks are plain substring matches anywhere in the line, not matches on
                // particular columns.
                if (line.contains("root") && line.contains(searchKey)) {
                    Matcher matcher = PID_PATTERN.matcher(line);
                    if (matcher.find()) {
                        psOutput = matcher.group(1);
                        // Each pid gets a leading space, and the trim below removes the first one.
                        // For example, pids 12 and 34 give "12 34".
                        pids += " " + psOutput;
                        Timber.d("Found pid: %s", psOutput);
                    } else {
                        Timber.w("Unable to match/find process id in ps command output");
                    }
                }
            }
        }

        // Gives an empty string when root is unavailable or nothing matched.
        pids = pids.trim();
        return pids;
    }

    /**
     * Attempts to kill one or more running processes as root.
     * @param pids Process ids to kill, separated by spaces.
     */
    public static boolean killProcesses(String pids) {
        boolean returnCode = false;

        if (TextUtils.isEmpty(pids)) { // Null or empty string means we found no matching pids
            Timber.i("No processes to kill");
        } else if (!pids.matches("[0-9 ]+")) { // Only process ids may reach the root shell
            Timber.i("Refusing to kill: invalid process ids");
        } else {
            // Sends SIGINT, which the target processes can handle or ignore, rather than a forced
            // kill.
            List<String> output = Shell.SU.run("kill -INT " + pids);
            if (output == null) {
                Timber.e("Error running kill command, or root not available.");
            } else { // Any non-null output is taken as success
                Timber.d("%s", Arrays.toString(output.toArray()));
                returnCode = true;
            }
        }

        return returnCode;
    }

}
