/*
 * Supplies one flag or setting per instance, selected by a kind fixed at construction, in the same
 * pattern as CardSupplier: each branch calls get() on one static field, then a() on another, and
 * casts the result. Kind 3 returns a String and kind 7 an int narrowed from a Long; all other
 * kinds return a Boolean. A static helper, unrelated to the kind, builds a Path holding one
 * straight segment.
 */
package app.core;

import android.graphics.Path;

import com.google.android.gms.internal.measurement.A3;
import com.google.android.gms.internal.measurement.B3;
import com.google.android.gms.internal.measurement.C3;
import com.google.android.gms.internal.measurement.G3;
import com.google.android.gms.internal.measurement.I3;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.X3;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.f4;
import com.google.android.gms.internal.measurement.g4;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.n3;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.z3;

public final class FlagSupplier implements ValueSupplier {

    /**
     * Kinds 0 to 17 have their own branch; every other value, negatives included, takes the
     * default branch.
     */
    public final int kind;

    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Each call returns a new Path; linePath(0, 0, 10, 5) moves to the origin and adds one line to
     * (10, 5), with no closing segment.
     */
    public static Path linePath(float x1, float y1, float x2, float y2) {
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        return p;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                n3.o.get();
                Object obj = p3.b.a();
                // getClass() makes a null result throw NullPointerException rather than be
                // returned as a null Boolean.
                obj.getClass();
                return (Boolean) obj;
            case 1:
                e4.o.get();
                Object obj2 = g4.c.a();
                obj2.getClass();
                return (Boolean) obj2;
            case 2:
                e4.o.get();
                Object obj3 = g4.b.a();
                obj3.getClass();
                return (Boolean) obj3;
            case 3:
                Q2_2.o.get();
                // This branch has no getClass() call, so a null String is returned as null.
                return (String) S2_2.z.a();
            case 4:
                e4.o.get();
                Object obj4 = g4.a.a();
                obj4.getClass();
                return (Boolean) obj4;
            case 5:
                z3.o.get();
                Object obj5 = B3.a.a();
                obj5.getClass();
                return (Boolean) obj5;
            case 6:
                L3.o.get();
                Object obj6 = N3.b.a();
                obj6.getClass();
                return (Boolean) obj6;
            case 7:
                Q2_2.o.get();
                // Narrowing keeps only the low 32 bits, so a Long of 2147483648 becomes
                // -2147483648.
                return (int) ((Long) S2_2.R.a()).longValue();
            case 8:
                X3.o.get();
                Object obj7 = Z3.g.a();
                obj7.getClass();
                return (Boolean) obj7;
            case 9:
                X3.o.get();
                Object obj8 = Z3.f.a();
                obj8.getClass();
                return (Boolean) obj8;
            case 10:
                X3.o.get();
                Object obj9 = Z3.d.a();
                obj9.getClass();
                return (Boolean) obj9;
            case 11:
                X3.o.get();
                Object obj10 = Z3.h.a();
                obj10.getClass();
                return (Boolean) obj10;
            case 12:
                d4.o.get();
                Object obj11 = f4.b.a();
                obj11.getClass();
                return (Boolean) obj11;
            case 13:
                i3_2.o.get();
                Object obj12 = k3.b.a();
                obj12.getClass();
                return (Boolean) obj12;
            case 14:
                c3_2.o.get();
                Object obj13 = e3_2.a.a();
                obj13.getClass();
                return (Boolean) obj13;
            case 15:
                A3.o.get();
                Object obj14 = C3.a.a();
                obj14.getClass();
                return (Boolean) obj14;
            case 16:
                G3.o.get();
                Object obj15 = I3.a.a();
                obj15.getClass();
                return (Boolean) obj15;
            case 17:
                V2_2.o.get();
                Object obj16 = X2_2.b.a();
                obj16.getClass();
                return (Boolean) obj16;
            // Also reached for any kind outside 0 to 17.
            default:
                V2_2.o.get();
                Object obj17 = X2_2.a.a();
                obj17.getClass();
                return (Boolean) obj17;
        }
    }
}
