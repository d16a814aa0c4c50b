// Stand-in for AppCompat's SubMenuBuilder (obfuscated name): parent menu z, item A.
package k;

public abstract class E_2 extends m_2 {
    public m_2 z;
    public Object A;
}
