// Stand-in for the ANT radio library's IAntServiceGenericAidl interface.
package aidl;

import android.os.IInterface;

public interface AntServiceGenericAidl extends IInterface {
}
