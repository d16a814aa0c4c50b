// Stand-in for Crashlytics' blocked analytics lists (obfuscated name): event names b, origins c, parameter keys d (none blocked here).
package W1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class a_2 {
    public static final Set<String> b = new HashSet<>();
    public static final Set<String> c = new HashSet<>();
    public static final List<String> d = new ArrayList<>();
}
