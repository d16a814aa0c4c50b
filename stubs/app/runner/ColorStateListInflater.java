// Stand-in for AndroidX core's ColorStateListInflaterCompat (invented name), built on the framework ColorStateList.
package app.runner;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public final class ColorStateListInflater {
    /**
     * Only android:alpha is read; AndroidX also reads the alpha attribute of the app's own
     * namespace.
     */
    private static final int[] ITEM = {android.R.attr.color, android.R.attr.alpha};

    /** Reads the <item>s of the <selector> the parser is on: colour, alpha and the state attributes. */
    public static ColorStateList createFromXml(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        ArrayList<int[]> states = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray a = AttributeUtils.obtainStyledAttributes(res, theme, attrs, ITEM);
            int color = a.getColor(0, Color.MAGENTA);
            float alpha = a.getFloat(1, 1f);
            a.recycle();
            int[] spec = new int[attrs.getAttributeCount()];
            int j = 0;
            for (int i = 0; i < spec.length; i++) {
                int id = attrs.getAttributeNameResource(i);
                // An app-namespace alpha attribute ends up in the state spec here, whereas
                // AndroidX leaves it out.
                if (id != android.R.attr.color && id != android.R.attr.alpha) {
                    spec[j++] = attrs.getAttributeBooleanValue(i, false) ? id : -id;
                }
            }
            states.add(StateSet.trimStateSet(spec, j));
            int alphaOut = Math.min(255, Math.max(0, Math.round(Color.alpha(color) * alpha)));
            colors.add((color & 0xFFFFFF) | (alphaOut << 24));
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(states.toArray(new int[0][]), colorArray);
    }
}
