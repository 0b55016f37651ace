/* Stand-in for the platform's action result: OK, or an error with its message. */
package no.dravivio.client.gui.action;

public class AxxResult {

    public static final AxxResult OK = new AxxResult("OK");

    private final String text;

    private AxxResult(String text) {
        this.text = text;
    }

    public static AxxResult error(String message) {
        return new AxxResult("ERROR: " + message);
    }

    public String toString() {
        return text;
    }
}
