/*
 * Holds a channel name and an enabled flag, and tests whether a found channel equals the stored
 * one.
 */
package unnamed;

import android.text.TextUtils;

/**
 * ChannelMatcher 渠道匹配器
 */
public class ChannelMatcher {

    public String channel;

    /**
     * Boxed, so it stays null until setEnabled is called.
     */
    public Boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null or empty found channel never matches; otherwise exact, case-sensitive equality
     * decides.
     */
    public boolean matchesChannel(String foundChannel) {
        if (TextUtils.isEmpty(foundChannel)) {
            return false;
        }
        return TextUtils.equals(this.channel, foundChannel);
    }
}
