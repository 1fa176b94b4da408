// Stand-in for libsuperuser's eu.chainfire.libsuperuser.StreamGobbler, which no registry serves:
// only its line callback, which Shell.OnCommandLineListener extends.
package eu.chainfire.libsuperuser;

public class StreamGobbler {

    public interface OnLineListener {
        void onLine(String line);
    }
}
