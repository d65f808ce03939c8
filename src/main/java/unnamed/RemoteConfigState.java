/*
 * Has one constant only, so every value of this type is FIRST or null.
 */
package unnamed;

// Marks a remote config that has been applied (RemoteConfigLoader).
public enum RemoteConfigState {
    FIRST
}
