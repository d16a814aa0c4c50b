// Stand-in for an AIDL interface (invented name).
package app.ipc;

public interface IpcInterface {
}
