/*
 * Main menu screen that runs a fixed sequence on start. It forces Crashlytics data collection on,
 * writes preference defaults once and fills the menu list. It then shows a licence dialog or
 * requests Bluetooth permissions, records whether BLE and ANT+ advertising are supported, and
 * shows a What's New dialog while its flag is false. The licence key embeds the app's versionCode,
 * so each new build asks again, and permissions are requested only from the branch where that key
 * is already true. Results arrive in onRequestPermissionsResult, which logs grants, re-checks BLE
 * advertising once the advertise permission is granted, and opens app settings after any denial.
 */
package com.daldetec.virtualpower;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertController.AlertParams;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.preference.PreferenceManager;
import app.dialog.StoreButtonListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.ant.scan.DialogButtonListener;
import app.ant.scan.MenuAdapter;
import app.ant.scan.PrefDialogClickListener;

import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public String[] menuTitles;
    public String[] menuDescriptions;
    /**
     * Application context, set in onCreate. Later methods read preferences through it, so they
     * depend on onCreate having run first.
     */
    public Context context;
    /**
     * Prefix of the per-version acceptance flag; for example, versionCode 42 gives "eula_42".
     */
    public final String eulaKeyPrefix = "eula_";
    public static final int DEFAULT_INT = 0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //firebase
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if(crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else {
            // The block below writes the data-collection arbiter's fields directly, under the
            // arbiter's own lock, rather than through a setter.
            final CrashlyticsCore crashlyticsCore = crashlytics.core;
            synchronized(crashlyticsCore.dataCollectionArbiter) {
                // Marks the flag as not coming from the manifest and sets it explicitly to TRUE.
                crashlyticsCore.dataCollectionArbiter.setInManifest = false;
                crashlyticsCore.dataCollectionArbiter.crashlyticsDataCollectionEnabled = Boolean.TRUE;

                SharedPreferences prefs = crashlyticsCore.dataCollectionArbiter.sharedPreferences;
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the same enabled flag in the arbiter's own preferences.
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
                editor.apply();

                // This must be nested inside the outer lock, so the resolved flag and the data
                // collection task change together.
                synchronized (crashlyticsCore.dataCollectionArbiter.taskLock) {
                    // If collection is now on and the pending task is unresolved, it is completed
                    // so anything waiting on it can proceed. If collection is off but the task was
                    // already resolved, a fresh unresolved task replaces it.
                    if (crashlyticsCore.dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
                        if (!crashlyticsCore.dataCollectionArbiter.taskResolved) {
                            crashlyticsCore.dataCollectionArbiter.dataCollectionEnabledTask.trySetResult(null);
                            crashlyticsCore.dataCollectionArbiter.taskResolved = true;
                        }
                    } else if (crashlyticsCore.dataCollectionArbiter.taskResolved) {
                        crashlyticsCore.dataCollectionArbiter.dataCollectionEnabledTask = new TaskCompletionSource<>();
                        crashlyticsCore.dataCollectionArbiter.taskResolved = false;
                    }

                }
            }
        }

        // Initialises Analytics for this app; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        context = getApplicationContext();

        recyclerView = findViewById(R.id.recyclerView);
        menuTitles =getResources().getStringArray(R.array.menu_options);
        menuDescriptions=getResources().getStringArray(R.array.menu_descriptions);

        Context context=this.context;
        String preferenceName = PreferenceManager.getDefaultSharedPreferencesName(context);
        // A separate preferences file holds the one-time flag, so the defaults are written on the
        // first launch only.
        SharedPreferences sp = context.getSharedPreferences("_has_set_default_values", 0);
        boolean hasSetDefaultValues = sp.getBoolean("_has_set_default_values", false);
        if(!hasSetDefaultValues) {
            PreferenceManager pref = new PreferenceManager(context);
            // Points the manager at the default preferences file, the same one read elsewhere
            // through getDefaultSharedPreferences.
            pref.mSharedPreferencesName = preferenceName;
            pref.mSharedPreferences = null;
            pref.writeDefaultValues(context);
            // The flag is set only after the defaults are written, so until then every launch
            // writes them again.
            sp.edit().putBoolean("_has_set_default_values", true).apply();
        }

        //set adapter
        String[] titles = menuTitles;
        String[] descriptions = menuDescriptions;
        // The adapter receives the activity and both string arrays through its fields before it is
        // attached.
        MenuAdapter mAdapter = new MenuAdapter();
        mAdapter.activity = this;
        mAdapter.titles = titles;
        mAdapter.subtitles = descriptions;
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        DividerItemDecoration dividerItemDecoration =new DividerItemDecoration(recyclerView.getContext());
        recyclerView.addItemDecoration(dividerItemDecoration);

        //check whether eulaKey is set
        try {
            // Shows the licence dialog when this version has not been accepted yet; otherwise it
            // requests Bluetooth permissions.
            showEulaDialog();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        //check if the device supports ant/ble and update preferences
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.getString(R.string.settings_set), 0);
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // BLE counts as supported only when an adapter exists and it supports multiple
        // advertisement. ANT+ counts as supported when any plugin version above 0 is installed.
        boolean isBleSupported= defaultAdapter != null && defaultAdapter.isMultipleAdvertisementSupported();
        boolean isAntSupported= AntPluginPcc.getInstalledPluginsVersionNumber(this.context)>0;
        boolean wasBleSupported = sharedPreferences.getBoolean("ble_advertisement_supported", false);
        boolean wasAntSupported = sharedPreferences.getBoolean("ant_advertisement_supported", false);
        sharedPreferences.edit().putBoolean("ble_advertisement_supported", isBleSupported).putBoolean("ant_advertisement_supported", isAntSupported).apply();
        // This runs on every launch: a toggle is off while its advertising is unsupported, turns on
        // when support appears, and otherwise keeps the user's choice.
        defaultPreferences.edit().putBoolean("ble_advertising", isBleSupported && (!wasBleSupported || defaultPreferences.getBoolean("ble_advertising", true)))
                .putBoolean("ant_advertising", isAntSupported && (!wasAntSupported || defaultPreferences.getBoolean("ant_advertising", true))).apply();

        final SharedPreferences lastUsed=getSharedPreferences("AppPreferences", MODE_PRIVATE);
        // Flag named after a release. While it is false, the What's New dialog is shown; this code
        // only reads it.
        boolean checkedChangeLog = lastUsed.getBoolean("v1_9_54",false);

        if(!checkedChangeLog) {

            AlertDialog.Builder alert=new AlertDialog.Builder(this);
            // The builder's fields are set through its params object P rather than through
            // setters.
            alert.P.title = "\uD83D\uDD27 What's New";
            View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            alert.P.view = view;

            final TextView messageText = view.findViewById(R.id.text);
            // Links are found in the layout's text before the dialog is shown. The movement method
            // set after show is what makes those links tappable.
            Linkify.addLinks(messageText, Linkify.WEB_URLS);
            StoreButtonListener okListener = new StoreButtonListener(1,MainActivity.this);
            AlertParams params = alert.P;
            params.positiveButtonText = "OK";
            params.positiveButtonListener = okListener;
            alert.create().show();

            messageText.setMovementMethod(LinkMovementMethod.getInstance());

        }

    }


    /**
     * Chooses between the licence dialog and the permission request. When eulaKey is false in the
     * default preferences, it builds a message from the app name, versionName, versionCode and
     * release notes, and shows it with Accept and privacy-policy buttons. When eulaKey is true, it
     * asks for Bluetooth permissions instead.
     */
    public void showEulaDialog() throws JSONException {


        PackageInfo packageInfo = null;

        try {
            // Get the versionCode of the Package
            packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The key changes with versionCode; versionCode 57 gives "eula_57", so an acceptance
        // stored for an earlier build does not count.
        String eulaKey = eulaKeyPrefix + packageInfo.versionCode;
        SharedPreferences sp = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(MainActivity.this), 0);
        if (!sp.getBoolean(eulaKey, false)) {

            String eulaTitle = getString(R.string.eula_title,getString(R.string.app_name));
            // The release notes are parsed from HTML, and the whole formatted message is parsed as
            // HTML again for display. FROM_HTML_MODE_LEGACY is used on Android N and later, and
            // the one-argument form is used before that.
            String eulaMessage = String.format(getString(R.string.eula_message), getString(R.string.app_name),packageInfo.versionName,packageInfo.versionCode, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(this.context.getString(R.string.releasenotes), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(this.context.getString(R.string.releasenotes)));
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_version_check, null);
            TextView dialogMessage = dialogView.findViewById(R.id.scroll_message);
            dialogMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(eulaMessage, Html.FROM_HTML_MODE_LEGACY):Html.fromHtml(eulaMessage));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertParams alert = builder.P;
            alert.title = eulaTitle;
            alert.view = dialogView;

            // Accept is wired as the negative button, and its listener is given the preferences
            // file and the key.
            PrefDialogClickListener versionAcceptListener = new PrefDialogClickListener(this, sp, eulaKey);
            alert.negativeButtonText = alert.context.getText(R.string.accept);
            alert.negativeButtonListener = versionAcceptListener;
            builder.setNeutralButton(R.string.privacy_policy, new DialogButtonListener(0, this));
            builder.create().show();
        } else {
            // Permissions are requested from this method only when the licence was already
            // accepted for this version.
            requestBluetoothPermissions(this, this);
        }

    }

    /**
     * Static, so it works with whatever activity and context are passed in. It asks for the
     * Bluetooth and location permissions for the running API level; the connect, scan and
     * advertise permissions are included only from Android 12 (S).
     */
    public static void requestBluetoothPermissions(Activity activity, Context context) {
        String[] bPermissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bPermissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else {
            bPermissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }


        // Check each permission and request if not granted
        for (String permission : bPermissions) {
            // The first missing permission triggers a single request for the whole list, using
            // request code 1, which onRequestPermissionsResult checks. If every permission is
            // already granted, nothing is requested.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, bPermissions, 1);
                break; // Stop once we've requested permissions
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers to request code 1 are handled, and permissions and grantResults are read as
        // parallel arrays. An empty result, as when the request is interrupted, leaves allGranted
        // true and does nothing.
        if (requestCode == 1) {
            // True while every permission so far was granted; it turns false as
            // soon as one permission is denied.
            boolean allGranted = true;

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    String permission = permissions[i];

                    switch (permission) {

                        case Manifest.permission.BLUETOOTH: // Bluetooth permission granted
                            Log.d("MainActivity", "BLUETOOTH permission granted");
                            break;

                        case Manifest.permission.BLUETOOTH_ADMIN: // Bluetooth Admin permission granted
                            Log.d("MainActivity", "BLUETOOTH_ADMIN permission granted");
                            break;

                        case Manifest.permission.ACCESS_FINE_LOCATION: // Fine Location permission granted
                            Log.d("MainActivity", "ACCESS_FINE_LOCATION permission granted");
                            break;

                        case Manifest.permission.ACCESS_COARSE_LOCATION: // Coarse Location permission granted
                            Log.d("MainActivity", "ACCESS_COARSE_LOCATION permission granted");
                            break;

                        case Manifest.permission.BLUETOOTH_CONNECT: // Bluetooth Connect permission granted
                            Log.d("MainActivity", "BLUETOOTH_CONNECT permission granted");
                            break;

                        case Manifest.permission.BLUETOOTH_PRIVILEGED: // Bluetooth Privileged permission granted
                            Log.d("MainActivity", "BLUETOOTH_PRIVILEGED permission granted");
                            break;

                        case Manifest.permission.BLUETOOTH_ADVERTISE: // Bluetooth Advertise permission granted
                            Log.d("MainActivity", "BLUETOOTH_ADVERTISE permission granted");
                            // Once the advertise permission is granted, BLE support is checked
                            // again and the toggle is set straight to that result, replacing the
                            // user's earlier choice.
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            boolean bleSupported = defaultAdapter != null
                                    && defaultAdapter.isMultipleAdvertisementSupported();

                            this.context.getSharedPreferences(this.getString(R.string.settings_set), 0)
                                    .edit()
                                    .putBoolean("ble_advertisement_supported", bleSupported)
                                    .apply();

                            PreferenceManager.getDefaultSharedPreferences(this.context)
                                    .edit()
                                    .putBoolean("ble_advertising", bleSupported)
                                    .apply();

                            break;

                        case Manifest.permission.BLUETOOTH_SCAN: // Bluetooth Scan permission granted
                            Log.d("MainActivity", "BLUETOOTH_SCAN permission granted");
                            break;

                        default:
                            // Handle other permissions or do nothing
                            break;
                    }

                } else {
                    // Permission denied
                    Log.d("MainActivity", "Permission denied: " + permissions[i]);
                    // Shows one toast per denied permission, then one more after the settings
                    // screen is opened.
                    Toast.makeText(this.context, "Permissions required for app functionality: " + permissions[i], Toast.LENGTH_LONG).show();
                    allGranted = false;
                }
            }

            if (!allGranted) {
                // Redirect to settings and show denial message
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                Toast.makeText(this.context, "Permission denied. App cannot function without required permissions.", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
