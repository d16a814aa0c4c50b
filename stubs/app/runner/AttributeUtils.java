// Stand-in for AndroidX core's TypedArrayUtils and ResourcesCompat.FontCallback, merged (invented name).
package app.runner;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeUtils {
    public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? res.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /** Whether the tag has the android: attribute. */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /** onFontRetrieved. */
    public abstract void applyTypeface(Typeface typeface);

    /** onFontRetrievalFailed. */
    public abstract void applyResId(int reason);
}
