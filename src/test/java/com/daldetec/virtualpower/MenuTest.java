/*
 * Opens the launcher under Robolectric and checks that its list shows six rows, titled in order
 * from the menu_options array. It then taps each row and checks which activity starts, destroying
 * each started screen before the next tap so only one runs at a time.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetec.virtualpower.tools.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void launcherShowsSixRowsAndEachOpensItsScreen() throws Exception {
        Phone.setUp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The recycler's first child is the container whose children are the menu rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0);
        String[] titles = main.getResources().getStringArray(R.array.menu_options);
        Class<?>[] screens = {MonitorActivity.class, ScanAntDevicesActivity.class, ScanBleDevicesActivity.class,
                CurveActivity.class, SettingsActivity.class, AboutActivity.class};
        assertEquals(6, rows.getChildCount());
        for (int row = 0; row < 6; row++) {
            assertEquals(titles[row], ((TextView) rows.getChildAt(row).findViewById(R.id.menu_item_title)).getText().toString());
            // tapMenuRow returns the controller of the activity the tap started, so its class can
            // be compared with the expected screen at the same index.
            ActivityController<? extends Activity> screen = Phone.tapMenuRow(main, row);
            assertEquals(screens[row], screen.get().getClass());
            screen.destroy();
        }
    }
}
