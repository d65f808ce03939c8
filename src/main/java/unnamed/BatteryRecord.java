/*
 * Mutable per-headset battery snapshot: left, right and case start at -1, while level and lastTime
 * start at 0.
 */
package unnamed;

// The battery levels a headset last reported, and when (BatteryReceiver.deviceRecords).
public class BatteryRecord {
    public int level;
    public long lastTime;
    public int leftLevel = -1;
    public int rightLevel = -1;
    public int caseLevel = -1;
}
