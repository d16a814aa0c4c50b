// Stand-in for a DataStore update lambda (obfuscated name): the transform and its argument.
package Y;

import V2.p_2;

public class c implements p_2 {
    public final p_2 transform;
    public final Object argument;

    public c(p_2 transform, Object argument) {
        this.transform = transform;
        this.argument = argument;
    }
}
