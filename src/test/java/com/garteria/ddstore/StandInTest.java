package com.garteria.ddstore;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import standin.server.StandInServer;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: a fresh stand-in server for each test, the app pointed at it through
 * TDDApplication.setHost as the README's start does, and a wait that runs the main looper while
 * the network answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;
    private HttpServer answering;

    @Before
    public void startServer() {
        server = StandInServer.start();
        TDDApplication app = TDDApplication.getInstance();
        app.setHost(server.url());
        app.setMobileService(null);
        app.setMAPI(null);
    }

    @After
    public void stopServer() {
        // ButterKnife re-arms its click debounce through the main looper; run it before the next test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Before the next test's application exists, Robolectric runs what the main looper holds.
        // Whatever this test leaves running must end here, while its application lives: each
        // activity closes (its image loads and calls cancelled, its window gone), and the calls
        // still running fail once the servers stop.
        endActivities();
        server.stop();
        if (answering != null) {
            answering.stop(0);
        }
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().map(Thread::getName).noneMatch(
                name -> name.startsWith("OkHttp http") || name.startsWith("Retrofit-") && !name.equals("Retrofit-Idle")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pauses, stops and destroys each activity still alive, and removes its window. */
    private static void endActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
                View decor = activity.getWindow().peekDecorView();
                if (decor != null && decor.getParent() != null) {
                    activity.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
    }

    /** The URL of a server that gives every request this HTTP status and body once released. */
    protected String answering(int status, String body, CountDownLatch release) throws IOException {
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", ex -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        answering.start();
        return "http://127.0.0.1:" + answering.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending answers arrive for a moment (for checks that something did NOT happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Hands the result of a finished child back to the activity that started it, as Android does
     * (fragments that started it for a result get it through their host).
     */
    protected static void returnResult(Activity caller, Intent started, Activity child) {
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** Taps a view and runs what the tap posted (ButterKnife re-arms its clicks that way). */
    protected static void tap(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity, started as Android starts it. */
    protected static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    /** Starts the activity an Intent opened (the next one that activity started), resumed. */
    protected static Activity startNext(Activity from) {
        return next(from).get();
    }

    /** As startNext, returning the controller that drives the started activity's lifecycle. */
    protected static ActivityController<? extends Activity> next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
