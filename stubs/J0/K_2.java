// Stand-in for the FIT SDK's Field (obfuscated name): values in n, field number p, base type, scale and offset.
package J0;

import java.util.ArrayList;

public class K_2 extends L_2 {
    public final int p;
    public final int baseType;
    public final double scale;
    public final double offset;
    public final ArrayList<L0_2> subFields = new ArrayList<>();

    public K_2(int num, int baseType, double scale, double offset) {
        super(new ArrayList<>());
        this.p = num;
        this.baseType = baseType;
        this.scale = scale;
        this.offset = offset;
    }

    public K_2(K_2 other) {
        this(other.p, other.baseType, other.scale, other.offset);
        ((ArrayList) n).addAll((ArrayList) other.n);
        subFields.addAll(other.subFields);
    }

    /** getSubField: null for an index it lacks, such as 0xFFFF (the main field). */
    public L0_2 r(int index) {
        return index < subFields.size() ? subFields.get(index) : null;
    }

    /** The first value, scale and offset undone (the sub-field's own ones are not kept). */
    public Object l(L0_2 subField) {
        ArrayList values = (ArrayList) n;
        Object value = values.isEmpty() ? null : values.get(0);
        if (value instanceof Number && (scale != 1 || offset != 0)) {
            return ((Number) value).doubleValue() / scale - offset;
        }
        return value;
    }

    public double e() {
        return scale;
    }

    public double d() {
        return offset;
    }

    public int k() {
        return baseType;
    }
}
