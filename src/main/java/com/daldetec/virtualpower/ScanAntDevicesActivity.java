/*
 * Screen that searches for nearby ANT+ heart-rate, speed, cadence, combined speed-cadence and
 * power sensors. onCreate starts a MultiDeviceSearch when the ANT+ plugin is installed, and
 * otherwise shows a blocking dialog offering the Play Store. The search and RSSI callbacks, like
 * every access and state receiver, are built with this activity. Given a search result,
 * onDeviceFound requests plugin access by device type, keeps one release handle per sensor kind,
 * and records the device number in the preferences file named by R.string.flags. onDestroy closes
 * the handles and then the search.
 */
package com.daldetec.virtualpower;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.ant.scan.PowerStateReceiver;
import app.ant.scan.HeartRateAccessResultReceiver;
import app.ant.scan.HeartRateStateReceiver;
import app.ant.scan.ExitClickListener;
import app.ant.scan.MultiDeviceSearchCallbacks;
import app.ant.scan.RssiCallbackReceiver;
import app.ant.scan.SpeedDistanceAccessResultReceiver;
import app.ant.scan.DeviceStateUiForwarder;
import app.ant.scan.CadenceAccessResultReceiver;
import app.ant.scan.CadenceStateReceiver;
import app.ant.scan.PowerAccessResultReceiver;
import app.ant.scan.DeviceListAdapter;
import app.ant.scan.ScanResultEntry;

@SuppressLint("NotifyDataSetChanged")
public class ScanAntDevicesActivity extends AppCompatActivity{

    public ProgressDialog progressDialog;

    public RecyclerView recyclerView;
    /**
     * Backing list for the adapter. The same list object is handed to DeviceListAdapter, so both
     * see the same entries.
     */
    public ArrayList<ScanResultEntry> devices;
    public AlertDialog.Builder dialogBuilder;

    public DeviceListAdapter adapter;
    /**
     * Set to this in onCreate and used as the Context for plugin calls.
     */
    public ScanAntDevicesActivity activity;

    /**
     * Device types passed to the search, built in onCreate.
     */
    public EnumSet<DeviceType> deviceTypes;

    /**
     * Preferences file named by R.string.flags, where the chosen device numbers are stored.
     */
    public SharedPreferences preferences;
    public boolean notificationsEnabled;

    /**
     * Stays null when the plugin is missing, and onDestroy uses that to skip all cleanup.
     */
    public MultiDeviceSearch deviceSearch=null;

    public int speedDeviceNumber=0;
    public int cadenceDeviceNumber=0;
    public int powerDeviceNumber=0;
    public int heartRateDeviceNumber=0;

    /**
     * One handle is kept per sensor kind, and a new result of the same kind closes the old handle
     * before replacing it. A combined speed-cadence sensor fills both the speed handle and the
     * cadence handle.
     */
    public PccReleaseHandle<AntPlusBikeSpeedDistancePcc> speedDistanceReleaseHandle =null;

    public PccReleaseHandle<AntPlusBikeCadencePcc> cadenceReleaseHandle =null;

    public PccReleaseHandle<AntPlusBikePowerPcc> powerReleaseHandle =null;

    public PccReleaseHandle<AntPlusHeartRatePcc> heartRateReleaseHandle =null;

    // Search Callback
    public final MultiDeviceSearchCallbacks searchCallback=new MultiDeviceSearchCallbacks(this);

    // RSSI callback
    public final RssiCallbackReceiver rssiCallback=new RssiCallbackReceiver(this);



    /**
     * Access-result and state receivers are fields built with this activity, so the same instances
     * serve every request of their kind.
     */
    public final SpeedDistanceAccessResultReceiver speedDistanceDataReceiver = new SpeedDistanceAccessResultReceiver(this);


    public final DeviceStateUiForwarder speedDistanceStateReceiver = new DeviceStateUiForwarder(this);


    public final CadenceAccessResultReceiver cadenceDataReceiver = new CadenceAccessResultReceiver(this);


    public final CadenceStateReceiver cadenceStateReceiver = new CadenceStateReceiver(this);


    public final PowerAccessResultReceiver powerDataReceiver = new PowerAccessResultReceiver(this);


    public final PowerStateReceiver powerStateReceiver = new PowerStateReceiver(this);


    public final HeartRateAccessResultReceiver heartRateDataReceiver = new HeartRateAccessResultReceiver(this);


    public final HeartRateStateReceiver heartRateStateReceiver = new HeartRateStateReceiver(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_device_list);
        activity=this;
        recyclerView = findViewById(R.id.recyclerView);

        devices = new ArrayList<>();
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
        deviceListAdapter.activity = activity;
        deviceListAdapter.items = devices;
        adapter = deviceListAdapter;
        recyclerView.setAdapter(deviceListAdapter);
        // 1 is LinearLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        DividerItemDecoration dividerItemDecoration =new DividerItemDecoration(recyclerView.getContext());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Only these five types are searched for, and each one has a case in onDeviceFound.
        deviceTypes = EnumSet.noneOf(DeviceType.class);

        deviceTypes.add(DeviceType.HEARTRATE);
        deviceTypes.add(DeviceType.BIKE_SPD);
        deviceTypes.add(DeviceType.BIKE_SPDCAD);
        deviceTypes.add(DeviceType.BIKE_CADENCE);
        deviceTypes.add(DeviceType.BIKE_POWER);

        //load shared preferences
        preferences=activity.getSharedPreferences(getString(R.string.flags),Context.MODE_PRIVATE);
        notificationsEnabled=androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifications",false);

        //check if Ant+ plugin is installed
        if(AntPluginPcc.getInstalledPluginsVersionNumber(activity)>0)
        {
            deviceSearch=new MultiDeviceSearch(activity,deviceTypes,searchCallback, rssiCallback);
        }
        else
        {
            // Offer to install the missing ANT+ Plugins service
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Missing Dependency");
            builder.setMessage("The required service was not found."
                    + " You need to install the ANT+ Plugins service"
                    + " or you may need to update your existing version if you already have it."
                    + " Do you want to launch the Play Store to get it?");
            // The dialog cannot be cancelled, so the user must pick one of the two buttons. Both
            // buttons use ExitClickListener, told apart by 0 for the store and 1 for cancel.
            builder.setCancelable(false);
            builder.setPositiveButton("Go to Store", new ExitClickListener(this,0));
            builder.setNegativeButton("Cancel", new ExitClickListener(this,1));
            final AlertDialog alert = builder.create();
            alert.show();
        }

        // show the home-as-up and home display options
        WindowDecorActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        ToolbarWidgetWrapper toolbarWrapper = actionBar.mDecorToolbar;
        int displayOptions = toolbarWrapper.mDisplayOpts;
        actionBar.mDisplayHomeAsUpSet = true;
        // Sets DISPLAY_HOME_AS_UP while keeping the other bits, e.g. 2 becomes 6.
        toolbarWrapper.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        ToolbarWidgetWrapper toolbarWrapper1 = this.getSupportActionBar().mDecorToolbar;
        // Sets DISPLAY_SHOW_HOME in the same way.
        toolbarWrapper1.setDisplayOptions(toolbarWrapper1.mDisplayOpts & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
    }


    @Override
    public final void onDestroy()
    {
        // Handles are closed only when the search was created.
        if (deviceSearch!=null){
            releaseSpeedDistanceHandle();
            releaseCadenceHandle();
            if(null != powerReleaseHandle)
                powerReleaseHandle.close();
            if(null != heartRateReleaseHandle)
                heartRateReleaseHandle.close();
            // The search is closed after all the handles.
            deviceSearch.close();
        }
        super.onDestroy();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Requests plugin access for the found device according to its type. When a non-null handle
     * comes back, it writes the device number under the matching key and blanks the stored name
     * and address strings. Separate speed or cadence sensors and a combined sensor are exclusive,
     * so choosing one zeroes the other ids.
     */
    public void onDeviceFound(com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult result)
    {
        SharedPreferences.Editor editor;


        switch(result.getAntDeviceType())
        {
            case BIKE_SPD:
                // Closes any previous speed handle first, so only one speed connection is held.
                releaseSpeedDistanceHandle();

                // false marks a stand-alone speed sensor rather than the speed half of a combined
                // one.
                speedDistanceReleaseHandle = AntPlusBikeSpeedDistancePcc.requestAccess(activity, result.getAntDeviceNumber(), 0, false, speedDistanceDataReceiver, speedDistanceStateReceiver);
                if(speedDistanceReleaseHandle!=null){
                    editor = preferences.edit();
                    editor.putInt(getString(R.string.spd_id), result.getAntDeviceNumber());
                    // A stored combined id means the cadence handle belongs to that combined
                    // sensor, so it is closed and both ids are zeroed. For example, with combined
                    // 1234 stored and speed 5678 found, spd_id becomes 5678 while speed_cadence_id
                    // and cad_id become 0.
                    if (preferences.getInt(getString(R.string.speed_cadence_id),0)!=0){
                        releaseCadenceHandle();
                        editor.putInt(getString(R.string.speed_cadence_id), 0);
                        editor.putInt(getString( R.string.cad_id),0);
                    }
                    editor.putString(getString(R.string.spd_device_name),"");
                    editor.putString(getString(R.string.spd_device_address),"");
                    editor.putString(getString(R.string.speed_cadence_device_name),"");
                    editor.putString(getString(R.string.speed_cadence_device_address),"");
                    // Preferences are written only when a handle was returned; a null handle
                    // leaves them unchanged.
                    editor.apply();
                }
                break;
            case BIKE_CADENCE:
                releaseCadenceHandle();
                cadenceReleaseHandle = AntPlusBikeCadencePcc.requestAccess(activity, result.getAntDeviceNumber(), 0, false, cadenceDataReceiver, cadenceStateReceiver);
                if(cadenceReleaseHandle!=null){
                    editor = preferences.edit();
                    editor.putInt(getString(R.string.cad_id), result.getAntDeviceNumber());
                    if (preferences.getInt(getString(R.string.speed_cadence_id),0)!=0){
                        releaseSpeedDistanceHandle();
                        editor.putInt(getString(R.string.speed_cadence_id), 0);
                        editor.putInt(getString( R.string.spd_id),0);
                    }
                    // Unlike the speed case, the speed name and address strings are blanked too,
                    // even when no combined sensor was stored.
                    editor.putString(getString(R.string.cad_device_name),"");
                    editor.putString(getString(R.string.cad_device_address),"");
                    editor.putString(getString(R.string.speed_cadence_device_name),"");
                    editor.putString(getString(R.string.speed_cadence_device_address),"");
                    editor.putString(getString(R.string.spd_device_name),"");
                    editor.putString(getString(R.string.spd_device_address),"");
                    editor.apply();
                }
                break;
            case BIKE_SPDCAD:
                releaseSpeedDistanceHandle();
                releaseCadenceHandle();
                // Both handles are requested on the same device number with the combined flag set
                // to true, one for speed data and one for cadence data.
                speedDistanceReleaseHandle = AntPlusBikeSpeedDistancePcc.requestAccess(activity, result.getAntDeviceNumber(), 0, true, speedDistanceDataReceiver, speedDistanceStateReceiver);
                cadenceReleaseHandle = AntPlusBikeCadencePcc.requestAccess(this, result.getAntDeviceNumber(), 0, true, cadenceDataReceiver, cadenceStateReceiver);
                // Preferences are written when the speed handle is non-null; the cadence handle is
                // not checked here. The separate ids are zeroed, so only the combined id stays
                // set.
                if(speedDistanceReleaseHandle!=null){
                    editor = preferences.edit();
                    editor.putInt(getString(R.string.speed_cadence_id),result.getAntDeviceNumber());
                    editor.putInt(getString( R.string.spd_id),0);
                    editor.putInt(getString(R.string.cad_id),0);
                    editor.putString(getString(R.string.speed_cadence_device_name),"");
                    editor.putString(getString(R.string.speed_cadence_device_address),"");
                    editor.apply();
                }
                break;
            case BIKE_POWER:
                // Power and heart rate have no combined form, so each case only replaces its own
                // handle and id.
                if (powerReleaseHandle!=null){
                    powerReleaseHandle.close();
                }
                powerReleaseHandle = AntPlusBikePowerPcc.requestAccess(activity, result.getAntDeviceNumber(), 0, powerDataReceiver, powerStateReceiver);
                if(powerReleaseHandle!=null){
                    editor= preferences.edit();
                    editor.putInt(getString( R.string.power_id), result.getAntDeviceNumber());
                    editor.putString(getString(R.string.power_device_name),"");
                    editor.putString(getString(R.string.power_device_address),"");
                    editor.apply();
                }
                break;
            case HEARTRATE:
                if (heartRateReleaseHandle!=null){
                    heartRateReleaseHandle.close();
                }
                heartRateReleaseHandle = AntPlusHeartRatePcc.requestAccess(activity, result.getAntDeviceNumber(), 0, heartRateDataReceiver, heartRateStateReceiver);
                if(heartRateReleaseHandle!=null){
                    editor= preferences.edit();
                    editor.putInt(getString( R.string.hr_id), result.getAntDeviceNumber());
                    editor.putString(getString(R.string.hr_device_name),"");
                    editor.putString(getString(R.string.hr_device_address),"");
                    editor.apply();
                }
                break;
        }

    }


    /**
     * Closes the cadence handle when there is one. The field keeps the closed handle until the
     * next request replaces it.
     */
    public void releaseCadenceHandle() {
        if(null != cadenceReleaseHandle)
        {
            cadenceReleaseHandle.close();
        }
    }

    /**
     * Closes the speed handle when there is one, in the same way.
     */
    public void releaseSpeedDistanceHandle() {
        if(null != speedDistanceReleaseHandle)
        {
            speedDistanceReleaseHandle.close();
        }
    }


}
