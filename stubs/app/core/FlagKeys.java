// Stand-in for Play services measurement's flag key table (invented name).
package app.core;

public final class FlagKeys {
    public static final FlagKey FILTER_TIMESTAMP_DEDUPLICATION = new FlagKey();
    public static final FlagKey BOOLEAN_FLAG = new FlagKey();
    public static final FlagKey STRING_FLAG = new FlagKey();
    public static final FlagKey LONG_FLAG = new FlagKey();
    public static final FlagKey DOUBLE_FLAG = new FlagKey();
    public static final FlagKey INT_FLAG = new FlagKey();
}
