/*
 * Checks ComplexColor.inflate on two of the app's color resources and on one platform layout. A
 * selector yields a ColorStateList in tint with no target. A gradient yields a Shader in target
 * with no tint and a default color of 0. Any other root tag is refused with
 * XmlPullParserException.
 */
package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplexColorTest {
    @Test
    public void inflatesSelectorAndGradientAndRefusesOtherTags() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        ComplexColor selector = ComplexColor.inflate(res, res.getIdentifier("complex_color_selector", "color", "com.daldetec.virtualpower"), null);
        ColorStateList states = (ColorStateList) selector.tint;
        assertNull(selector.target);
        assertTrue(selector.hasStatefulColor());
        assertEquals(0xFF0000FF, selector.defaultColor);
        // Pressed with enabled gives red, not the enabled-only blue. The first matching item wins,
        // so the pressed item comes before the enabled one in the selector.
        assertEquals(0x80FF0000, states.getColorForState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
        assertEquals(0xFF00FF00, states.getColorForState(new int[0], 0));
        assertEquals(0xFF0000FF, states.getColorForState(new int[] {android.R.attr.state_enabled}, 0));

        ComplexColor gradient = ComplexColor.inflate(res, res.getIdentifier("complex_color_gradient", "color", "com.daldetec.virtualpower"), null);
        assertNull(gradient.tint);
        assertEquals(0, gradient.defaultColor);
        assertFalse(gradient.hasStatefulColor());
        // A width of 101 pixels puts x = 0, 50 and 100 at the start, middle and end of the
        // gradient. Each check only asks for its dominant channel above 240.
        Bitmap bitmap = Bitmap.createBitmap(101, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader((Shader) gradient.target);
        new Canvas(bitmap).drawRect(0, 0, 101, 1, paint);
        assertTrue(Color.red(bitmap.getPixel(0, 0)) > 240);
        assertTrue(Color.green(bitmap.getPixel(50, 0)) > 240);
        assertTrue(Color.blue(bitmap.getPixel(100, 0)) > 240);

        assertThrows(XmlPullParserException.class, () -> ComplexColor.inflate(res, android.R.layout.simple_list_item_1, null));
    }
}
