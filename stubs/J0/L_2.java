// Stand-in for a merged class (obfuscated name): the FIT SDK's FieldBase (values in n) and Play services measurement's component base (context in n).
package J0;

import app.core.MeasurementContext;

public class L_2 {
    public Object n;

    public L_2(Object n) {
        this.n = n;
    }

    /** Measurement: checks that the component may run here; the base allows it. */
    public void q() {
    }

    /** Measurement: the stored settings. */
    public MeasurementContext.Settings o() {
        return ((MeasurementContext) n).settings;
    }

    /** FIT: the value as the Java type of the base type. */
    public static Object m(int baseType, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        switch (baseType) {
            case 1:
                return number.byteValue();
            case 0: case 2: case 10: case 13: case 131:
                return number.shortValue();
            case 132: case 133: case 139:
                return number.intValue();
            case 136:
                return number.floatValue();
            case 137:
                return number.doubleValue();
            default:
                return number.longValue();
        }
    }
}
