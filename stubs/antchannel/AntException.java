// Stand-in for the ANT radio library's AntException.
package antchannel;

public class AntException extends Exception {
    public AntException(String message) {
        super(message);
    }
}
