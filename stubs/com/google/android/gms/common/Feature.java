// Stand-in for Play services' Feature.
package com.google.android.gms.common;

public class Feature {
}
