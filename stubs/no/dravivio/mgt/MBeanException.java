/* Stand-in for the platform's exception raised inside an MBean. */
package no.dravivio.mgt;

public class MBeanException extends Exception {

    public MBeanException(String message) {
        super(message);
    }
}
