/*
 * Shows a full-screen chart of a trainer's power curve, plotting watts against speed. The profile
 * comes from the default shared preferences: either the custom comma-separated list or the curve
 * half of the selected trainer entry. The profile values become nodes 10 km/h apart, after an
 * implied (0,0) node. A Lagrange polynomial through all the nodes is then evaluated at each whole
 * km/h from 0 to 49. Any touch or key press closes the screen.
 */
package com.daldetec.virtualpower;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.androidplot.util.PixelUtils;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.StepMode;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class CurveActivity extends AppCompatActivity {

    /**
     * Profile values as text, in stored order, where entry k is the power at 10·(k+1) km/h.
     * onCreate fills this before the interpolation reads it.
     */
    public ArrayList<String> yVals;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_curve);
        final View decor= this.getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out beneath them. Sticky immersive
        // mode lets a swipe show the bars briefly without leaving full screen.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        String preferenceName;
        // Opens the default preferences file by name with MODE_PRIVATE, which is the same file
        // that PreferenceManager.getDefaultSharedPreferences returns.
        preferenceName = PreferenceManager.getDefaultSharedPreferencesName(CurveActivity.this);
        String title;
        SharedPreferences preferences=getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
        String turboTrainer =preferences.getString("turbo_trainer", "custom");
        String[] temp;
        // Custom is also the fallback when no trainer is stored. Its default profile has six
        // values, from 45 W up to 1075 W.
        if (turboTrainer.equals("custom")) {
            String temp1=preferences.getString("power_curve_profile", "45,105,210,400,675,1075");
            // The regex trims spaces around the commas, so "45, 105 ,210" yields 45, 105 and 210.
            temp=temp1.split("\\s*,\\s*");
            title=getString(R.string.pref_key_custom_trainer);
        }
        else{
            // stored as "name:curve"
            temp = turboTrainer.split(":");
            title=temp[0];
            temp=temp[1].split("\\s*,\\s*");
        }
        // Each entry must parse as a float below, so blanks in the stored list throw
        // NumberFormatException when the plot is built.
        yVals = new ArrayList<>(Arrays.asList(temp));

        // initialize our XYPlot reference:
        XYPlot plot = (XYPlot) findViewById(R.id.plot);

        plot.setTitle(title);

        // Both axes are fixed, at 0–1000 W and 0–50 km/h, so they do not rescale to the data.
        plot.setRangeBoundaries(0, 1000, BoundaryMode.FIXED);
        plot.setDomainBoundaries(0,50, BoundaryMode.FIXED);


        plot.setDomainStepMode(StepMode.INCREMENT_BY_VAL);
        plot.setDomainStepValue(10);
        plot.setRangeStepValue(11);

        plot.setLinesPerDomainLabel(11);
        plot.setLinesPerRangeLabel(100);

        plot.setDomainLabel("Speed in km/h");
        plot.getDomainTitle().pack();
        plot.setRangeLabel("Power in watts");
        plot.getRangeTitle().pack();


        DecimalFormat decimalFormat= new DecimalFormat("#");
        plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(decimalFormat);
        plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(decimalFormat);


        // graph padding
        plot.getGraph().setPadding(
                PixelUtils.dpToPix(70),
                PixelUtils.dpToPix(10),
                PixelUtils.dpToPix(75),
                PixelUtils.dpToPix(5));

        // Fifty samples, one per whole km/h from 0 to 49. Index 0 is preset to 0 and is also
        // recomputed in the loop, where the (0,0) node gives exactly 0.
        Number[] xVals = new Integer[50];
        Number[] yValsNum = new Integer[50];
        double y=0.0D;
        xVals[0]=0;
        yValsNum[0]=0;

        // One more node than there are profile values, to hold the (0,0) start point.
        double[] xresults = new double[yVals.size()+1];
        double[] yresults = new double[yVals.size()+1];

        for (int i=0;i<yVals.size()+1;i++){
            // Nodes are 10 km/h apart: with six profile values, xresults is {0,10,20,30,40,50,60}.
            xresults[i]=i*10;
        }
        int index=0;
        // The curve is pinned to 0 W at 0 km/h, and the profile values fill slots 1 onward.
        yresults[index]=0.0D;
        for (String val:yVals){
            index++;
            yresults[index]=Float.parseFloat(val);
        }

        // Lagrange interpolation through the curve points, one value per km/h
        for (int m=0;m<50;m++){
            xVals[m]=m;
            // Worked example with the default profile: at z = 10, every basis term except j = 1
            // holds the factor (10 − 10) = 0, and the j = 1 product is exactly 1, so y is 45.
            // Between nodes the value comes from the degree-6 polynomial through all seven nodes.
            // That includes the nodes at 50 and 60 km/h, which are never plotted.
            double z=m;
            y=0.0D;
            for (int j=0;j<xresults.length;j++) {
                // Builds the basis polynomial L_j(z) as a product over all other nodes. It is 1 at
                // x_j and 0 at every other node.
                double temp2 = 1.0D;
                for (int i=0;i<xresults.length;i++) {
                    if (i != j){
                        // (z - x_i) / (x_j - x_i)
                        temp2 = (z - xresults[i]) / (xresults[j] - xresults[i]) * temp2;
                    }
                }
                temp2 *= yresults[j];
                y += temp2;
            }
            // The cast drops the fraction toward zero, so 44.7 W plots as 44.
            yValsNum[m]=(int)y;
        }

        SimpleXYSeries series2 = new SimpleXYSeries(Arrays.asList(xVals),Arrays.asList(yValsNum), "Power Curve");
        // Sets only the line colour; the null vertex, fill and label arguments leave those unset.
        LineAndPointFormatter formatter = new LineAndPointFormatter(Color.rgb(148, 219, 255), null, null, null);


        formatter.getLinePaint().setStrokeWidth( PixelUtils.dpToPix( 3 ) );

        plot.addSeries(series2, formatter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onUserInteraction()
    {
        // Any touch, key or trackball event finishes the activity, so the chart is dismissed by a
        // tap.
        CurveActivity.this.finish();
    }
}
