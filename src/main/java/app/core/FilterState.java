/*
 * Accumulates per-filter results for one app id: two bit sets keyed by filter id, the largest
 * latest timestamp per id in seconds, and a list of event timestamps per id. processEvent reads
 * the id from the event's filter, whose type depends on event.kind, then merges each non-null
 * field of the event into the matching structure. The second constructor restores state from saved
 * bit sets and maps, wrapping each saved timestamp in a one-element list, and marks the state as
 * not fresh.
 */
package app.core;

import com.google.android.gms.internal.measurement.t3;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class FilterState {
    public final FilterEvaluator host;
    public final String appId;
    public final boolean fresh;
    public com.google.android.gms.internal.measurement.n1 configuration;
    public final BitSet valueBits;
    public final BitSet presenceBits;

    /**
     * Maps a filter id to the largest latestTimestamp seen, in seconds.
     */
    public final q.b_2 timestampsById;
    /**
     * Maps a filter id to a list of event timestamps, in seconds.
     */
    public final q.b_2 valuesById;
    public FilterState(FilterEvaluator host, String str) {
        this.host = host;
        this.appId = str;
        this.fresh = true;
        this.valueBits = new BitSet();
        this.presenceBits = new BitSet();
        this.timestampsById = new q.b_2();
        this.valuesById = new q.b_2();
    }

    public final void processEvent(EventPayload event) {
        int id;
        switch (event.kind) {
            case 0:
                // Kind 0 events must carry a u0_2 filter and any other kind an A0_2; a mismatch
                // throws ClassCastException.
                id = ((com.google.android.gms.internal.measurement.u0_2) event.filter).u();
                break;
            default:
                id = ((com.google.android.gms.internal.measurement.A0_2) event.filter).q();
                break;
        }
        Boolean bool = event.presence;
        // A null presence or value leaves the existing bit unchanged, so an event can update one
        // set without touching the other.
        if (bool != null) {
            this.presenceBits.set(id, bool.booleanValue());
        }

        Boolean bool2 = event.value;
        if (bool2 != null) {
            this.valueBits.set(id, bool2.booleanValue());
        }

        Long latestTimestamp = event.latestTimestamp;
        if (latestTimestamp != null) {
            Integer valueOf = id;
            Long storedTimestamp = (Long) this.timestampsById.getOrDefault(valueOf, null);
            // timestamps are kept in seconds
            long longValue = latestTimestamp / 1000;
            // Keeps the maximum: 5000 ms, stored as 5, replaces a stored 4 but not a stored 5 or
            // 6; integer division drops the remainder, so 5999 ms also gives 5.
            if (storedTimestamp == null || longValue > storedTimestamp) {
                this.timestampsById.put(id, longValue);
            }
        }

        Long eventTimestamp = event.eventTimestamp;
        if (eventTimestamp != null) {
            List timestamps = (List) this.valuesById.getOrDefault(id, null);
            if (timestamps == null) {
                timestamps = new ArrayList();
                this.valuesById.put(id, timestamps);
            }
            // Events of any kind but 0 empty the list first, so it ends holding only their own
            // timestamp; kind 0 appends, unless the flag is on and the filter's C() returns true.
            boolean clearExisting;
            switch (event.kind) {
                case 0:
                    clearExisting = false;
                    break;
                default:
                    clearExisting = true;
                    break;
            }
            if (clearExisting) {
                timestamps.clear();
            }
            t3.a();
            J0.L_2 host = this.host;
            MeasurementContext measurementContext = (MeasurementContext) host.n;
            AppConfig appConfig = measurementContext.config;
            FlagKey flagKey = FlagKeys.FILTER_TIMESTAMP_DEDUPLICATION;
            String str = this.appId;
            // The flag is looked up per app id, twice with the same key: once to decide the extra
            // clearing and once to decide deduplication.
            if (appConfig.getBoolean(str, flagKey)) {
                switch (event.kind) {
                    case 0:
                        clearExisting = ((com.google.android.gms.internal.measurement.u0_2) event.filter).C();
                        break;
                    default:
                        clearExisting = false;
                        break;
                }
                if (clearExisting) {
                    timestamps.clear();
                }
            }
            t3.a();
            MeasurementContext measurementContext2 = (MeasurementContext) host.n;
            if (!measurementContext2.config.getBoolean(str, flagKey)) {
                // Without the flag duplicates are kept: events at 3000 ms and 3400 ms both add 3.
                timestamps.add(Long.valueOf(eventTimestamp / 1000));
                return;
            }
            // with the flag on, each timestamp is recorded only once
            long seconds = event.eventTimestamp / 1000;
            // contains boxes seconds to a Long, so the check compares by value.
            if (timestamps.contains(seconds)) {
                return;
            }
            timestamps.add(Long.valueOf(seconds));
        }
    }

    /**
     * The given bit sets and timestamp map are assigned directly and not copied, while the second
     * map, holding one timestamp per id, is expanded into new lists. Only this constructor sets
     * configuration; the first leaves it null.
     */
    public FilterState(FilterEvaluator host, String str, com.google.android.gms.internal.measurement.n1 configuration, BitSet bitSet, BitSet bitSet2, q.b_2 arrayMap, q.b_2 arrayMap2) {
        this.host = host;
        this.appId = str;
        this.valueBits = bitSet;
        this.presenceBits = bitSet2;
        this.timestampsById = arrayMap;
        this.valuesById = new q.b_2();
        for (Object obj : arrayMap2.keySet()) {
            Integer num = (Integer) obj;
            ArrayList arrayList = new ArrayList();
            Object orDefault = arrayMap2.getOrDefault(num, null);
            arrayList.add((Long) orDefault);
            this.valuesById.put(num, arrayList);
        }
        this.fresh = false;
        this.configuration = configuration;
    }
}
