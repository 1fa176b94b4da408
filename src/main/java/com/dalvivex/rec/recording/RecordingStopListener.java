/*
 * Handles the end of the screenrecord command. It reads the command output for a frame count,
 * deletes an empty output file and then stops the recorder, which kills leftover processes and
 * closes the shell.
 */
package com.dalvivex.rec.recording;

import com.dalvivex.rec.data.bus.RecordStoppedEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import eu.chainfire.libsuperuser.Shell;
import timber.log.Timber;

class RecordingStopListener implements Shell.OnCommandResultListener {

    final ShellRecorder recorder;

    RecordingStopListener(ShellRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCommandResult(int id, int exitCode, List output ) {
        Timber.i(Arrays.toString(output.toArray()));

        for (String line : (List<String>) output) {
            if (line.contains("frames")) {
                // Takes the first run of digits on the line, so "120 frames" gives 120; every such
                // line with a count above zero posts its own event.
                Matcher m = Pattern.compile("\\d+").matcher(line);
                if (m.find() && Integer.parseInt(m.group()) > 0) {
                    recorder.eventBus.post(new RecordStoppedEvent(true, true));
                }
            }
        }

        File file = new File(recorder.config.getOutputPath());
        if (file.length() == 0) {
            file.delete();
        }

        recorder.stop();
        Timber.d("Recording stopped");
    }
}
