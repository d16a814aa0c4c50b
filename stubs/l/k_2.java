// Stand-in for AppCompat's BaseMenuPresenter (obfuscated name): menu p, callback r.
package l;

import k.m_2;
import k.x_2;

public class k_2 {
    public m_2 p;
    public x_2 r;
}
