/* Stand-in for the platform's exception of a failed management operation. */
package no.dravivio.mgt;

public class OperationException extends Exception {

    public OperationException(String message) {
        super(message);
    }
}
