// Stand-in for Play services measurement's scion context (invented name): holds the components.
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementContext {
    public AppConfig config;
    public ConsentManager consentManager;
    public EventManager eventManager;
    public ClientRegistry clientRegistry;
    public ComponentState componentState;
    public TaskExecutor taskExecutor;
    public Identity identity;
    public final Logger logger = new Logger();
    public final Settings settings = new Settings();
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();

    public Identity getIdentity() {
        return identity;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    public static void ensureAvailable(ComponentState state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureInitialized(InitializableComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    /** The app's ids. */
    public static class Identity {
        public String googleAppId;
        public String appId;

        public String getGoogleAppId() {
            return googleAppId;
        }

        public String getAppId() {
            return appId;
        }
    }

    /** The log; x is its info channel. */
    public static class Logger {
        public final Channel x = new Channel();
    }

    public static class Channel {
        public void c(String message) {
            Log.i("FA", message);
        }
    }

    /** Stored settings; B holds the consent bundle. */
    public static class Settings {
        public final Stored B = new Stored();
    }

    public static class Stored {
        public Bundle value;

        public Object w() {
            return value;
        }
    }
}
