/*
 * Holds a string value and an integer code with an absolute expiry timestamp in epoch
 * milliseconds; toString prints that timestamp under the label "expired".
 */
package unnamed;

public class ValueData {
    public String value;
    public int code;
    /**
     * Set at construction to the current time plus 86,400,000 ms (60 * 60 * 24 * 1000).
     */
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // Entries expire one day after creation.
        this.expiresAt = System.currentTimeMillis() + ((long) (60 * 60 * 24 * 1000));
    }

    @Override
    public String toString() {
        return "ValueData{value='" + this.value + '\'' + ", code=" + this.code + ", expired=" + this.expiresAt + '}';
    }
}
