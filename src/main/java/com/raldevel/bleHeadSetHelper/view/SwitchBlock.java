/*
 * Builds a settings row from an inflated layout with a title, an optional subtitle, an icon, a
 * divider and a switch. Each setItem variant rewrites the texts, the toggle's checked state and
 * visibility, and the icon's visibility, then calls updateSubtitle. updateSubtitle picks the on or
 * off text by the checked flag and shows or hides the subtitle and divider together. The click
 * variants install a row listener, while setSwitchItem shows the switch and reacts only to user
 * presses. setChecked later re-applies the stored onText and offText.
 */
package com.raldevel.bleHeadSetHelper.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;

public class SwitchBlock extends LinearLayout {
    public TextView titleView;
    public Switch toggle;
    public TextView subtitleView;
    public View root;
    public ImageView icon;
    public View divider;
    public String onText, offText;

    public SwitchBlock(Context context) {
        super(context);
        initViews(context);
    }

    public SwitchBlock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SwitchBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * inflate with a parent attaches the layout to this view and returns it, so root is the row
     * itself and the lookups search its children.
     */
    public final void initViews(Context context){
        root = LayoutInflater.from(context)
                 .inflate(R.layout.hi,this);
        toggle = root.findViewById(R.id.a1c);
        subtitleView = root.findViewById(R.id.a20);
        titleView = root.findViewById(R.id.a21);
        icon = root.findViewById(R.id.ap);
        divider = root.findViewById(R.id.a1b);
    }

    /**
     * The toggle is hidden but marked checked and the subtitle is hidden, so only the title and
     * the icon show.
     */
    public void setItem(String titleText, boolean hasDivider, OnClickListener clickListener){
        titleView.setText(titleText);
        toggle.setChecked(true);
        onText = null;
        offText = null;
        toggle.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
        updateSubtitle(true, null ,null);

        // The lambda wraps clickListener, so with a null listener the row is still clickable but
        // does nothing.
        root.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onClick(v);
            }
        });


        // Runs after updateSubtitle, which hides the divider, so hasDivider decides its final
        // state.
        if (hasDivider){
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }

    }

    /**
     * subTitle is passed as both the on and off text so it shows whatever the hidden toggle's
     * state. An empty subTitle hides the subtitle and the divider until hasDivider below sets the
     * divider.
     */
    public void setItemWithSubtitle(String titleText, String subTitle, boolean hasDivider, OnClickListener clickListener){
        titleView.setText(titleText);
        subtitleView.setText(subTitle);
        toggle.setChecked(true);
        onText = null;
        offText = null;
        toggle.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
        updateSubtitle(true, subTitle ,subTitle);

        root.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onClick(v);
            }
        });


        if (hasDivider){
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }

    }

    /**
     * Colour 0 means no override, so the title gets the default colour.
     */
    public void setItemWithTexts(String titleText, String onText, String offText, boolean check, OnClickListener clickListener){
        setItemWithColor(titleText,  onText,  offText,  check,  0,  clickListener);
    }

    public void setItemWithColor(String titleText, String onText, String offText, boolean check, int textColor, OnClickListener clickListener){
        titleView.setText(titleText);
        toggle.setChecked(check);
        this.onText = onText;
        this.offText = offText;
        toggle.setVisibility(GONE);
        // The custom colour applies only to unchecked rows; checked rows, or colour 0, are reset
        // to R.color.ek so an earlier colour does not linger.
        if (textColor !=0 && !check){
            titleView.setTextColor(textColor);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.ek));
        }
        // The icon shows only on unchecked rows.
        if (check){
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
        }
        updateSubtitle(check, onText ,offText);

        root.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onClick(v);
            }
        });

    }

    /**
     * Only the visible switch reacts here; no row click listener is set, so one left by an earlier
     * setItem call stays in place.
     */
    public void setSwitchItem(String titleText, String  onText, String  offText, boolean defaultValue, CompoundButton.OnCheckedChangeListener listener){
        titleView.setText(titleText);
        toggle.setChecked(defaultValue);
        this.onText = onText;
        this.offText = offText;
        toggle.setVisibility(VISIBLE);
        icon.setVisibility(GONE);
        updateSubtitle(defaultValue, onText ,offText);

        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            // Changes made while the button is not pressed, such as setChecked calls, are ignored
            // here, so the listener hears only user taps.
            if (!button.isPressed()) {
                return;
            }
            // Uses the texts captured when this listener was set, not the current fields.
            updateSubtitle(isChecked,onText,offText);
            if (listener != null){
                listener.onCheckedChanged(button,isChecked);
            }
        });
    }

    /**
     * The subtitle and divider share visibility: null or empty text hides both and clears the
     * subtitle.
     */
    public final void updateSubtitle(boolean checked,String on, String off){
        if (checked){
            if (TextUtils.isEmpty(on)) {
                subtitleView.setText("");
                subtitleView.setVisibility(GONE);
                divider.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
                subtitleView.setText(on);
            }
        } else {
            if (TextUtils.isEmpty(off)) {
                subtitleView.setText("");
                subtitleView.setVisibility(GONE);
                divider.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
                subtitleView.setText(off);
            }
        }
    }

    /**
     * When setSwitchItem's listener is installed, its press check keeps it from firing for this
     * call, so the subtitle is refreshed here from the stored texts instead.
     */
    public void setChecked(boolean check){
        toggle.setChecked(check);
        updateSubtitle(check, onText,offText);
    }
}
