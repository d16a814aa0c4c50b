package app.runner;

import J0.J_2;
import J0.K_2;
import J0.L0_2;
import J0.L_2;
import J0.T_2;
import J0.U_2;
import J0.k0_2;
import J0.v_2;

import M.P_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.J1_2;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import l.X0_2;
import l.p0_2;
import l.u_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds one of several unrelated shapes selected by constructor: a shader plus tint and default
 * color, an ImageView with a tint, entry lists, or a name, code and long value read back by
 * build(). Callers must use only the methods that match the shape they built, since every access
 * casts the fields.
 */
public class ComplexColor {
  public Object target;
  public Object tint;
  public int defaultColor;

  public ComplexColor() {}

  /**
   * Copy constructor for {@link ComplexColor}.
   *
   * <p>Creates a new instance of {@link ComplexColor} by performing a deep copy of the provided
   * instance. Entries without values are skipped.
   *
   * @param other The instance from which values are copied. If {@code null} it will result
   *     in no entries.
   */
  public ComplexColor(ComplexColor other) {
    // Both lists are created even when other is null, so the copy is always usable as a
    // list-shaped instance.
    target = new ArrayList<>();
    tint = new ArrayList<>();
    if (other == null) {
      defaultColor = k0_2.a;
      return;
    }

    defaultColor = other.defaultColor;

    // Only entries whose value list is non-empty are copied; empty entries are dropped from the
    // copy.
    for (K_2 otherEntry : (ArrayList<K_2>) other.target) {
      if (((ArrayList) otherEntry.n).size() > 0) {
        ((ArrayList) target).add(new K_2(otherEntry));
      }
    }

    // Tint entries are iterated as L_2 but copied through v_2's copy constructor, so every element
    // must be a v_2.
    for (L_2 otherTint : (ArrayList<v_2>) other.tint) {
      if (((ArrayList) otherTint.n).size() > 0) {
        ((ArrayList) tint).add(new v_2(otherTint));
      }
    }
  }

  /**
   * Creates a new ComplexColor instance.
   *
   * @param target The name stored when {@code kind} is 3.
   * @param defaultColor The default color value.
   * @param kind 3 stores the name, any other value starts with empty lists.
   */
  public ComplexColor(String target, int defaultColor, int kind) {
    // Kind 3 leaves tint unset (null); build() unboxes tint as a Long, so it must be assigned
    // before build() is called.
    switch (kind) {
      case 3:
        this.target = target;
        this.defaultColor = defaultColor;
        return;
      default:
        this.defaultColor = defaultColor;
        this.target = new ArrayList<>();
        tint = new ArrayList<>();
        return;
    }
  }

  public static ComplexColor inflate(Resources res, int resColor, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    final XmlResourceParser parser = res.getXml(resColor);
    final AttributeSet attrs = Xml.asAttributeSet(parser);
    int type;
    // Skips the XML prolog, comments and text until the first start tag or the end of the
    // document.
    while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlResourceParser.END_DOCUMENT) {
      // Seek parser to start tag.
    }
    if (type != XmlResourceParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    final String t = parser.getName();
    // Only a selector root or a gradient root is accepted; any other root tag falls through to the
    // exception below.
    switch (t) {
      case "selector" -> {
        ColorStateList sb = ColorStateListInflater.createFromXml(res, parser, attrs, theme);
        int defaultColor = sb.getDefaultColor();
        // A selector yields no shader, so hasStatefulColor() depends on the tint alone.
        return new ComplexColor(null, sb, defaultColor);
      }
      case "gradient" -> {
        return inflateGradient(res, parser, attrs, theme);
      }
    }

    throw new XmlPullParserException(
        parser.getPositionDescription() + ": unsupported complex color tag " + t);
  }

  /**
   * Inflates a gradient {@link Shader} from the given parser.
   *
   * @return a {@link ComplexColor} holding the gradient shader
   */
  private static ComplexColor inflateGradient(
      Resources resources, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
      throws IOException, XmlPullParserException {

    final String name = parser.getName();
    if (!name.equals("gradient")) {
      throw new XmlPullParserException(
          parser.getPositionDescription() + ": invalid gradient color tag " + name);
    }

    // The indices used below (0 to 11) refer to positions in the A.a_2.d attribute array, not to
    // attribute ids.
    TypedArray a =
        AttributeUtils.obtainStyledAttributes(resources, theme, attrs, A.a_2.d);

    float startX = 0, startY = 0, endX = 0, endY = 0, centerX = 0, centerY = 0, radius = 0;
    int type = 0, startColor = 0, centerColor = 0, endColor = 0, tileMode = 0;

    // Each value is read only when the raw XML declares it; otherwise it stays 0.
    startX = AttributeUtils.hasAttribute(parser, "startX") ? a.getFloat(8, 0) : startX;
    startY = AttributeUtils.hasAttribute(parser, "startY") ? a.getFloat(9, 0) : startY;
    endX = AttributeUtils.hasAttribute(parser, "endX") ? a.getFloat(10, 0) : endX;
    endY = AttributeUtils.hasAttribute(parser, "endY") ? a.getFloat(11, 0) : endY;
    centerX = AttributeUtils.hasAttribute(parser, "centerX") ? a.getFloat(3, 0) : centerX;
    centerY = AttributeUtils.hasAttribute(parser, "centerY") ? a.getFloat(4, 0) : centerY;
    type = AttributeUtils.hasAttribute(parser, "type") ? a.getInt(2, 0) : type;
    startColor = AttributeUtils.hasAttribute(parser, "startColor") ? a.getColor(0, 0) : startColor;
    // Recorded apart from the color because a declared center color of 0 must still produce a
    // three-stop gradient.
    boolean hasCenterColor = AttributeUtils.hasAttribute(parser, "centerColor");
    centerColor = AttributeUtils.hasAttribute(parser, "centerColor") ? a.getColor(7, 0) : centerColor;
    endColor = AttributeUtils.hasAttribute(parser, "endColor") ? a.getColor(1, 0) : endColor;
    tileMode = AttributeUtils.hasAttribute(parser, "tileMode") ? a.getInt(6, 0) : tileMode;
    radius = AttributeUtils.hasAttribute(parser, "gradientRadius") ? a.getFloat(5, 0) : radius;

    // Recycled before the loop below, which obtains a new TypedArray for each item.
    a.recycle();

    // Now look for <item> sub tags.
    final int innerDepth = parser.getDepth() + 1;
    ArrayList itemColors = new ArrayList(20);
    ArrayList offsets = new ArrayList(20);

    int tagType;
    int depth;
    // Stops at the end tag that closes the gradient element, or at the end of the document.
    while ((tagType = parser.next()) != XmlPullParser.END_DOCUMENT
        && ((depth = parser.getDepth()) >= innerDepth || tagType != XmlPullParser.END_TAG)) {
      // Only direct child item tags count; deeper tags and other names are skipped.
      if (tagType != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
        continue;
      }

      a = AttributeUtils.obtainStyledAttributes(resources, theme, attrs, A.a_2.e);

      boolean hasColor = a.hasValue(0);
      boolean hasOffset = a.hasValue(1);

      // An item without both color and offset fails the whole inflate, not just that item.
      if (!hasColor || !hasOffset) {
        throw new XmlPullParserException(
                parser.getPositionDescription()
                        + ": <item> tag requires a 'color' attribute and a 'offset' "
                        + "attribute!");
      }

      final int color = a.getColor(0, 0);
      final float offset = a.getFloat(1, 0);
      a.recycle();

      itemColors.add(color);
      offsets.add(offset);
    }

    J1_2 colorPair;

    // Declared items take priority; the start, center and end colors are used only when there are
    // no items.
    if (itemColors.size() > 0) {
      colorPair = new J1_2(itemColors, offsets);
    } else {
      colorPair = null;
    }

    if (colorPair == null) {
      if (hasCenterColor) {
        colorPair = new J1_2(startColor, centerColor, endColor);
      } else {
        colorPair = new J1_2(startColor, endColor);
      }
    }

    Shader shader;
    // An unknown type value is treated as linear.
    switch (type) {
      case /* radial */ 1 -> {
        // A radial gradient needs a positive radius, so a missing gradientRadius (left at 0) is
        // rejected.
        if (radius <= 0) {
          throw new XmlPullParserException(
              "<gradient> tag requires 'gradientRadius' "
                  + "attribute with radial type");
        }

        int[] colors = (int[]) colorPair.o;
        float[] offsets_ = (float[]) colorPair.p;
        shader =
            new RadialGradient(
                centerX,
                centerY,
                radius,
                colors,
                offsets_,
                switch (tileMode) {
                  case 1 -> Shader.TileMode.REPEAT;
                  case 2 -> Shader.TileMode.MIRROR;
                  default -> Shader.TileMode.CLAMP;
                });
      }
      case /* sweep */ 2 -> {
        int[] colors = (int[]) colorPair.o;
        float[] offsets_ = (float[]) colorPair.p;
        // A sweep gradient has no tile mode, so tileMode is ignored here.
        shader = new SweepGradient(centerX, centerY, colors, offsets_);
      }
      default -> {
        // LinearGradient
        final Shader.TileMode tileModeEnum =
            switch (tileMode) {
              case 1 -> Shader.TileMode.REPEAT;
              case 2 -> Shader.TileMode.MIRROR;
              default -> Shader.TileMode.CLAMP;
            };

        int[] colors = (int[]) colorPair.o;
        float[] offsets_ = (float[]) colorPair.p;
        shader = new LinearGradient(startX, startY, endX, endY, colors, offsets_, tileModeEnum);
      }
    }

    // The default color is 0 for gradients; only selectors carry a real default color.
    return new ComplexColor(shader, null, 0);
  }

  public ComplexColor(Shader target, ColorStateList tint, int defaultColor) {
    this.target = target;
    this.tint = tint;
    this.defaultColor = defaultColor;
  }

  public ComplexColor(ImageView target) {
    defaultColor = 0;
    this.target = target;
  }

  public boolean hasStatefulColor() {
    // A shader takes precedence over the tint, so a gradient never reports stateful color.
    return ((Shader) target) == null && ((ColorStateList) tint) != null && ((ColorStateList) tint).isStateful();
  }

  public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
    final ImageView view = (ImageView) target;
    final Context context = view.getContext();
    final H2.g_2 a = H2.g_2.C(context, attrs, d.a_2.f, defStyleAttr);
    P_2.o(
            view,
            view.getContext(),
            d.a_2.f,
            attrs,
            (TypedArray) a.p,
            defStyleAttr);

    // a.E() in the finally block runs even when the drawable or tint calls throw.
    try {
      Drawable drawable = view.getDrawable();
      final TypedArray array = (TypedArray) a.p;
      // The drawable from the attribute is used only when the view has none yet.
      if (drawable == null) {
        final int id = array.getResourceId(1, -1);
        if (id != -1) {
          drawable = i1.g_2.l(view.getContext(), id);
          if (drawable != null) {
            view.setImageDrawable(drawable);
          }
        }
      }
      if (drawable != null) {
        p0_2.a(drawable);
      }

      if (array.hasValue(2)) {
        S.f.c(view, a.q(2));
      }
      if (array.hasValue(3)) {
        S.f.d(
            view,
            p0_2.c(array.getInt(3, -1), null));
      }
    } finally {
      a.E();
    }
  }

  public void applyTint() {
    final ImageView view = (ImageView) target;
    Drawable drawable = view.getDrawable();

    if (drawable != null) {
      p0_2.a(drawable);
    }

    if (drawable != null) {
      final X0_2 ti = ((X0_2) tint);
      if (ti != null) {
        u_2.e(drawable, ti, view.getDrawableState());
      }
    }
  }

  /**
   * Adds a new {@link K_2} to the list of entries.
   *
   * @param entry The entry to be added to the list.
   */
  public void addEntry(K_2 entry) {
    ((ArrayList) target).add(entry);
  }

  /**
   * Builds and returns a {@link z2.b_2} from the name, code and long value held by this builder.
   *
   * @return A new instance of {@link z2.b_2}.
   * @throws IllegalStateException if any required properties are missing.
   */
  public z2.b_2 build() {
    // missing is always empty, so this throw is never reached.
    String missing = "";
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    String name = (String) this.target;
    // Throws if tint is null or not a Long.
    long longValue = (Long) this.tint;
    int code = this.defaultColor;
    return new z2.b_2(name, code, longValue);
  }

  /**
   * Finds a {@link K_2} by ID.
   *
   * @param id The ID of the entry to find
   * @return The entry if found, null otherwise
   */
  public K_2 findEntry(int id) {
    for (int i = 0; i < ((ArrayList) this.target).size(); i++) {
      if (((K_2) ((ArrayList) this.target).get(i)).p == id) {
        return (K_2) ((ArrayList) this.target).get(i);
      }
    }
    return null;
  }

  /**
   * Gets an integer value.
   *
   * @param id The ID of the entry containing the integer
   * @return The integer value, or null if not found or invalid
   */
  public Integer getInteger(int id) {
    K_2 entry = this.findEntry(id);
    if (entry == null) {
      return null;
    }

    // A guard that rejects this instance hides the value, and the getter returns null.
    L0_2 guard = entry.r(65535);
    if (guard != null && !guard.c(this)) {
      return null;
    }

    Object value = entry.l(entry.r(65535));
    return value == null ? null : ((Number) value).intValue();
  }

  /**
   * Gets a short value.
   *
   * @param id The ID of the entry containing the short
   * @return The short value, or null if not found or invalid
   */
  public Short getShort(int id) {
    K_2 entry = this.findEntry(id);
    if (entry == null) {
      return null;
    }

    L0_2 guard = entry.r(65535);
    if (guard != null && !guard.c(this)) {
      return null;
    }

    Object value = entry.l(entry.r(65535));
    return value == null ? null : ((Number) value).shortValue();
  }

  /**
   * Sets the first value of the entry with the given id, creating and adding the entry if it does
   * not exist. Numbers are shifted by the entry's offset and multiplied by its scale first.
   */
  public void setValue(int id, Object value) {

    K_2 entry = this.findEntry(id);
    if (entry == null) {
      // A new entry is created from defaultColor and appended, so later lookups by id find it.
      entry = J_2.a(this.defaultColor, id);
      this.addEntry(entry);
    }

    // Ensure there is always a first value present
    while (((ArrayList) entry.n).size() <= 0) {
      Object dummyValue = new Object();
      ((ArrayList) entry.n).add(dummyValue);
    }

    double scale = entry.e();
    double offset = entry.d();

    // If value is null, simply set it to null
    if (value == null) {
      ((ArrayList) entry.n).set(0, null);
    } else if (value instanceof Number && (scale != 1 || offset != 0)) {
      // The offset is applied before scaling, for example (10 + 2) * 0.5 = 6.
      double scaled = (((Number) value).doubleValue() + offset) * scale;
      switch (entry.k()) {
        case 0:
        case 1:
        case 2:
        case 10:
        case 131:
        case 132:
        case 133:
        case 134:
        case 139:
        case 140:
        case 142:
          ((ArrayList) entry.n).set(0, L_2.m(entry.k(), Math.round(scaled)));
          break;
        case 7:
          ((ArrayList) entry.n).set(0, Double.valueOf(scaled).toString());
          break;
        case 13:
          ((ArrayList) entry.n).set(0, Math.round(scaled));
          break;
        case 136:
        case 137:
          ((ArrayList) entry.n).set(0, L_2.m(entry.k(), scaled));
          break;
        case 143:
          // Writes the rounded value in little-endian order into a fixed-width buffer sized from
          // T_2.q, then reads it as an unsigned BigInteger.
          long longVal = Math.round(scaled);
          int fixedByteCount = T_2.q[entry.k() & 0x1F];
          byte[] bytes = new byte[fixedByteCount];
          for (int i = 0; i < fixedByteCount; i++) {
            bytes[i] = (byte) (longVal >>> (i * 8));
          }
          ((ArrayList) entry.n).set(0, L_2.m(entry.k(), new BigInteger(1, bytes)));
          break;
        default:
          // Do nothing
      }
    } else if (value instanceof String && ((String) value).equals("")) {
      switch (entry.k()) {
        case 0:
        case 1:
        case 2:
        case 10:
        case 13:
        case 131:
        case 132:
        case 133:
        case 134:
        case 136:
        case 137:
        case 139:
        case 140:
        case 142:
        case 143:
          ((ArrayList) entry.n).set(0, T_2.r.get(entry.k()));
          break;
        case 7:
          ((ArrayList) entry.n).set(0, L_2.m(entry.k(), value));
          break;
        default:
          // Do nothing
      }
    } else if (value instanceof String) {
      // The limit is counted in UTF-8 bytes, not characters, so 127 two-byte characters already
      // reach 254 bytes.
      if (((String) value).getBytes(StandardCharsets.UTF_8).length > 254) {
        String exceptionMsg =
            String.format(
                "Invalid string size. Byte count can not be greater than %d bytes.",
                Integer.valueOf(254));
        throw new U_2(exceptionMsg);
      }
      ((ArrayList) entry.n).set(0, value);
    } else {
      ((ArrayList) entry.n).set(0, L_2.m(entry.k(), value));
    }
  }
}
