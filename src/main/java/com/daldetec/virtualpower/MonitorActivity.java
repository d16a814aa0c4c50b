/*
 * Runs the live ride monitor screen. It loads rider, wheel, zone and power-curve settings, sets up
 * an effort plot and a timeline plot, connects the configured ANT+ and BLE sensors or a simulated
 * speed sensor in demo mode, and rebroadcasts power over an ANT+ channel and a BLE cycling power
 * characteristic. onCreate reads the preferences and calls connectSensors; onSensorConnected,
 * which demo mode calls directly, adds plot series and reveals the matching readouts.
 * startAdvertising binds the ANT and BLE advertisement services, initAntChannel configures a
 * channel on the bound ANT service, and updateAntPower then sends each power value through
 * buildAntPowerPayload and an inline BLE packet. Public fields carry the latest readings, timers,
 * handles and bound flags between the activity and its helper runnables, receivers and service
 * connections, and onDestroy cancels the timers, closes the handles and undoes the bindings.
 */
package com.daldetec.virtualpower;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidplot.util.PixelUtils;
import com.androidplot.util.PlotStatistics;
import com.androidplot.util.Redrawer;
import com.androidplot.xy.BarFormatter;
import com.androidplot.xy.BarRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.StepMode;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntChannelProvider;
import com.dsi.ant.channel.Capabilities;
import com.dsi.ant.channel.ChannelNotAvailableException;
import com.dsi.ant.channel.ipc.aidl.AntChannelCommunicatorAidl;
import com.dsi.ant.channel.ipc.aidl.AntChannelProviderCommunicatorAidl;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import androidx.appcompat.app.AppCompatActivity;
import base.GattBroadcastReceiver;

import com.dsi.ant.channel.AntEventHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

import callback.ChannelEventCallback;

import app.ant.scan.MonitorActionRunnable;
import app.ant.scan.MonitorDialogClickListener;
import app.ant.scan.SimulatedSpeedTask;
import app.ant.scan.MonitorServiceConnection;
import monitor.SpeedAccessReceiver;
import monitor.CadenceAccessReceiver;
import monitor.PowerAccessReceiver;
import monitor.HeartRateAccessReceiver;

import app.dialog.StoreButtonListener;
import androidx.preference.PreferenceManager;

import buffer.DeviceStateLogger;

import com.dsi.ant.AntService;
import com.dsi.ant.adapter.AdapterProvider;
import com.dsi.ant.AntServiceType;
import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelRequest;
import com.dsi.ant.message.toant.ChannelConfigMessage;
import com.dsi.ant.message.toant.ChannelControlMessage;
import com.dsi.ant.message.toant.CapabilitiesMessage;
import com.dsi.ant.message.toant.ChannelIdMessage;
import com.dsi.ant.channel.ipc.aidl.IAntChannelProviderAidl;
import com.dsi.ant.channel.ipc.aidl.AntMessageTransport;
import com.dsi.ant.channel.ipc.aidl.IAntServiceGenericAidl;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MonitorActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds between the first zero-power update and the run of antPowerUpdater in
     * updateAntPower; further zero updates do not restart it.
     */
    private final long STOP_ADVERTISE_DELAY = 3000;
    /**
     * Length of a demo session. demoRemainingSeconds starts at this value, and the one-shot demo
     * task is scheduled after this many seconds times 1000, that is 3,600,000 ms.
     */
    private final long DEMO_DURATION_SECONDS = 3600;

    private static final String TAG = "MonitorActivity";
    /**
     * A stored ANT+ device id equal to this value means that slot has no sensor configured;
     * onCreate and connectSensors compare every id against it.
     */
    public static final int DISABLED_BLR_VALUE = 0;

    public TextView speedView;
    public TextView powerView;
    public TextView cadenceView;
    public TextView heartRateView;
    public TextView speedAverageView;
    public TextView speedUnitView;
    public TextView powerUnitView;
    public TextView cadenceUnitView;
    public TextView heartRateUnitView;
    public TextView statusView;
    public ImageView statusImage;

    /**
     * Defaults only: onCreate replaces both with history_domain_size and history_range_size, and
     * the timeline plot takes its axis bounds from them.
     */
    public int domainSize = 300;
    public int rangeSize = 600;

    public TreeMap zoneHistoryA;
    public TreeMap zoneHistoryB;
    public TreeMap zoneHistoryC;
    public TreeMap zoneHistoryD;
    public TreeMap zoneHistoryE;

    /**
     * Parallel zone tables filled in onCreate. For each scheme all four have the same length,
     * index 0 holds the scheme title with an empty number, and the bounds are percentages of
     * riderFtp that powerToZone searches in order.
     */
    public int[] zoneUpperBounds;
    public String[] zoneNumbers;
    public String[] zoneNames;
    public String[] zoneColors;

    /**
     * Flipped by every onUserInteraction call to alternate between the two system UI flag sets.
     */
    public boolean systemUiHidden = false;

    /**
     * Redraws both plots; it is created stopped, started in onResume, paused in onPause and
     * finished in onDestroy.
     */
    public Redrawer plotRedrawer;
    public XYPlot effortPlot = null;
    public XYPlot timelinePlot = null;

    /**
     * effortSeries is shared by the power and speed paths and is created once by whichever connect
     * callback runs first; every other series belongs to one sensor type and stays null until that
     * type connects.
     */
    public SimpleXYSeries effortSeries = null;
    public SimpleXYSeries powerSeries = null;
    public SimpleXYSeries virtualPowerSeries = null;
    public SimpleXYSeries speedSeries = null;
    public SimpleXYSeries cadenceSeries = null;
    public SimpleXYSeries heartRateSeries = null;

    /**
     * Latest readings, set to zero in onCreate so updateAntPower can unbox lastCadenceValue and
     * lastSpeedValue before any sensor data has arrived.
     */
    public Integer lastHeartRateValue;
    public Float lastCadenceValue;
    public Float lastSpeedValue;
    public Float lastPowerValue;

    public long powerTimestamp = 0;
    public long speedTimestamp = 0;
    public long cadenceTimestamp = 0;
    public long heartRateTimestamp = 0;

    /**
     * ANT+ device ids loaded from the named shared preferences; DISABLED_BLR_VALUE marks an unset
     * slot.
     */
    public int speedDeviceId = 0;
    public int speedCadenceDeviceId = 0;
    public int powerDeviceId = 0;
    public int cadenceDeviceId = 0;
    public int heartRateDeviceId = 0;
    /**
     * Running sum of every power value passed to buildAntPowerPayload after the initialization
     * packets; only its low 16 bits reach the payload.
     */
    public int accumulatedPower = 0;
    /**
     * Starts at -2, so buildAntPowerPayload sends two initialization packets (at -2 and then -1)
     * before the first counted event, which carries count 1.
     */
    public int antEventCount = -2;
    public boolean antInitialized = false;
    public String zonesType;
    /**
     * Device number written into the ANT channel id by initAntChannel; it is read from
     * ant_device_number, with 100 as the default.
     */
    public int antDeviceNumber;
    public boolean demoMode;
    public boolean bleAdvertisingEnabled;
    public boolean antAdvertisingEnabled;
    public boolean notificationsEnabled;

    /**
     * Runs a SimulatedSpeedTask built with 2 every second after a 3 s delay; onDestroy cancels it
     * and sets it to null.
     */
    public Timer refreshTimer;
    /**
     * Wheel circumference in millimetres, used to turn km/h into wheel revolutions for the BLE
     * packet; onCreate keeps it within 20..10000.
     */
    public int wheelSizeMm;
    public long lastTickTime = 0;
    /**
     * Demo countdown timer. A non-null value means the demo tasks are already scheduled, and
     * connectSensors checks this so it never schedules them twice.
     */
    public Timer demoTimer;
    public int demoRemainingSeconds = 0;
    public float demoPower = 0.0f;
    public int demoElapsedSeconds = 0;
    public boolean autoPower = false;
    public float demoSpeed = 0.0f;
    public float demoCadence = 0.0f;
    /**
     * wheelRevolutions adds up fractional revolutions across updateAntPower calls;
     * cumulativeWheelRevs is its whole part, which the BLE packet carries.
     */
    public int cumulativeWheelRevs = 0;
    public double wheelRevolutions = 0;
    public String demoTitle;
    public String demoSubtitle;
    /**
     * riderFtp in watts is the 100% reference for powerToZone, and riderWeight is in kg; onCreate
     * replaces out-of-range values of both with defaults.
     */
    public int riderFtp;
    public int riderWeight;

    /**
     * channelProvider and antChannel are stored by initAntChannel. antChannelReady becomes true
     * only at the end of its configuration sequence, and updateAntPower sends nothing over ANT
     * until then.
     */
    public AntService antRadioService = null;
    public AntChannelProvider channelProvider = null;
    public AntChannel antChannel = null;
    public boolean antServiceBound = false;
    public boolean antChannelReady = false;

    /**
     * Each flag holds the result of its bindService call, and onDestroy checks it before
     * unbinding.
     */
    public boolean bleAdvertServiceBound = false;
    public boolean bleLeServiceBound = false;
    public BluetoothLeService bleService;

    /**
     * Set to this in onCreate and used wherever a Context is needed, including inside the static
     * initAntChannel.
     */
    public MonitorActivity activityContext;

    // Sensor Pair/Search handles
    public PccReleaseHandle speedPccRelease = null;
    /**
     * onDestroy closes each handle that is non-null.
     */
    public PccReleaseHandle powerPccRelease = null;
    public PccReleaseHandle cadencePccRelease = null;
    public PccReleaseHandle heartRatePccRelease = null;

    /**
     * Spinner shown by connectSensors. Every onXConnected callback dismisses it, so the first
     * sensor to connect closes it.
     */
    public ProgressDialog connectDialog = null;

    public boolean coloredZones;
    /**
     * BLE sensor addresses from the named preferences. An empty string means no BLE sensor in that
     * slot, and any non-empty one makes connectSensors bind BluetoothLeService.
     */
    public String cadenceAddress = "";
    public String powerAddress = "";
    public String speedAddress = "";
    public String heartRateAddress = "";

    public boolean powerSensorFound = false;
    public boolean cadenceSensorFound = false;
    public boolean heartRateSensorFound = false;
    public boolean bleSpeedConnected = false;
    public boolean speedSensorFound = false;
    public boolean blePowerConnected = false;
    public boolean bleCadenceConnected = false;
    public boolean bleHeartRateConnected = false;

    /**
     * Float sample lists created empty in onCreate; addSpeedSample appends to speedSamples, and
     * averageNonZero averages a list of this kind and clears it.
     */
    public ArrayList speedSamples;
    public ArrayList powerSamples;
    public ArrayList cadenceSamples;
    public ArrayList heartRateSamples;
    /**
     * Power-curve values as strings, one for every 10 speed units starting at 10; interpolatePower
     * parses them again on each call.
     */
    public ArrayList powerCurveList;
    public SharedPreferences sharedPrefs;

    /**
     * Fill paint taken from the formatter that draws the effort bar, so the bar's colour can be
     * changed after it is created.
     */
    public Paint barFillPaint;

    /**
     * Running sums and the sample count; onCreate resets all of them to zero and sets sampling to
     * false.
     */
    public int powerSum;
    public int virtualPowerSum;
    public double speedSum;
    public double cadenceSum;
    public long heartRateSum;
    public int sampleCount;
    public boolean sampling;
    /**
     * Set by registerGattReceiver and cleared in onStop, so onStop unregisters only a receiver
     * that was actually registered.
     */
    public boolean gattReceiverRegistered = false;

    /**
     * When non-null, updateAntPower also writes and notifies the BLE cycling power measurement.
     */
    public BleAdvertisementService bleAdvertService = null;
    /**
     * Non-null from the first zero-power update until the next nonzero one; antBroadcasting reads
     * it, and updateAntPower uses it to post and cancel antPowerUpdater.
     */
    public Handler powerHandler;

    public MonitorActivity() {
        this.powerHandler = null;
    }

    //==============================================================================================
    // Monitor controller-service binders classes
    //==============================================================================================
    public final MonitorActionRunnable antPowerUpdater = new MonitorActionRunnable(this, 1);

    /**
     * Passed to bindService for BluetoothLeService in connectSensors and unbound in onDestroy; the
     * int argument tells the shared connection class which service it serves.
     */
    public final MonitorServiceConnection bleLeServiceConnection = new MonitorServiceConnection(1, this);

    /**
     * Registered for the four GATT actions in registerGattReceiver and unregistered in onStop.
     */
    public final GattBroadcastReceiver gattEventReceiver = new GattBroadcastReceiver(2, this);

    /**
     * Each sensor type has an access receiver and a state logger, created with the activity before
     * onCreate runs.
     */
    public final SpeedAccessReceiver speedAccessReceiver = new SpeedAccessReceiver(this);

    public final DeviceStateLogger speedStateReceiver = new DeviceStateLogger(8);

    public final CadenceAccessReceiver cadenceAccessReceiver = new CadenceAccessReceiver(this);

    public final DeviceStateLogger cadenceStateReceiver = new DeviceStateLogger(8);

    public final PowerAccessReceiver powerAccessReceiver = new PowerAccessReceiver(this);

    public final DeviceStateLogger powerStateReceiver = new DeviceStateLogger(8);

    public final HeartRateAccessReceiver heartRateAccessReceiver = new HeartRateAccessReceiver(this);

    public final DeviceStateLogger heartRateStateReceiver = new DeviceStateLogger(8);

    /**
     * Connection used for BleAdvertisementService in startAdvertising and unbound in onDestroy.
     */
    public final MonitorServiceConnection bleAdvertServiceConnection = new MonitorServiceConnection(2, this);

    /**
     * Connection used by bindAntService and stopAntAdvertising for the ANT radio service.
     */
    public final MonitorServiceConnection antServiceConnection = new MonitorServiceConnection(0, this);

    //==============================================================================================
    // Lifecycle Override
    //==============================================================================================

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_monitor);
        this.activityContext = this;
        MainActivity.requestBluetoothPermissions(this, this);

        this.speedView = (TextView) findViewById(R.id.virtualPowerView);
        this.cadenceView = (TextView) findViewById(R.id.cadenceView);
        this.powerView = (TextView) findViewById(R.id.powerView);
        this.heartRateView = (TextView) findViewById(R.id.heartRateView);
        this.speedUnitView = (TextView) findViewById(R.id.speedUnitView);
        this.speedAverageView = (TextView) findViewById(R.id.speedView);
        this.cadenceUnitView = (TextView) findViewById(R.id.cadenceUnitView);
        this.powerUnitView = (TextView) findViewById(R.id.powerUnitView);
        this.heartRateUnitView = (TextView) findViewById(R.id.heartRateUnitView);
        this.statusView = (TextView) findViewById(R.id.statusView);
        this.statusImage = (ImageView) findViewById(R.id.statusImage);

        // Every readout starts hidden. Each onXConnected callback reveals only the views of the
        // sensor type that connected, so a missing sensor leaves its readout hidden.
        this.speedView.setVisibility(View.GONE);
        this.cadenceView.setVisibility(View.GONE);
        this.powerView.setVisibility(View.GONE);
        this.heartRateView.setVisibility(View.GONE);
        this.speedUnitView.setVisibility(View.GONE);
        this.speedAverageView.setVisibility(View.GONE);
        this.cadenceUnitView.setVisibility(View.GONE);
        this.powerUnitView.setVisibility(View.GONE);
        this.heartRateUnitView.setVisibility(View.GONE);
        this.statusView.setVisibility(View.GONE);
        this.statusImage.setVisibility(View.GONE);

        // Device ids and BLE addresses come from a private named store, kept apart from the
        // default preferences that hold the settings read below.
        SharedPreferences sharedPrefs = activityContext.getSharedPreferences(
                getString(R.string.shared_preferences_key),
                Context.MODE_PRIVATE
        );
        this.sharedPrefs = sharedPrefs;
        // An unset id reads as DISABLED_BLR_VALUE and an unset address as an empty string, and
        // connectSensors treats both as not configured.
        this.cadenceDeviceId = sharedPrefs.getInt(getString(R.string.heart_rate_device_id_key), DISABLED_BLR_VALUE);
        this.powerDeviceId = this.sharedPrefs.getInt(getString(R.string.cadence_device_id_key), DISABLED_BLR_VALUE);
        this.speedDeviceId = this.sharedPrefs.getInt(getString(R.string.speed_device_id_key), DISABLED_BLR_VALUE);
        this.speedCadenceDeviceId = this.sharedPrefs.getInt(getString(R.string.power_device_id_key), DISABLED_BLR_VALUE);
        this.heartRateDeviceId = this.sharedPrefs.getInt(getString(R.string.fitness_device_id_key), DISABLED_BLR_VALUE);

        this.cadenceAddress = this.sharedPrefs.getString(getString(R.string.heart_rate_address_key), "");
        this.speedAddress = this.sharedPrefs.getString(getString(R.string.power_address_key), "");
        this.heartRateAddress = this.sharedPrefs.getString(getString(R.string.cadence_address_key), "");
        this.powerAddress = this.sharedPrefs.getString(getString(R.string.speed_address_key), "");

        // Prefs Settings
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activityContext);
        // These settings are stored as strings and parsed here; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException, so onCreate stops.
        this.antDeviceNumber = Integer.parseInt(preferences.getString("ant_device_number", String.valueOf(100)));
        this.wheelSizeMm = Integer.parseInt(preferences.getString("bike_wheel_size", String.valueOf(2152)));
        this.riderFtp = Integer.parseInt(preferences.getString("rider_ftp", "250"));
        this.riderWeight = Integer.parseInt(preferences.getString("rider_weight", "75"));
        this.zonesType = preferences.getString("monitor_zones_type", "coggan_zones");
        this.coloredZones = preferences.getBoolean("colored_zones", false);
        this.rangeSize = Integer.parseInt(preferences.getString("history_range_size", "600"));
        this.domainSize = Integer.parseInt(preferences.getString("history_domain_size", "300"));
        this.bleAdvertisingEnabled = preferences.getBoolean("ble_advertising", true);
        this.antAdvertisingEnabled = preferences.getBoolean("ant_advertising", true);
        this.demoMode = preferences.getBoolean("demo_mode", true);
        this.notificationsEnabled = preferences.getBoolean("notifications", false);
        String trainer = preferences.getString("turbo_trainer", "custom");
        // A custom trainer uses the user's curve. Any other value needs a colon, and the text
        // after the first colon, up to any second one, becomes the curve: "name:40,90" gives
        // "40,90".
        String profile = trainer.equals("custom") ? preferences.getString("power_curve_profile", "45,105,210,400,675,1075") : trainer.split(":")[1];
        Log.d(TAG, "profile: " + profile);
        // The split takes commas with any whitespace around them, so "45, 105 ,210" gives "45",
        // "105" and "210"; the strings are copied into a resizable ArrayList.
        List<String> profileList = Arrays.asList(profile.split("\\s*,\\s*"));
        this.powerCurveList = new ArrayList<>(profileList);

        // Validation of rider configuration
        if (this.riderFtp < 50 || this.riderFtp > 700) {
            this.riderFtp = 150; // Default FTP value
            if (this.notificationsEnabled)
                Toast.makeText(this.activityContext, "Rider FTP error. Check your settings! Set to default " + this.riderFtp + " watts.", Toast.LENGTH_SHORT).show();
        }
        if (this.riderWeight < 20 || this.riderWeight > 300) {
            this.riderWeight = 75;
            if (this.notificationsEnabled)
                Toast.makeText(this.activityContext, "Rider weight error. Check your settings! Set to default " + this.riderWeight + " kg.", Toast.LENGTH_SHORT).show();
        }
        if (this.wheelSizeMm < 20 || this.wheelSizeMm > 10000) {
            this.wheelSizeMm = 2152;
            if (this.notificationsEnabled)
                Toast.makeText(this.activityContext, "Bike wheel size error. Check your settings! Set to default " + this.wheelSizeMm + " mm.", Toast.LENGTH_SHORT).show();
        }
        // This toast appears even when a value was just corrected, as long as notifications are
        // on.
        if (this.notificationsEnabled)
            Toast.makeText(this.activityContext, "All parameters are set.", Toast.LENGTH_SHORT).show();

        // Initialize power zones
        if (this.zonesType.equals("coggan_individual_zones")) {
            // Coggan individual zones
            this.zoneUpperBounds = new int[]{10, 55, 75, 87, 94, 104, 154, 240, 331, 399, 1000};
            this.zoneNumbers = new String[]{"", "1", "2", "3", "4a", "4", "5", "6", "7a", "7", ""};
            this.zoneNames = new String[]{"Coggan's Individual Zones", "Aerobic/Recovery", "Base/Endurance", "Tempo", "Sweet Spot", "Threshold", "FRC/FTP", "FRC", "Pmax/FRC", "Pmax", "Max Power"};
            this.zoneColors = new String[]{"2c577c", "3784c8", "46a4fc", "66d643", "fefa81", "f8df47", "f29225", "f07e7b", "ec291a", "bf1853", "922890"};
        } else if (this.zonesType.equals("five_zones")) {
            // 5 Zones
            this.zoneUpperBounds = new int[]{55, 75, 89, 104, 119, 1000};
            this.zoneNumbers = new String[]{"", "1", "2", "3", "4", "5"};
            this.zoneNames = new String[]{"Five Zones", "Easy (warm-up, cool-down, recovery)", "Steady (long rides)", "Brisk (10-20min efforts)", "Hard (2-8min efforts)", "Very hard (less than 2min efforts)"};
            this.zoneColors = new String[]{"2c577c", "3784c8", "46a4fc", "66d643", "fefa81", "ec291a"};
        } else {
            // Coggan classic zones
            this.zoneUpperBounds = new int[]{10, 55, 75, 90, 105, 120, 150, 1000};
            this.zoneNumbers = new String[]{"", "1", "2", "3", "4", "5", "6", ""};
            this.zoneNames = new String[]{"Coggan Classic Zones", "Active Recovery", "Endurance", "Tempo", "Lactate Threshold", "VO2max", "Anaerobic Capacity", "Neuromuscular Power"};
            this.zoneColors = new String[]{"2c577c", "3784c8", "46a4fc", "66d643", "fefa81", "f29225", "ec291b", "922790"};
        }

        // Sample lists and last values start empty or zero, so the first averaging and the first
        // updateAntPower call work before any sensor reports.
        this.speedSamples = new ArrayList();
        this.cadenceSamples = new ArrayList();
        this.powerSamples = new ArrayList();
        this.heartRateSamples = new ArrayList();
        this.lastSpeedValue = 0.0f;
        this.lastPowerValue = 0.0f;
        this.lastCadenceValue = 0.0f;
        this.lastHeartRateValue = 0;

        this.zoneHistoryA = new TreeMap();
        this.zoneHistoryB = new TreeMap();
        this.zoneHistoryC = new TreeMap();
        this.zoneHistoryD = new TreeMap();
        this.zoneHistoryE = new TreeMap();
        this.powerSum = 0;
        this.virtualPowerSum = 0;
        this.speedSum = 0.0d;
        this.cadenceSum = 0.0d;
        this.heartRateSum = 0;
        this.sampleCount = 0;
        this.sampling = false;

        // Initialize Effort Plot
        XYPlot plot = (XYPlot) findViewById(R.id.effortPlot);
        this.effortPlot = plot;
        plot.setDomainBoundaries(0, 1, BoundaryMode.FIXED);
        this.effortPlot.setDomainStepValue(1.0d);
        this.effortPlot.setDomainLabel("");
        this.effortPlot.getDomainTitle().pack();
        this.effortPlot.setRangeBoundaries(0, 150, BoundaryMode.FIXED);
        this.effortPlot.setLinesPerRangeLabel(150);
        this.effortPlot.setRangeStepValue(11.0d);
        this.effortPlot.setRangeLabel("% FTP");
        this.effortPlot.getRangeTitle().pack();
        this.effortPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("#"));

        XYPlot timelinePlot = (XYPlot) findViewById(R.id.timelinePlot);
        this.timelinePlot = timelinePlot;
        // Timeline plot: x runs from 0 to domainSize in ten steps, so 300 gives a tick every 30; y
        // runs from 0 to rangeSize for all units together, with rangeSize/10 lines per label, so
        // 600 gives 60.
        timelinePlot.setRangeBoundaries(0, this.rangeSize, BoundaryMode.FIXED);
        this.timelinePlot.setDomainBoundaries(0, this.domainSize, BoundaryMode.FIXED);
        this.timelinePlot.setDomainStepMode(StepMode.INCREMENT_BY_VAL);
        this.timelinePlot.setDomainStepValue(this.domainSize / 10.0d);
        this.timelinePlot.setRangeStepValue(11.0d);
        this.timelinePlot.setLinesPerDomainLabel(11);
        this.timelinePlot.setLinesPerRangeLabel(this.rangeSize / 10);
        this.timelinePlot.setDomainLabel("Time line in seconds");
        this.timelinePlot.getDomainTitle().pack();
        this.timelinePlot.setRangeLabel("watts, kph, rpm, bpm");
        this.timelinePlot.getRangeTitle().pack();
        this.timelinePlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("#"));
        this.timelinePlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new DecimalFormat("#"));

        // Each plot gets render statistics refreshed every 1000 ms, with on-plot annotation turned
        // off.
        this.effortPlot.addListener(new PlotStatistics(1000, false));
        this.timelinePlot.addListener(new PlotStatistics(1000, false));
        // The last argument false creates the Redrawer stopped, with at most 100 redraws a second
        // across both plots; onResume starts it.
        this.plotRedrawer = new Redrawer(Arrays.asList(this.timelinePlot, this.effortPlot), 100.0f, false);

        // Refresh timer: first run after 3 seconds, then every second
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new SimulatedSpeedTask(this, 2), 3000, 1000);

        // Sensors are connected when demo mode is on or any id or address is set. Otherwise a
        // dialog that cannot be dismissed makes the user choose demo mode or cancel, and
        // MonitorDialogClickListener handles the choice.
        if (this.demoMode || this.speedCadenceDeviceId != DISABLED_BLR_VALUE || this.speedDeviceId != DISABLED_BLR_VALUE || this.cadenceDeviceId != DISABLED_BLR_VALUE || this.heartRateDeviceId != DISABLED_BLR_VALUE || this.powerDeviceId != DISABLED_BLR_VALUE || !this.cadenceAddress.isEmpty() || !this.speedAddress.isEmpty() || !this.powerAddress.isEmpty() || !this.heartRateAddress.isEmpty()) {
            connectSensors();
        } else {
            // no sensor data - ask to connect or demo mode
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activityContext);
            builder.setCancelable(false);
            builder.setTitle("No sensors");
            builder.setMessage("Sensors are not configured. Please connect devices in ANT+ or Bluethooth devices section.").setTitle("Cannot find sensors");
            builder.setPositiveButton("Demo mode", new MonitorDialogClickListener(this, 1));
            builder.setNegativeButton("Cancel", new MonitorDialogClickListener(this, 2));
            builder.create().show();
        }
    }

    @Override
    public final void onDestroy() {
        // Timers stop first, so none of their tasks runs while the handles and services below are
        // being released.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Demo teardown adds a zero speed sample and unbinds ANT here; the later
        // stopAntAdvertising call then does nothing, because antServiceBound is already false.
        if (demoMode) {
            if (demoTimer != null) {
                demoTimer.cancel();
                demoTimer = null;
            }
            addSpeedSample(BigDecimal.valueOf(0));
            stopAntAdvertising();
        }
        // Stops the redraw loop for good, whereas onPause only pauses it.
        plotRedrawer.finish();
        // A handle is closed only if its sensor connection produced one.
        if (speedPccRelease != null) {
            speedPccRelease.close();
        }
        if (cadencePccRelease != null) {
            cadencePccRelease.close();
        }
        if (heartRatePccRelease != null) {
            heartRatePccRelease.close();
        }
        if (powerPccRelease != null) {
            powerPccRelease.close();
        }
        Log.d(TAG, "Stop advertisement");
        stopAntAdvertising();
        // Unbinds the BLE advertisement service only when its bind succeeded, then clears the
        // flag.
        if (bleAdvertServiceBound) {
            unbindService(bleAdvertServiceConnection);
            bleAdvertServiceBound = false;
            Log.d(TAG, "Unbind BLE service");
        }
        // The LE service is unbound and, if a service object was received, closed and dropped.
        if (bleLeServiceBound) {
            unbindService(bleLeServiceConnection);
            if (bleService != null) {
                bleService.close();
                bleService = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pairs with plotRedrawer.start in onResume.
        this.plotRedrawer.pause();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request made in onStart. Only the first grant result, for BLUETOOTH,
        // decides whether the GATT receiver is registered; a denial leaves it unregistered.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.activityContext, "Permissions are required to receive BLE events", Toast.LENGTH_SHORT).show();
                return;
            } else {
                registerGattReceiver();
                return;
            }
        }
        return;
    }

    @Override
    public final void onResume() {
        super.onResume();
        plotRedrawer.start();
        // getDefaultAdapter returns null on devices without Bluetooth, and enabling needs the
        // connect permission from Android 12 on.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            Log.d(TAG, "Bluetooth is currently disabled... enabling.");
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activityContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activityContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                registerGattReceiver();
            }
        } else {
            registerGattReceiver();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // This pairs with the registration in onStart or after the permission request. If
        // permissions were denied, the receiver was never registered and stays so.
        if (gattReceiverRegistered) {
            unregisterReceiver(gattEventReceiver);
            gattReceiverRegistered = false;
        }
    }

    @Override
    public final void onUserInteraction() {
        // With systemUiHidden false the flags become 1792 and the field flips to true; the next
        // interaction restores 3846, the same value onWindowFocusChanged applies.
        if (systemUiHidden) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
            systemUiHidden = false;
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(1792);
        systemUiHidden = true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus reapplies the 3846 flags but leaves systemUiHidden unchanged, so the
        // next interaction sets 1792 only if the field is false.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    public final void bindAntService() {
        // Does nothing while the service is already bound.
        if (!antServiceBound) {
            MonitorActivity context = activityContext;
            // The version is recorded before binding, because initAntChannel rejects any service
            // below its minimum version.
            AntService.serviceVersion = AntService.getVersionCode(context);

            Intent intent = new Intent();
            // The explicit component sends the bind only to the ANT radio service package, and
            // BIND_AUTO_CREATE starts that service if needed; a failed bind leaves antServiceBound
            // false, so a later call tries again.
            intent.setClassName("com.dsi.ant.service.socket", "com.dsi.ant.service.AntRadioService");
            intent.setAction("com.dsi.ant.bind.AntService");
            antServiceBound = context.bindService(intent, antServiceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "AntPlus advertisement service " + (antServiceBound ? "bound successfully" : "failed to bind!"));
        }
    }

    public final void connectSensors() {
        // Demo mode simulates a speed sensor. The countdown timer ticks every second, and a
        // one-shot task on the same timer fires when the hour is up. Both are created only when
        // demoTimer is null, so reconnecting does not stack timers, and onDestroy cancels both.
        if (this.demoMode) {
            // Demo mode uses the speed path (type 1), which creates the effort, virtual power and
            // speed series.
            onSensorConnected(1);
            if (this.demoTimer == null) {
                this.demoPower = 0.0f;
                this.demoElapsedSeconds = 0;
                this.demoTitle = "DEMO MODE";
                this.demoSubtitle = "";
                this.demoRemainingSeconds = (int) DEMO_DURATION_SECONDS;
                this.demoTimer = new Timer();
                this.demoTimer.schedule(new SimulatedSpeedTask(this, 0), 1000, 1000);
                this.demoTimer.schedule(new SimulatedSpeedTask(this, 1), DEMO_DURATION_SECONDS * 1000);
            }

            // startAdvertising checks the two advertising flags itself, so in demo mode it runs
            // even when both are off.
            startAdvertising();
            return;
        }
        // check if any sensors set
        if (this.speedCadenceDeviceId == DISABLED_BLR_VALUE && this.speedDeviceId == DISABLED_BLR_VALUE && this.cadenceDeviceId == DISABLED_BLR_VALUE && this.heartRateDeviceId == DISABLED_BLR_VALUE && this.powerDeviceId == DISABLED_BLR_VALUE && this.cadenceAddress.isEmpty() && this.speedAddress.isEmpty() && this.powerAddress.isEmpty() && this.heartRateAddress.isEmpty()) {
            return;
        }
        // build dialog
        this.connectDialog = new ProgressDialog(this.activityContext);
        this.connectDialog.setMessage("Connecting devices...");
        this.connectDialog.setTitle("Device connect");
        this.connectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.connectDialog.setCancelable(false);
        this.connectDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new StoreButtonListener(2, this));
        this.connectDialog.show();

        // A speed and cadence sensor replaces the separate speed and cadence paths, so those are
        // only started when no such sensor is set.
        if (this.speedCadenceDeviceId != DISABLED_BLR_VALUE) {
            runOnUiThread(new MonitorActionRunnable(this, 2));
        } else {
            if (this.speedDeviceId != DISABLED_BLR_VALUE) {
                runOnUiThread(new MonitorActionRunnable(this, 3));
            }
            if (this.cadenceDeviceId != DISABLED_BLR_VALUE) {
                runOnUiThread(new MonitorActionRunnable(this, 4));
            }
        }

        // Power and heart rate start on their own, whatever the speed and cadence setup.
        if (this.powerDeviceId != DISABLED_BLR_VALUE) {
            runOnUiThread(new MonitorActionRunnable(this, 5));
        }

        if (this.heartRateDeviceId != DISABLED_BLR_VALUE) {
            runOnUiThread(new MonitorActionRunnable(this, 6));
        }

        // Any BLE address binds BluetoothLeService once for all BLE sensors; bleLeServiceBound
        // keeps the result for onDestroy.
        if (!this.cadenceAddress.isEmpty() || !this.speedAddress.isEmpty() || !this.powerAddress.isEmpty() || !this.heartRateAddress.isEmpty()) {
            this.bleLeServiceBound = bindService(new Intent(this.activityContext, BluetoothLeService.class), this.bleLeServiceConnection, Context.BIND_AUTO_CREATE);
        }

        // Outside demo mode, advertising starts only when at least one of the two flags is set.
        if (this.bleAdvertisingEnabled || this.antAdvertisingEnabled) {
            startAdvertising();
        }
    }

    /**
     * synchronized on the activity, so calls from different threads add their series one at a
     * time. The codes are 1 speed, 2 cadence, 3 heart rate and 4 power; any other value does
     * nothing.
     */
    public final synchronized void onSensorConnected(int sensorType) {
        if (sensorType == 1) {
            onSpeedConnected();
        } else if (sensorType == 2) {
            onCadenceConnected();
        } else if (sensorType == 4) {
            onPowerConnected();
        } else if (sensorType == 3) {
            onHeartRateConnected();
        }
    }

    public final void onHeartRateConnected() {
        // Every connect callback dismisses the connect dialog, so the first sensor to arrive
        // closes it even while others are still pending.
        Dialog dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.notificationsEnabled) {
            Toast.makeText(this.activityContext, "Heart rate sensor connected.", Toast.LENGTH_SHORT).show();
        }
        this.heartRateSeries = new SimpleXYSeries("HR");
        // Implicit x values make each point's x its index, which the timeline plot labels as
        // seconds.
        this.heartRateSeries.useImplicitXVals();
        this.timelinePlot.addSeries(this.heartRateSeries, new LineAndPointFormatter(Color.rgb(200, 100, 100), null, null, null));

        this.heartRateView.setVisibility(View.VISIBLE);
        this.heartRateUnitView.setVisibility(View.VISIBLE);
    }

    public final void onCadenceConnected() {
        Dialog dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.notificationsEnabled) {
            Toast.makeText(this.activityContext, "Cadence sensor connected.", Toast.LENGTH_SHORT).show();
        }
        // Cadence gets a yellow line on the shared timeline plot and its readout is revealed.
        this.cadenceSeries = new SimpleXYSeries("Cad");
        this.cadenceSeries.useImplicitXVals();
        this.timelinePlot.addSeries(this.cadenceSeries, new LineAndPointFormatter(Color.rgb(224, 217, 0), null, null, null));

        this.cadenceView.setVisibility(View.VISIBLE);
        this.cadenceUnitView.setVisibility(View.VISIBLE);
    }

    public final void onPowerConnected() {
        Dialog dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.notificationsEnabled) {
            Toast.makeText(this.activityContext, "Power sensor connected.", Toast.LENGTH_SHORT).show();
        }
        // The effort bar is shared with onSpeedConnected. Whichever runs first creates it with its
        // own colour and a fixed 90 dp bar width, and the other reuses it unchanged.
        if (this.effortSeries == null) {
            this.effortSeries = new SimpleXYSeries("Effort");
            BarFormatter barFormatter = new BarFormatter(Color.rgb(0, 191, 255), Color.rgb(0, 0, 0));
            this.effortPlot.addSeries(this.effortSeries, barFormatter);
            this.barFillPaint = barFormatter.getFillPaint();
            ((BarRenderer) this.effortPlot.getRenderer(BarRenderer.class)).setBarGroupWidth(BarRenderer.BarGroupWidthMode.FIXED_WIDTH, PixelUtils.dpToPix(90.0f));
        }
        // The power line uses the same colour as the bar this path would create.
        this.powerSeries = new SimpleXYSeries("Pwr");
        this.powerSeries.useImplicitXVals();
        this.timelinePlot.addSeries(this.powerSeries, new LineAndPointFormatter(Color.rgb(0, 191, 255), null, null, null));

        this.powerView.setVisibility(View.VISIBLE);
        this.powerUnitView.setVisibility(View.VISIBLE);
    }

    public final void onSpeedConnected() {
        Dialog dialog = this.connectDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.notificationsEnabled) {
            Toast.makeText(this.activityContext, "Speed sensor connected.", Toast.LENGTH_SHORT).show();
        }
        if (this.effortSeries == null) {
            this.effortSeries = new SimpleXYSeries("Effort");
            BarFormatter barFormatter = new BarFormatter(Color.rgb(148, 219, 255), Color.rgb(0, 0, 0));
            this.effortPlot.addSeries(this.effortSeries, barFormatter);
            this.barFillPaint = barFormatter.getFillPaint();
            ((BarRenderer) this.effortPlot.getRenderer(BarRenderer.class)).setBarGroupWidth(BarRenderer.BarGroupWidthMode.FIXED_WIDTH, PixelUtils.dpToPix(90.0f));
        }
        // The speed path makes two timeline lines, virtual power and speed, and also reveals the
        // power views, since it produces a power value.
        this.virtualPowerSeries = new SimpleXYSeries("vPwr");
        this.virtualPowerSeries.useImplicitXVals();
        this.speedSeries = new SimpleXYSeries("Spd");
        this.speedSeries.useImplicitXVals();
        this.timelinePlot.addSeries(this.virtualPowerSeries, new LineAndPointFormatter(Color.rgb(148, 219, 255), null, null, null));
        this.timelinePlot.addSeries(this.speedSeries, new LineAndPointFormatter(Color.rgb(100, 200, 100), null, null, null));

        this.speedView.setVisibility(View.VISIBLE);
        this.powerView.setVisibility(View.VISIBLE);
        this.speedAverageView.setVisibility(View.VISIBLE);
        this.powerUnitView.setVisibility(View.VISIBLE);
    }

    public final int powerToZone(int power) {
        // Worked example: with riderFtp 250, power 200 gives round(80.0) = 80, and the classic
        // bounds {10,55,75,90,...} first reach 80 or more at index 3, the "Tempo" zone. riderFtp
        // is at least 50 after onCreate, so the division is never by zero.
        int powerPercent = (int) Math.round((((double) power) * 100.0d) / ((double) this.riderFtp));
        for (int i = 0; i < this.zoneUpperBounds.length; i++) {
            if (powerPercent <= this.zoneUpperBounds[i]) {
                return i;
            }
        }
        // A percentage above the last bound of 1000 returns 0, the same index as the header entry.
        return 0;
    }

    public final void startAdvertising() {
        Log.d(TAG, "Starting advertisement");
        // The ANT bind happens here, and its channel is set up later through the service
        // connection.
        if (antAdvertisingEnabled) {
            bindAntService();
        }
        if (bleAdvertisingEnabled) {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Log.d(TAG, "Bluetooth is currently disabled... enabling.");
                // Bluetooth is switched on only with BLUETOOTH_CONNECT granted; without it the
                // method returns and no BLE bind is attempted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    BluetoothAdapter.getDefaultAdapter().enable();
                } else {
                    return;
                }
            }
            // enable() returns before the adapter is actually on, so this check can still be false
            // right after it; in that case this call binds nothing.
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Log.d(TAG, "Bind to BLE Advertisement Service");
                // Binds only once; bleAdvertServiceBound keeps the result for onDestroy.
                if (!bleAdvertServiceBound) {
                    bleAdvertServiceBound = bindService(new Intent(activityContext, BleAdvertisementService.class), bleAdvertServiceConnection, Context.BIND_AUTO_CREATE);
                    if (bleAdvertServiceBound) {
                        Log.d(TAG, "Bind Service Ble Advertisement Service successful");
                    }
                }
            }
        }
    }

    public final void stopAntAdvertising() {
        // Unbinds only when bound and clears the flag, so repeated calls do nothing.
        if (antServiceBound) {
            unbindService(antServiceConnection);
            antServiceBound = false;
            Log.d(TAG, "ANT+ advertisement service unbound");
        }
    }

    public final void addSpeedSample(BigDecimal speed) {
        // The BigDecimal is narrowed to a float, so 12.345 is stored as about 12.345f and very
        // long fractions lose precision.
        this.speedSamples.add(Float.valueOf(speed.floatValue()));
    }

    // Lagrange interpolation over the power curve, sampled every 10 units starting at 0
    public final int interpolatePower(double speed) {
        // With n curve values there are n+1 nodes: speeds 0, 10, ..., 10n, with power 0 at speed 0
        // followed by the curve values. The default six values give nodes up to speed 60, and an
        // empty curve gives a single node that always returns 0.
        double interpolatedPower = 0;
        int listSize = powerCurveList.size() + 1;

        double[] speedPoints = new double[listSize];
        for (int i = 0; i < powerCurveList.size() + 1; i++) {
            speedPoints[i] = i * 10;
        }

        double[] powerPoints = new double[powerCurveList.size() + 1];
        powerPoints[0] = 0;
        for (int i = 0; i < powerCurveList.size(); i++) {
            // A curve entry that is not a number makes Float.parseFloat throw
            // NumberFormatException on every call.
            powerPoints[i + 1] = Float.parseFloat((String) powerCurveList.get(i));
        }

        // Lagrange sum: each node's term is 1 at its own speed and 0 at every other node, so speed
        // 20 with the default curve returns exactly 105. Between nodes the polynomial mixes all of
        // them, and above 10n it extrapolates.
        for (int i = 0; i < listSize; i++) {
            double term = 1.0;

            for (int j = 0; j < listSize; j++) {
                if (j != i) {
                    term *= (speed - speedPoints[j]) / (speedPoints[i] - speedPoints[j]);
                }
            }

            interpolatedPower += term * powerPoints[i];
        }
        // The cast truncates toward zero, so 104.9 becomes 104.
        return (int) interpolatedPower;
    }

    // Averages the list and clears it; a zero sample makes the result 0, an empty list gives -1
    public static Float averageNonZero(ArrayList arrayList) {
        // Examples: [10, 20, 30] gives 20; [10, 0, 30] gives 0; null or empty gives -1 and leaves
        // the list as it is.
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            float f = 0.0f;
            float total = 0.0f;
            while (true) {
                if (!it.hasNext()) {
                    f = total;
                    break;
                }
                Float f2 = (Float) it.next();
                // At a zero sample the loop breaks with f still at 0, so the result is 0 whatever
                // the other samples are.
                if (f2.floatValue() == 0.0f) {
                    break;
                }
                total += f2.floatValue();
            }
            // The sum is divided by the full list size, zeros included.
            float size = f / arrayList.size();
            // Every non-empty list is cleared, whether or not a zero cut the sum short.
            arrayList.clear();
            return Float.valueOf(size);
        }
        return -1.0f;
    }

    public static void initAntChannel(MonitorActivity monitorActivity) throws RemoteException, ChannelNotAvailableException, AntCommandFailedException {
        AntService service = monitorActivity.antRadioService;
        // Older service versions are rejected before any binder is touched; bindAntService
        // recorded the version before binding.
        if (AntService.serviceVersion < 40702) {
            throw new AntCommandFailedException("Adapter provider is not supported on installed version of ANT Radio Service");
        }
        // Create the adapter provider on first use
        if (service.adapterProviderHandle == null) {
            IBinder binder = service.getServiceBinder(AntServiceType.ADAPTER_PROVIDER);
            AdapterProvider adapterProvider = new AdapterProvider(20);
            IAntServiceGenericAidl serviceAidl;
            if (binder == null) {
                serviceAidl = null;
            } else {
                // The local interface is used directly when the binder lives in this process;
                // otherwise the binder is wrapped in a proxy that forwards calls across processes.
                IInterface localInterface = binder.queryLocalInterface("com.dsi.ant.channel.ipc.aidl.IAntServiceGenericAidl");
                if (localInterface != null && localInterface instanceof IAntServiceGenericAidl) {
                    serviceAidl = (IAntServiceGenericAidl) localInterface;
                } else {
                    IAntServiceGenericAidl.Stub.Proxy proxy = new IAntServiceGenericAidl.Stub.Proxy();
                    proxy.mRemote = binder;
                    serviceAidl = proxy;
                }
            }
            // A service that returned no binder ends here with IllegalArgumentException.
            if (serviceAidl == null) {
                throw new IllegalArgumentException("The given service does not seem to be an ANT Adapter Provider which communicates over AIDL.");
            }
            service.adapterProviderHandle = adapterProvider;
        }
        // Create the channel provider on first use
        AntService channelService = monitorActivity.antRadioService;
        // The channel provider is cached on the service in the same way, and the activity keeps a
        // reference to it.
        if (channelService.channelProviderHandle == null) {
            IBinder binder = channelService.getServiceBinder(AntServiceType.CHANNEL_PROVIDER);
            channelService.channelProviderHandle = new AntChannelProvider(binder);
        }
        AntChannelProvider provider = (AntChannelProvider) channelService.channelProviderHandle;
        monitorActivity.channelProvider = provider;
        AntChannelProviderCommunicatorAidl providerCommunicator = provider.communicator;
        IAntChannelProviderAidl.Stub.Proxy providerProxy = (IAntChannelProviderAidl.Stub.Proxy) providerCommunicator.channelProvider;

        // Ask the channel provider for the number of available channels
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int availableChannels;
        try {
            data.writeInterfaceToken("com.dsi.ant.channel.ipc.aidl.IAntChannelProviderAidl");
            data.writeInt(0);
            providerProxy.mRemote.transact(3, data, reply, 0);
            reply.readException();
            availableChannels = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        Log.d(TAG, "Number of channels available: " + availableChannels);

        // With no free channel the method returns without storing a channel, so antChannelReady
        // stays false and updateAntPower skips the ANT branch.
        if (availableChannels > 0) {
            // Initialize ANT Radio channel
            AntChannel antChannel = monitorActivity.channelProvider.acquireChannel(monitorActivity.activityContext);
            // The callback is set on the channel's event handler, and the handler is given to the
            // communicator while holding its eventHandlerLock, the lock that guards that field.
            ChannelEventCallback eventCallback = new ChannelEventCallback(18, monitorActivity);
            AntEventHandler eventHandler = antChannel.eventHandler;
            eventHandler.callback = eventCallback;
            AntChannelCommunicatorAidl communicator = antChannel.communicator;
            synchronized (communicator.eventHandlerLock) {
                communicator.eventHandler = eventHandler;
            }
            antChannel.eventHandlerSet = true;
            ChannelType channelType = ChannelType.BIDIRECTIONAL_MASTER;
            try {
                // A failed result for the configuration message is caught and ignored, and setup
                // goes on.
                ChannelRequest request = new ChannelRequest(1);
                Bundle bundle = new Bundle();
                AntChannelCommunicatorAidl configCommunicator = antChannel.communicator;
                ChannelConfigMessage configMessage = new ChannelConfigMessage(request);
                AntMessageParcel configParcel = new AntMessageParcel(configMessage);
                ((AntMessageTransport) configCommunicator.transport).sendMessage(configParcel, bundle);
                AntChannel.checkResult(bundle);
            } catch (AntCommandFailedException e) {
                // ignored
            }
            // The remaining messages go in a fixed order: control 0, empty capabilities, actual
            // capabilities, channel id, control 1. Each result bundle is checked before the next
            // message is sent.
            Bundle firstControlBundle = new Bundle();
            AntChannelCommunicatorAidl firstControlCommunicator = antChannel.communicator;
            ChannelControlMessage firstControlMessage = new ChannelControlMessage(0);
            AntMessageParcel firstControlParcel = new AntMessageParcel(firstControlMessage);
            ((AntMessageTransport) firstControlCommunicator.transport).sendMessage(firstControlParcel, firstControlBundle);
            AntChannel.checkResult(firstControlBundle);

            Bundle emptyCapabilitiesBundle = new Bundle();
            AntChannelCommunicatorAidl emptyCapabilitiesCommunicator = antChannel.communicator;
            CapabilitiesMessage emptyCapabilitiesMessage = new CapabilitiesMessage();
            AntMessageParcel emptyCapabilitiesParcel = new AntMessageParcel(emptyCapabilitiesMessage);
            ((AntMessageTransport) emptyCapabilitiesCommunicator.transport).sendMessage(emptyCapabilitiesParcel, emptyCapabilitiesBundle);
            AntChannel.checkResult(emptyCapabilitiesBundle);

            Bundle capabilitiesBundle = new Bundle();
            AntChannelCommunicatorAidl capabilitiesCommunicator = antChannel.communicator;
            Capabilities capabilities = capabilitiesCommunicator.getCapabilities();
            CapabilitiesMessage capabilitiesMessage = new CapabilitiesMessage(capabilities);
            AntMessageParcel capabilitiesParcel = new AntMessageParcel(capabilitiesMessage);
            ((AntMessageTransport) capabilitiesCommunicator.transport).sendMessage(capabilitiesParcel, capabilitiesBundle);
            AntChannel.checkResult(capabilitiesBundle);

            // The channel id carries antDeviceNumber, 100 unless the preference sets another
            // value.
            int deviceNumber = monitorActivity.antDeviceNumber;
            ChannelId channelId = new ChannelId(deviceNumber);
            Bundle channelIdBundle = new Bundle();
            AntChannelCommunicatorAidl channelIdCommunicator = antChannel.communicator;
            ChannelIdMessage channelIdMessage = new ChannelIdMessage(channelId);
            AntMessageParcel channelIdParcel = new AntMessageParcel(channelIdMessage);
            ((AntMessageTransport) channelIdCommunicator.transport).sendMessage(channelIdParcel, channelIdBundle);
            AntChannel.checkResult(channelIdBundle);

            Bundle secondControlBundle = new Bundle();
            AntChannelCommunicatorAidl secondControlCommunicator = antChannel.communicator;
            ChannelControlMessage secondControlMessage = new ChannelControlMessage(1);
            AntMessageParcel secondControlParcel = new AntMessageParcel(secondControlMessage);
            ((AntMessageTransport) secondControlCommunicator.transport).sendMessage(secondControlParcel, secondControlBundle);
            AntChannel.checkResult(secondControlBundle);

            // The channel is stored and only then marked ready; an exception anywhere above leaves
            // both unset.
            monitorActivity.antChannel = antChannel;
            Log.d(TAG, "Channel initialized");
            // Mark channel as ready
            monitorActivity.antChannelReady = true;
        }
    }

    public static String toHexString(byte[] data) {
        // Each byte becomes two upper-case hex digits and a space, so {0x10, (byte) 0xFF} gives
        // "10 FF" once trim removes the last space.
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02X ", b));
        }
        return builder.toString().trim();
    }

    // Sends a pairing acknowledgment
    public final void sendPairingAck(int antDeviceNumber) {
        try {
            // Needs antChannel, which initAntChannel stores; the remaining bytes stay zero.
            byte[] data = new byte[8];
            data[0] = 0x01;

            // Put the paired device ID in the next 2 bytes (little-endian)
            data[1] = (byte) (antDeviceNumber & 0xFF);
            data[2] = (byte) ((antDeviceNumber >> 8) & 0xFF);
            antChannel.setBroadcastData(data);
            Log.i(TAG, "Sent pairing acknowledgment to device ID: " + antDeviceNumber);
        } catch (RemoteException e) {
            Log.e(TAG, "Error sending pairing acknowledgment: " + e.getMessage(), e);
        }
    }

    // The ANT service is bound, or was unbound after three seconds at zero power (powerHandler is
    // still set, so the next power rebinds it).
    public final boolean antBroadcasting() {
        return antServiceBound || powerHandler != null;
    }

    public final void updateAntPower(int power) {
        // Check if ANT is broadcasting and the channel is ready
        if (antBroadcasting() && antChannelReady) {
            AntChannel channel = this.antChannel;

            // Cadence is the latest cadence truncated to an int, and only its low byte goes into
            // the payload.
            int cadence = lastCadenceValue.intValue();
            Log.d(TAG, "ANT+ power advertisement update " + power);
            try {
                // The first zero creates a Handler on the calling thread's Looper and posts
                // antPowerUpdater. Later zeros find powerHandler set and leave the pending run and
                // its timing unchanged.
                if (power == 0) {

                    if (powerHandler == null) {
                        powerHandler = new Handler();
                        powerHandler.removeCallbacks(antPowerUpdater); // Remove previous tasks
                        powerHandler.postDelayed(antPowerUpdater, STOP_ADVERTISE_DELAY); // Schedule task to run after 3 seconds
                    }

                } else {
                    // If power is not 0, remove any pending task
                    if (powerHandler != null) {
                        // On the first nonzero power after a zero period, the pending run is
                        // cancelled and the handler dropped. bindAntService then rebinds, and it
                        // does nothing if the service is still bound.
                        powerHandler.removeCallbacks(antPowerUpdater);
                        powerHandler = null; // Reset handler
                        bindAntService();
                    }
                    // Build payload using power and cadence
                    byte[] payload = buildAntPowerPayload(power, cadence);
                    // Send payload via ANT channel if channel is initialized
                    if (channel != null) {
                        Log.d(TAG, "set ANT+ power advertisement payload " + Arrays.toString(payload));
                        // A RemoteException from the channel is caught below and only logged, so
                        // the BLE update still runs.
                        channel.setBroadcastData(payload);
                    }
                }

            } catch (RemoteException e) {
                Log.e(TAG, "Failed to update ANT+ power data");
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
        }

        // The BLE update does not depend on the ANT branch and runs whenever the advertisement
        // service object is present.
        if (bleAdvertService != null) {
            // lastSpeedValue is the speed in km/h: its millimetres per second over the wheel's
            // give this second's revolutions. Their fractions add up in wheelRevolutions, and the
            // packet carries the whole ones.
            float wheelRevPerSec = (lastSpeedValue * 0.00027777778f * 1000 * 1000) / wheelSizeMm;
            wheelRevolutions += wheelRevPerSec;
            cumulativeWheelRevs = (int) wheelRevolutions; // Whole cumulative revolutions

            // Get the current time and convert to 1/2048 seconds, the unit of the cycling power
            // measurement's wheel event time
            long timeMillis = System.currentTimeMillis();
            // Converts milliseconds to 1/2048 s units. Only the low 16 bits are kept, so the event
            // time wraps every 32 seconds.
            long timeInUnits = (timeMillis * 2048) / 1000;
            // Example: 65536 units is exactly 32 s, so after 32 seconds the value has wrapped back
            // to the same number.
            int event_time = (int) (timeInUnits & 0xFFFF); // Use lower 16 bits

            // Prepare the CPS data packet:
            byte[] cpsData = new byte[10];
            cpsData[0] = 0x10; // Flags: wheel revolution data present
            cpsData[1] = 0x00;
            // Power is sent little-endian in two bytes, so 250 W gives 0xFA and then 0x00.
            cpsData[2] = (byte) (power & 0xFF);        // Power LSB
            cpsData[3] = (byte) ((power >> 8) & 0xFF);     // Power MSB
            // The whole revolution count goes into four bytes, least significant first.
            cpsData[4] = (byte) (cumulativeWheelRevs & 0xFF);         // Cumulative Revolutions LSB
            cpsData[5] = (byte) ((cumulativeWheelRevs >> 8) & 0xFF);
            cpsData[6] = (byte) ((cumulativeWheelRevs >> 16) & 0xFF);
            cpsData[7] = (byte) ((cumulativeWheelRevs >> 24) & 0xFF);   // Cumulative Revolutions MSB
            cpsData[8] = (byte) (event_time & 0xFF);        // Event Time LSB
            cpsData[9] = (byte) ((event_time >> 8) & 0xFF);    // Event Time MSB

            // Update the characteristic value and notify devices.
            bleAdvertService.cyclingPowerMeasurement.setValue(cpsData);
            // Notifies connected devices with the packet just stored in the characteristic.
            bleAdvertService.notifyDevices(bleAdvertService.cyclingPowerMeasurement);
            Log.d("BleAdvertisementService", "Cycling Power Measurement updated: " + Arrays.toString(cpsData));
        }
    }

    public final byte[] buildAntPowerPayload(int power, int cadence) {
        byte[] payload = new byte[8]; // 8-byte ANT+ payload
        int eventCount = antEventCount;
        // Send Initialization Packet while the event count is still negative
        if (eventCount < 0) {
            Log.i(TAG, "Sending ANT+ Initialization Packet...");
            payload[0] = 0x10; // Data page number
            for (int i = 1; i < 8; i++) {
                payload[i] = 0x00; // Fill remaining bytes with 0x00
            }
            antEventCount++;
            return payload;
        }

        // Accumulate power
        accumulatedPower += power;

        // Increment event count and avoid exceeding 255 (0xFF)
        antEventCount = (antEventCount + 1) & 0xFF;

        Log.i(TAG, "Creating ANT+ Power Payload:");
        Log.i(TAG, "  - Instantaneous Power: " + power + " W");
        Log.i(TAG, "  - Cadence: " + cadence + " RPM");
        Log.i(TAG, "  - Event Count: " + antEventCount);
        Log.i(TAG, "  - Accumulated Power: " + accumulatedPower + " W·s");

        payload[0] = 0x10; // Byte 1: Data page number
        payload[1] = (byte) antEventCount; // Byte 2: Event Count
        payload[2] = (byte) 0x32; // Byte 3: Fixed value 0x32
        payload[3] = (byte) (cadence & 0xFF); // Byte 4: Cadence
        payload[4] = (byte) (accumulatedPower & 0xFF); // Byte 5: Accumulated Power (LSB)
        payload[5] = (byte) ((accumulatedPower >> 8) & 0xFF); // Byte 6: Accumulated Power (MSB)
        // Power above 65535 W keeps only its low 16 bits.
        payload[6] = (byte) (power & 0xFF); // Byte 7: Instantaneous Power (LSB)
        payload[7] = (byte) ((power >> 8) & 0xFF); // Byte 8: Instantaneous Power (MSB)
        Log.i(TAG, "Complete Payload: " + Arrays.toString(payload));
        return payload;
    }

    public final void registerGattReceiver() {
        // The flag is set before registration, so onStop unregisters whichever of the two branches
        // ran.
        gattReceiverRegistered = true;
        // From API 33, receivers must be registered with an exported flag, which
        // ContextCompat.registerReceiver handles. The action set is the same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentFilter a = new IntentFilter();
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_CONNECTED");
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_DISCONNECTED");
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED");
            a.addAction("com.daldetec.virtualpower.ACTION_DATA_AVAILABLE");

            ContextCompat.registerReceiver(this, gattEventReceiver, a, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            IntentFilter a = new IntentFilter();
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_CONNECTED");
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_DISCONNECTED");
            a.addAction("com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED");
            a.addAction("com.daldetec.virtualpower.ACTION_DATA_AVAILABLE");

            registerReceiver(gattEventReceiver, a);
        }
    }

}
