/*
 * Builds two static int tables indexed by enum ordinal: one for RequestAccessResult with case
 * numbers 1 to 11, and one for DeviceType with 1 to 6. Both are filled once, when the class
 * initializes. Reading table[value.ordinal()] gives the case number for that constant, or 0 for
 * any constant not assigned here, so an unlisted value falls to a default branch.
 */
package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

// Ordinal lookup tables for switches over RequestAccessResult and DeviceType
public abstract class EnumSwitchMaps {
    /**
     * Sized from values().length at run time, so every ordinal of the loaded enum is a valid index
     * even if the library has more constants; extra ones stay 0.
     */
    public static final int[] $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult = new int[RequestAccessResult.values().length];
    /**
     * Not initialized here; the static block creates it after all RequestAccessResult entries are
     * written.
     */
    public static final int[] $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType;

    static {
        // Each store has its own try so that a constant missing from the loaded library, which
        // throws NoSuchFieldError on access, skips only that entry instead of failing class
        // initialization.
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.CHANNEL_NOT_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.ADAPTER_NOT_DETECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.BAD_PARAMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.OTHER_FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.DEPENDENCY_NOT_INSTALLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.USER_CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.UNRECOGNIZED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.DEVICE_ALREADY_IN_USE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, SEARCH_TIMEOUT's slot holds 10, so looking up SEARCH_TIMEOUT.ordinal()
            // yields 10.
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.SEARCH_TIMEOUT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$RequestAccessResult[RequestAccessResult.ALREADY_SUBSCRIBED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType = new int[DeviceType.values().length];
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.BIKE_CADENCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.BIKE_SPD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.BIKE_SPDCAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.HEARTRATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.BIKE_POWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN gets its own case number, 6, rather than the 0 left for constants not
            // listed.
            $SwitchMap$com$dsi$ant$plugins$antplus$pcc$defines$DeviceType[DeviceType.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
