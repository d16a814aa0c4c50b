// Stand-in for the ANT+ plugin library's pccbase.MultiDeviceSearch, which holds the search result.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

/**
 * Only the search result, whose getters return the constructor's values unchanged.
 */
public class MultiDeviceSearch {
    public static class MultiDeviceSearchResult {
        public final int resultID;
        private final DeviceType type;
        private final int deviceNumber;
        private final String name;

        public MultiDeviceSearchResult(int resultID, DeviceType type, int deviceNumber, String name) {
            this.resultID = resultID;
            this.type = type;
            this.deviceNumber = deviceNumber;
            this.name = name;
        }

        public int getAntDeviceNumber() {
            return deviceNumber;
        }

        public DeviceType getAntDeviceType() {
            return type;
        }

        public String getDeviceDisplayName() {
            return name;
        }
    }
}
