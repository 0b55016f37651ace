/* Stand-in for the platform's enumerated attribute value. */
package no.dravivio.common.val;

public class AxxEnum {

    protected Object value;

    public AxxEnum() {
    }

    public AxxEnum(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
