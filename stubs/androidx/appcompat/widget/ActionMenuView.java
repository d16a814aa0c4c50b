// Stand-in for AppCompat's ActionMenuView: its item click listener M and menu callback H.
package androidx.appcompat.widget;

import l.a1;
import l.n_2;

public class ActionMenuView {
    public n_2 M;
    public a1 H;
}
