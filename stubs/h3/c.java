// Stand-in for kotlinx coroutines' FlowCollector (obfuscated name).
package h3;

public interface c {
}
