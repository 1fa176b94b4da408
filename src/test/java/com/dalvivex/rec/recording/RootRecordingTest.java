package com.dalvivex.rec.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.dalvivex.rec.DaggerAppComponent;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.bus.CaptureReadyEvent;
import com.dalvivex.rec.data.bus.SuResultEvent;
import com.dalvivex.rec.data.bus.RecordingEndedEvent;
import com.dalvivex.rec.data.bus.RecordStoppedEvent;
import com.dalvivex.rec.data.bus.EnoentErrorEvent;
import com.dalvivex.rec.util.FileUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import info.metadude.android.typedpreferences.IntPreference;
import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The API 19 root path, built as RecModule builds it there, on the app's own graph. */
@RunWith(RobolectricTestRunner.class)
public class RootRecordingTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Object> events = new ArrayList<>();
    /**
     * Saved so tearDown can restore the system property that the su stub reads.
     */
    private final String su = System.getProperty("stubs.su");
    private RecApp app;
    private Bus bus;
    private IntPreference versionCode;
    private ShellRecorder recorder;
    private RootRecordingController controller;

    @Before
    public void setUp() throws Exception {
        app = (RecApp) RuntimeEnvironment.getApplication();
        // Set before the graph is read, so the stored version code can be checked against 7.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 7;
        bus = graph("busProvider");
        versionCode = graph("versionCodePrefProvider");
        RecModule module = new RecModule();
        // Built by hand on the graph's own Bus and log level.
        recorder = new ShellRecorder(app, bus, module.provideMessageSink(app, graph("logLevelProvider")));
        // The temporary folder is removed after each test by the rule.
        controller = new RootRecordingController(app, recorder, tmp.getRoot().getPath(), versionCode, bus);
        bus.register(this);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (su == null) {
            System.clearProperty("stubs.su");
        } else {
            System.setProperty("stubs.su", su);
        }
        bus.unregister(this);
        awaitShellsClosed();
    }

    @Subscribe public void on(SuResultEvent e) { events.add(e); }
    @Subscribe public void on(CaptureReadyEvent e) { events.add(e); }
    @Subscribe public void on(RecordingEndedEvent e) { events.add(e); }
    @Subscribe public void on(RecordStoppedEvent e) { events.add(e); }
    @Subscribe public void on(EnoentErrorEvent e) { events.add(e); }

    /** Binary set-up and the root check, with and without su. */
    @Test
    public void setsUpBinaryAndPostsRootResult() throws Exception {
        assertTrue(new File(FileUtils.getBinaryPath(app)).canExecute());
        assertEquals(7, (int) versionCode.get());

        controller.startCapture(null);
        // SuResultEvent first, then CaptureReadyEvent.
        await(() -> events.size() == 2);
        assertTrue(((SuResultEvent) events.get(0)).getValue());
        assertTrue(((CaptureReadyEvent) events.get(1)).getValue());

        events.clear();
        // Makes the su stub fail, so both results come back false.
        System.setProperty("stubs.su", "false");
        controller.startCapture(null);
        await(() -> events.size() == 2);
        assertFalse(((SuResultEvent) events.get(0)).getValue());
        assertFalse(((CaptureReadyEvent) events.get(1)).getValue());
    }

    /** The screenrecord stand-in writes the output file, in a folder whose name has a space; stop kills it and posts the stopped events. */
    @Test
    public void recordsThroughShellAndStops() throws Exception {
        // Creates tmp/my clips/Rec. Its parent, "my clips", is the storage path, so the output
        // path contains a space.
        RecordConfig config = config(tmp.newFolder("my clips", "Rec").getParent());
        File out = new File(config.getOutputPath());
        controller.start(config);
        await(() -> out.length() > 0);

        controller.stop();
        await(() -> events.size() == 2);
        RecordStoppedEvent stopped = (RecordStoppedEvent) events.get(0);
        assertTrue(stopped.isSuccessful() && stopped.isDelayed());
        assertTrue(events.get(1) instanceof RecordingEndedEvent);
        assertTrue(out.length() > 0);
    }

    /** A missing output folder posts the ENOENT events only with SuperSU installed; the error is toasted. */
    @Test
    public void missingOutputFolderPostsEnoentWithSuperSu() throws Exception {
        // This is a file, not a folder, so the output folder beneath it can never exist.
        String unmounted = tmp.newFile("unmounted").getPath();
        recorder.start(config(unmounted));
        await(() -> events.size() == 1);
        assertFalse(((RecordingEndedEvent) events.get(0)).getValue());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No such file or directory"));

        // The shell session is static, so the first run's shell must close before the next start.
        awaitShellsClosed();
        events.clear();
        // Registers SuperSU as a launcher activity, which switches on the ENOENT events.
        ComponentName superSu = new ComponentName("eu.chainfire.supersu", "eu.chainfire.supersu.MainActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(superSu);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(superSu, launcher);
        recorder.start(config(unmounted));
        // Three events arrive; only the first two are checked.
        await(() -> events.size() == 3);
        assertTrue(events.get(0) instanceof EnoentErrorEvent);
        assertTrue(((RecordingEndedEvent) events.get(1)).getValue());
    }

    private RecordConfig config(String storagePath) {
        return RecordConfig.builder(app, storagePath, Uri.fromFile(new File(storagePath, "Rec")))
                .setFilename("clip").setDuration(30).build();
    }

    @SuppressWarnings("unchecked")
    private <T> T graph(String provider) throws Exception {
        Field field = DaggerAppComponent.class.getDeclaredField(provider);
        field.setAccessible(true);
        return (T) ((Provider) field.get(app.getAppComponent())).get();
    }

    /** The recorder's shell session is static: the next start must follow the last close. */
    private static void awaitShellsClosed() throws InterruptedException {
        // Waits up to 10 s for each shell callback thread to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ShellCallbackHandler")) {
                thread.join(10_000);
            }
        }
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // A 10 s deadline; on timeout the message lists the events seen so far.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, events: " + events, System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
