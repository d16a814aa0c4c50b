// Stand-in for Play services measurement's flag key (invented name).
package app.core;

public final class FlagKey {
}
