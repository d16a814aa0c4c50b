// Stand-in for AndroidX core's LegacyServiceMapHolder (invented name): service names by class, for API levels below 23.
package services;

import java.util.HashMap;
import java.util.Map;

public final class ServiceNames {
    public static final Map<Class<?>, String> byClass = new HashMap<>();
}
