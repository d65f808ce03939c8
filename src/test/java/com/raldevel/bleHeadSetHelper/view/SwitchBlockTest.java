/*
 * Checks SwitchBlock in two uses. A switch row's subtitle follows its checked state, and its
 * listener hears only user taps. A coloured row shows its colour and icon only while unchecked,
 * and an empty subtitle hides both the subtitle and the divider.
 */
package com.raldevel.bleHeadSetHelper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldevel.bleHeadSetHelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchBlockTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void switchRowReportsOnlyUserTapsAndShowsTheSubtitleOfItsState() {
        SwitchBlock row = new SwitchBlock(activity);
        List<Boolean> reported = new ArrayList<>();
        row.setSwitchItem("Popup", "shown", "hidden", false, (button, checked) -> reported.add(checked));
        assertEquals("hidden", row.subtitleView.getText().toString());
        assertEquals(View.GONE, row.icon.getVisibility());

        // Checking from code changes the subtitle but calls no listener, so reported stays empty.
        row.setChecked(true);
        assertEquals("shown", row.subtitleView.getText().toString());
        assertTrue(reported.isEmpty());

        // Pressed first, the click counts as a user tap. The listener receives the new state,
        // false, and the subtitle turns back.
        row.toggle.setPressed(true);
        row.toggle.performClick();
        assertEquals(List.of(false), reported);
        assertEquals("hidden", row.subtitleView.getText().toString());
    }

    @Test
    public void colouredRowUsesItsColourOnlyWhileUncheckedAndAnEmptySubtitleHidesTheDivider() {
        SwitchBlock row = new SwitchBlock(activity);
        // The last argument is a null listener; the row is only read, never tapped.
        row.setItemWithColor("Overlay", "", "", false, Color.RED, null);
        assertEquals(Color.RED, row.titleView.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.icon.getVisibility());
        assertEquals(View.GONE, row.subtitleView.getVisibility());
        assertEquals(View.GONE, row.divider.getVisibility());

        row.setItemWithColor("Overlay", "on", "off", true, Color.RED, null);
        // Once checked, the title goes back to R.color.ek instead of red, the icon hides, and the
        // non-empty subtitles bring the divider back.
        assertEquals(ContextCompat.getColor(activity, R.color.ek), row.titleView.getCurrentTextColor());
        assertEquals(View.GONE, row.icon.getVisibility());
        assertEquals(View.VISIBLE, row.divider.getVisibility());
    }
}
