// Stand-in for the ANT+ plugin library's DeviceType: the ANT+ device types in the library's order, named by their display names.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceType {
    BIKE_POWER("Bike Power Sensors"),
    CONTROLLABLE_DEVICE("Controls"),
    FITNESS_EQUIPMENT("Fitness Equipment Devices"),
    BLOOD_PRESSURE("Blood Pressure Monitors"),
    GEOCACHE("Geocache Transmitters"),
    ENVIRONMENT("Environment Sensors"),
    WEIGHT_SCALE("Weight Sensors"),
    HEARTRATE("Heart Rate Sensors"),
    BIKE_SPDCAD("Bike Speed and Cadence Sensors"),
    BIKE_CADENCE("Bike Cadence Sensors"),
    BIKE_SPD("Bike Speed Sensors"),
    STRIDE_SDM("Stride-Based Speed and Distance Sensors"),
    UNKNOWN("Unknown");

    private final String displayName;

    DeviceType(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
