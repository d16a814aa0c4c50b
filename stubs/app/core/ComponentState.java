// Stand-in for Play services measurement's thread check (invented name).
package app.core;

public interface ComponentState {
    void q();
}
