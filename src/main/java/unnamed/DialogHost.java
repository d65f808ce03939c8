/*
 * Builds the Help tab's page in code. onCreateView captures the host activity as context, stacks
 * nine SwitchBlock rows in a vertical LinearLayout inside a ScrollView, and gives each row its own
 * click listener built with this fragment. The static showDialog and show helpers both lead to the
 * instance showDialog, which builds an AlertDialog with an OK button. The context field is set
 * only in onCreateView, so every helper needs the view to have been created first.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.view.SwitchBlock;

/**
 * The Help tab: one row per question; a tap shows the answer in a dialog, some with a picture.
 */
public class DialogHost extends Fragment {
    /**
     * Set in onCreateView to the host activity; it is null before the view is first created, and
     * every dialog and row is built on it.
     */
    public Context context;

    public static void showDialog(DialogHost host, int titleRes, String message, int drawableRes) {
        // Pictured answers: the picture is 350 dp tall, converted to pixels by AppUtils.dpToPx for
        // the current screen.
        host.showDialog(titleRes, message, drawableRes, AppUtils.dpToPx(host.context, 350.0f));
    }

    public static void show(DialogHost host, int titleRes, String message) {
        // Text-only answers: a drawableRes of 0 makes showDialog skip the picture, so the height
        // of 0 is never used.
        host.showDialog(titleRes, message, 0, 0);
    }

    // A picture of pictureHeight pixels goes below the message when drawableRes is not 0.
    public void showDialog(int titleRes, String message, int drawableRes, int pictureHeight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (drawableRes != 0) {
            ImageView picture = new ImageView(context);
            picture.setImageResource(drawableRes);
            // Full width and a fixed height, which is why a pictured answer must pass a real
            // height rather than 0.
            picture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight));
            builder.setView(picture);
        }
        // show creates the dialog and displays it in one step, so a new dialog is made on every
        // tap.
        builder.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addRow(rows, R.string.h1, new ActionClickListener(this));
        addRow(rows, R.string.dw, new ActionClickListener2(this));
        addRow(rows, R.string.c8, new DialogClickListener(this));
        addRow(rows, R.string.cb, new DialogClickListener2(this));
        addRow(rows, R.string.h2, new HelpClickListener(this));
        addRow(rows, R.string.e2, new HintClickListener(this));
        addRow(rows, R.string.ea, new InfoClickListener(this));
        addRow(rows, R.string.cg, new ShowDialogClickListener(this));
        addRow(rows, R.string.dx, new ShowHintClickListener(this));
        ScrollView page = new ScrollView(context);
        page.addView(rows);
        return page;
    }

    /**
     * Rows appear in the order of the addRow calls; each SwitchBlock gets its title text, true,
     * and the listener.
     */
    public final void addRow(LinearLayout rows, int titleRes, View.OnClickListener listener) {
        SwitchBlock row = new SwitchBlock(context);
        row.setItem(getString(titleRes), true, listener);
        rows.addView(row);
    }
}
