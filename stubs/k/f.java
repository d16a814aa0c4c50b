// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (obfuscated name): its menu b.
package k;

public class f {
    public m_2 b;
}
