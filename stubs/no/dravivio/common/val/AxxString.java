/* Stand-in for the platform's string attribute value; the stand-in keeps only the value. */
package no.dravivio.common.val;

public class AxxString {

    private final String value;

    private AxxString(String value) {
        this.value = value;
    }

    /**
     * A string value; the constraint and the description are not kept by the stand-in.
     */
    public static AxxString create(String value, AxxValueConstraint constraint, String description) {
        return new AxxString(value);
    }

    public String value() {
        return value;
    }
}
