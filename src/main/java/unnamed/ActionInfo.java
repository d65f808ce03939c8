/*
 * Placement keys that screens pass to Action's load methods.
 */
package unnamed;

/**
 * The app's ad placements; each one's ad code id is looked up in StoreImpl.values.
 */
public enum ActionInfo {
    splashInfo,
    PROMPT,
    EMBEDDED,
    DEVICE_LIST,
    SETTINGS_PAGE,
    VIDEO_TOGGLE,
    DEFAULT
}
