/*
 * Supplies one configuration value per instance, chosen by an integer kind fixed at construction,
 * and separately keeps a card view's padding in step with its background drawable. Each branch of
 * get first calls get() on one static field, then calls a() on another and casts the result. Most
 * kinds return a Boolean, while kinds 2, 3, 9, 13 and 15 narrow a Long to an int. updatePadding
 * first syncs the drawable's radius and two padding flags with the card, then computes insets from
 * that synced drawable, so its two halves must run in that order.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.A3;
import com.google.android.gms.internal.measurement.C3;
import com.google.android.gms.internal.measurement.F3;
import com.google.android.gms.internal.measurement.H3;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.X3;
import com.google.android.gms.internal.measurement.Y3;
import com.google.android.gms.internal.measurement.Z3;
import com.google.android.gms.internal.measurement.a4;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.f4;
import com.google.android.gms.internal.measurement.g4;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.n3;
import com.google.android.gms.internal.measurement.p3;

public final class CardSupplier implements ValueSupplier {

    /**
     * Selects the branch in get; kinds 0 to 16 have their own case, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;

    public CardSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                n3.o.get();
                Object obj = p3.a.a();
                // getClass() dereferences obj, so a null value throws NullPointerException here
                // instead of being returned as a null Boolean.
                obj.getClass();
                return (Boolean) obj;
            case 1:
                Y3.o.get();
                Object obj2 = a4.a.a();
                obj2.getClass();
                return (Boolean) obj2;
            case 2:
                Q2_2.o.get();
                // The Long is unboxed and cast to int, so only its low 32 bits survive; for
                // example 4294967297 becomes 1.
                return (int) ((Long) S2_2.O.a()).longValue();
            case 3:
                Q2_2.o.get();
                return (int) ((Long) S2_2.M.a()).longValue();
            case 4:
                e4.o.get();
                Object obj3 = g4.d.a();
                obj3.getClass();
                return (Boolean) obj3;
            case 5:
                F3.o.get();
                Object obj4 = H3.a.a();
                obj4.getClass();
                return (Boolean) obj4;
            case 6:
                L3.o.get();
                Object obj5 = N3.a.a();
                obj5.getClass();
                return (Boolean) obj5;
            case 7:
                X3.o.get();
                Object obj6 = Z3.e.a();
                obj6.getClass();
                return (Boolean) obj6;
            case 8:
                X3.o.get();
                Object obj7 = Z3.b.a();
                obj7.getClass();
                return (Boolean) obj7;
            case 9:
                Q2_2.o.get();
                return (int) ((Long) S2_2.U.a()).longValue();
            case 10:
                X3.o.get();
                Object obj8 = Z3.c.a();
                obj8.getClass();
                return (Boolean) obj8;
            case 11:
                X3.o.get();
                Object obj9 = Z3.a.a();
                obj9.getClass();
                return (Boolean) obj9;
            case 12:
                d4.o.get();
                Object obj10 = f4.a.a();
                obj10.getClass();
                return (Boolean) obj10;
            case 13:
                Q2_2.o.get();
                return (int) ((Long) S2_2.N.a()).longValue();
            case 14:
                i3_2.o.get();
                Object obj11 = k3.a.a();
                obj11.getClass();
                return (Boolean) obj11;
            case 15:
                Q2_2.o.get();
                return (int) ((Long) S2_2.L.a()).longValue();
            case 16:
                A3.o.get();
                Object obj12 = C3.b.a();
                obj12.getClass();
                return (Boolean) obj12;
            // Reached for every kind above 16 or below 0.
            default:
                h3_2.o.get();
                Object obj13 = j3_2.a.a();
                obj13.getClass();
                return (Boolean) obj13;
        }
    }
    /**
     * holder.o must hold a p.a_2 drawable and holder.p a CardView, or the casts throw
     * ClassCastException.
     */
    public void updatePadding(e2.t_2 holder, float radius) {
        p.a_2 background = (p.a_2) (Drawable) holder.o;
        CardView cardView = (CardView) holder.p;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // New values are written, followed by b(null) and invalidateSelf, only when the radius or
        // either flag differs, so repeated calls with unchanged input cause no redraw.
        if (radius != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = radius;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.b(null);
            background.invalidateSelf();
        }

        // Without compat padding all four insets are zero, whatever the radius.
        if (!cardView.getUseCompatPadding()) {
            holder.v(0, 0, 0, 0);
            return;
        }

        // The drawable is read again after the sync above, so f is the radius just stored and f2
        // its a field.
        p.a_2 background2 = (p.a_2) (Drawable) holder.o;
        float f = background2.e;
        float f2 = background2.a;
        // Both insets are rounded up before the int cast, e.g. 3.2 becomes 4, so positive padding
        // is never smaller than the computed value.
        int horizontal = (int) Math.ceil((double) p.b_2.a(f, f2, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil((double) p.b_2.b(f, f2, cardView.getPreventCornerOverlap()));

        // The horizontal value goes in the first and third arguments and the vertical value in the
        // second and fourth.
        holder.v(horizontal, vertical, horizontal, vertical);
    }
}
