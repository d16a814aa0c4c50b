// Stand-in for a kotlinx Flow (obfuscated name) that collects into a safe collector.
package V;

public interface v_2 {
    Object h(i3.h_2 collector, h3.a_2 continuation);
}
