package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class AboutItem {
    public View.OnClickListener clickListener;
    public Integer backgroundColor;
    public Integer textColor;
    public Boolean visible = true;
    public String title;
    public Integer iconRes;
    public Intent intent;
    public Integer strokeColor;

    public AboutItem(String title, Integer iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }


    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    @ColorRes
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    @ColorRes
    public Integer getTextColor() {
        return textColor;
    }

    public Intent getIntent() {
        return intent;
    }
}
