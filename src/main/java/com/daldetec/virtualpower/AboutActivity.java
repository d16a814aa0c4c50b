package com.daldetec.virtualpower;

import android.app.ActionBar;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class AboutActivity extends AppCompatActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);

    TextView txtVersion = (TextView) findViewById(R.id.txtVersion);

    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

      String versionName = pInfo.versionName;
      int versionCode = pInfo.versionCode;

      // The text has the form "Version <versionName>.<versionCode>", for example "Version 1.2.7"
      // for versionName "1.2" and versionCode 7; if the package lookup fails the view keeps its
      // layout text.
      txtVersion.setText("Version " + versionName + "." + versionCode);

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // set the display options DISPLAY_HOME_AS_UP and DISPLAY_SHOW_HOME on the action bar's toolbar
    WindowDecorActionBar ab = getSupportActionBar();
    ToolbarWidgetWrapper decorToolbar = ab.mDecorToolbar;
    int displayOptions = decorToolbar.mDisplayOpts;
    ab.mDisplayHomeAsUpSet = true;
    // Clearing and then setting a bit changes only that bit, so
    // "displayOptions & ~DISPLAY_HOME_AS_UP | DISPLAY_HOME_AS_UP" keeps every other display option
    // as it was.
    decorToolbar.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
    ToolbarWidgetWrapper secondToolbar = getSupportActionBar().mDecorToolbar;
    // This reads the toolbar's bits again after the first call, so the DISPLAY_HOME_AS_UP set just
    // above is kept when DISPLAY_SHOW_HOME is added.
    secondToolbar.setDisplayOptions(secondToolbar.mDisplayOpts & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
  }

  @Override
  public final boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
