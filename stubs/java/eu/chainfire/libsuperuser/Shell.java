// Stand-in for libsuperuser's eu.chainfire.libsuperuser.Shell, which no registry serves. Only the
// members the app calls. It does the real work on this machine: the commands run in a shell
// process. The "su" shell is the command in the system property "stubs.su" (words split at
// spaces; default "sh", as this machine has no su), so a test can make root unavailable by
// pointing it at a command that fails. Every shell's PATH begins with the folder of the
// stand-in scripts (ps): system property "stubs.bin", default "stubs/bin" under the working
// directory.
package eu.chainfire.libsuperuser;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Shell {

    private static final int SHELL_DIED = -2;
    private static final int SHELL_EXEC_FAILED = -3;
    private static final int SHELL_WRONG_UID = -4;

    public interface OnCommandResultListener {
        void onCommandResult(int commandCode, int exitCode, List<String> output);
    }

    public interface OnCommandLineListener extends StreamGobbler.OnLineListener {
        void onCommandResult(int commandCode, int exitCode);
    }

    static Process startShell(boolean su, boolean wantSTDERR) throws IOException {
        String shell = su ? System.getProperty("stubs.su", "sh") : "sh";
        ProcessBuilder builder = new ProcessBuilder(shell.trim().split("\\s+"));
        String bin = System.getProperty("stubs.bin", new File("stubs/bin").getAbsolutePath());
        Map<String, String> env = builder.environment();
        String path = env.get("PATH");
        env.put("PATH", path == null ? bin : bin + File.pathSeparator + path);
        if (!wantSTDERR) {
            builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        }
        return builder.start();
    }

    static boolean isRoot(List<String> output) {
        return output != null && output.contains("0");
    }

    static BufferedReader reader(InputStream in) {
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public static class SU {

        /** True when the su shell runs and its {@code id -u} prints 0. */
        public static boolean available() {
            return isRoot(run("id -u"));
        }

        /**
         * Runs the command in a fresh su shell and returns its output lines, or null when the
         * shell could not be started or ended before reaching the end of the command.
         */
        public static List<String> run(String command) {
            String marker = "-END-" + UUID.randomUUID();
            try {
                Process process = startShell(true, false);
                OutputStream stdin = process.getOutputStream();
                try {
                    stdin.write((command + "\necho " + marker + "\nexit\n").getBytes(StandardCharsets.UTF_8));
                    stdin.close();
                } catch (IOException e) {
                    // the shell is gone already: no marker below
                }
                List<String> output = new ArrayList<>();
                boolean ended = false;
                BufferedReader reader = reader(process.getInputStream());
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.equals(marker)) {
                        ended = true;
                    } else {
                        output.add(line);
                    }
                }
                process.waitFor();
                return ended ? output : null;
            } catch (IOException e) {
                return null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    public static class Builder {

        private boolean useSU;
        private boolean wantSTDERR;
        private Handler handler;
        private StreamGobbler.OnLineListener onSTDOUTLineListener;
        private StreamGobbler.OnLineListener onSTDERRLineListener;

        public Builder useSU() {
            useSU = true;
            return this;
        }

        public Builder setWantSTDERR(boolean wantSTDERR) {
            this.wantSTDERR = wantSTDERR;
            return this;
        }

        /** The stand-in logs nothing either way. */
        public Builder setMinimalLogging(boolean useMinimal) {
            return this;
        }

        /** Callbacks are posted to this handler (without one, they run on the reading threads). */
        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setOnSTDOUTLineListener(StreamGobbler.OnLineListener listener) {
            onSTDOUTLineListener = listener;
            return this;
        }

        public Builder setOnSTDERRLineListener(StreamGobbler.OnLineListener listener) {
            onSTDERRLineListener = listener;
            return this;
        }

        /**
         * Opens the shell. The listener is told the result: exit code 0 when the shell runs (and,
         * with useSU, its {@code id -u} prints 0), otherwise a negative code.
         */
        public Interactive open(OnCommandResultListener onCommandResultListener) {
            return new Interactive(this, onCommandResultListener);
        }
    }

    public static class Interactive {

        private final boolean useSU;
        private final boolean wantSTDERR;
        private final Handler handler;
        private final StreamGobbler.OnLineListener onSTDOUTLineListener;
        private final StreamGobbler.OnLineListener onSTDERRLineListener;

        private final LinkedList<Command> commands = new LinkedList<>();
        private Process process;
        private OutputStream stdin;
        private boolean dead;
        private boolean closed;

        // callbacks posted to the handler that have not run yet
        private final Object callbackSync = new Object();
        private int callbacks;

        // the command running now, its output and end markers seen so far
        private Command command;
        private List<String> buffer;
        private int markers;
        private int exitCode;

        Interactive(Builder builder, final OnCommandResultListener onOpen) {
            useSU = builder.useSU;
            wantSTDERR = builder.wantSTDERR;
            // Unlike libsuperuser, no handler is made for a creating thread that has a Looper, so
            // without setHandler the callbacks run on the reader threads.
            handler = builder.handler;
            onSTDOUTLineListener = builder.onSTDOUTLineListener;
            onSTDERRLineListener = builder.onSTDERRLineListener;

            try {
                process = startShell(useSU, true);
            } catch (IOException e) {
                dead = true;
                post(() -> onOpen.onCommandResult(0, SHELL_EXEC_FAILED, null));
                return;
            }
            stdin = process.getOutputStream();
            startReader(process.getInputStream(), false);
            startReader(process.getErrorStream(), true);

            addCommand("id -u", 0, (commandCode, exitCode, output) -> {
                if (exitCode == 0 && useSU && !isRoot(output)) {
                    exitCode = SHELL_WRONG_UID;
                }
                onOpen.onCommandResult(0, exitCode, output);
            });
        }

        public synchronized void addCommand(String command, int code, OnCommandResultListener listener) {
            commands.add(new Command(command, code, listener));
            runNextCommand();
        }

        /**
         * Waits until the commands given so far have ended and, like libsuperuser, until the
         * callbacks posted to the handler have run (unless called on the handler's own thread),
         * then ends the shell.
         */
        public void close() {
            synchronized (this) {
                if (closed) {
                    return;
                }
                closed = true;
                try {
                    while (!dead && (command != null || !commands.isEmpty())) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (handler != null && handler.getLooper() != Looper.myLooper()) {
                synchronized (callbackSync) {
                    try {
                        while (callbacks > 0) {
                            callbackSync.wait();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            if (process == null) {
                return;
            }
            try {
                stdin.write("exit\n".getBytes(StandardCharsets.UTF_8));
                stdin.close();
            } catch (IOException e) {
                // the shell is gone already
            }
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                process.destroy();
                Thread.currentThread().interrupt();
            }
        }

        private void post(Runnable task) {
            if (handler == null) {
                task.run();
                return;
            }
            synchronized (callbackSync) {
                callbacks++;
            }
            if (!handler.post(() -> {
                try {
                    task.run();
                } finally {
                    endCallback();
                }
            })) {
                endCallback();
            }
        }

        private void endCallback() {
            synchronized (callbackSync) {
                callbacks--;
                callbackSync.notifyAll();
            }
        }

        private synchronized void runNextCommand() {
            if (command != null || commands.isEmpty()) {
                return;
            }
            if (dead) {
                while (!commands.isEmpty()) {
                    final Command c = commands.removeFirst();
                    post(() -> c.listener.onCommandResult(c.code, SHELL_DIED, null));
                }
                return;
            }
            command = commands.removeFirst();
            buffer = new ArrayList<>();
            markers = 0;
            exitCode = 0;
            try {
                stdin.write((command.line + "\necho " + command.marker + " $?\necho " + command.marker
                        + " >&2\n").getBytes(StandardCharsets.UTF_8));
                stdin.flush();
            } catch (IOException e) {
                // the shell is gone: the end of its output reports it
            }
        }

        private synchronized void onLine(String line, boolean stderr) {
            int at = command == null ? -1 : line.indexOf(command.marker);
            if (at > 0) {
                onLine(line.substring(0, at), stderr);
                line = line.substring(at);
            }
            if (at >= 0) {
                if (!stderr) {
                    exitCode = Integer.parseInt(line.substring(command.marker.length()).trim());
                }
                if (++markers == 2) {
                    endCommand(exitCode);
                }
                return;
            }
            final StreamGobbler.OnLineListener listener = stderr ? onSTDERRLineListener : onSTDOUTLineListener;
            if (listener != null) {
                final String l = line;
                post(() -> listener.onLine(l));
            }
            if (command != null && (!stderr || wantSTDERR)) {
                buffer.add(line);
            }
        }

        private synchronized void onShellEnded() {
            dead = true;
            if (command != null) {
                endCommand(SHELL_DIED);
            }
            notifyAll();
        }

        private synchronized void endCommand(final int exit) {
            final Command c = command;
            final List<String> output = buffer;
            command = null;
            post(() -> c.listener.onCommandResult(c.code, exit, output));
            runNextCommand();
            notifyAll();
        }

        private void startReader(final InputStream in, final boolean stderr) {
            Thread thread = new Thread(() -> {
                try {
                    BufferedReader reader = reader(in);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        onLine(line, stderr);
                    }
                } catch (IOException e) {
                    // stream closed: treated as the end of the shell
                }
                if (!stderr) {
                    onShellEnded();
                }
            }, stderr ? "Shell-STDERR" : "Shell-STDOUT");
            thread.setDaemon(true);
            thread.start();
        }

        private static final class Command {
            final String line;
            final int code;
            final OnCommandResultListener listener;
            final String marker = "-CMD-" + UUID.randomUUID();

            Command(String line, int code, OnCommandResultListener listener) {
                this.line = line;
                this.code = code;
                this.listener = listener;
            }
        }
    }
}
