// Stand-in for the ANT radio library's AIDL constants.
package aidl;

public class AntAidlConstants {
    public static int code;
}
