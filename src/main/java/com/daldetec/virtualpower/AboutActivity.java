package com.daldetec.virtualpower;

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

    // set the display option bits 4 and 2 on the action bar's toolbar
    WindowDecorActionBar ab = getSupportActionBar();
    ToolbarWidgetWrapper decorToolbar = (ToolbarWidgetWrapper) ab.j;
    int displayOptions = decorToolbar.b;
    ab.m = true;
    // Clearing and then setting a bit changes only that bit, so "displayOptions & ~4 | 4" keeps
    // every other display option as it was.
    decorToolbar.a(displayOptions & ~4 | 4);
    ToolbarWidgetWrapper decorToolbar1 = (ToolbarWidgetWrapper) getSupportActionBar().j;
    // This reads the toolbar's bits again after the first call, so the bit 4 set just above is
    // kept when bit 2 is added.
    decorToolbar1.a(decorToolbar1.b & ~2 | 2);
  }

  @Override
  public final boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
