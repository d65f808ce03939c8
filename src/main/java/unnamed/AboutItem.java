/*
 * Holds the data for one entry in an about screen: a title, an icon resource, optional day and
 * night icon tint colour resources, an intent, a click listener and a gravity, with getters that
 * return the fields as stored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class AboutItem {
    public View.OnClickListener clickListener;
    public Integer iconTint;
    public Integer iconNightTint;
    /**
     * Starts as true; apart from this default and the two constructor fields, every field stays
     * null until a caller assigns it.
     */
    public Boolean autoApplyIconTint = true;
    public String title;
    public Integer iconRes;
    public Intent intent;
    public Integer gravity;

    public AboutItem(String title, Integer iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }


    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    @ColorRes
    public Integer getIconTint() {
        return iconTint;
    }

    @ColorRes
    public Integer getIconNightTint() {
        return iconNightTint;
    }

    public Intent getIntent() {
        return intent;
    }
}
