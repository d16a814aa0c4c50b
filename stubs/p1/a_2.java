// Stand-in for Play services' Continuation (obfuscated name).
package p1;

public interface a_2 {
    Object t(m_2 task) throws Exception;
}
