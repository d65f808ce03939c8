/*
 * Builds an untitled dialog with a transparent window from a layout, and wires a title view, a
 * confirm button and a cancel button to listeners that each receive the dialog itself. The confirm
 * button and the divider are forced visible when the dialog is built. A dismiss listener is
 * attached, so closing the dialog by any route runs that handler. A back-key release is caught so
 * that it dismisses the dialog and goes through the same path.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.raldevel.bleHeadSetHelper.R;

import org.json.JSONObject;

public class AdDialog extends Dialog {
    public Activity activity;
    public View divider;
    public NativeExpressADView adView;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;

    public AdDialog(Context context, JSONObject config) {
        super(context);
        // Android throws if requestWindowFeature comes after setContentView, so this order must
        // stay.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.at);
        titleView = findViewById(R.id.d0);
        confirmButton = findViewById(R.id.d2);
        cancelButton = findViewById(R.id.cy);
        divider = findViewById(R.id.d3);

        confirmButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        titleView.setOnClickListener(new TitleClickListener(this));
        confirmButton.setOnClickListener(new DismissClickListener2(this));
        cancelButton.setOnClickListener(new DismissClickListener3(this));

        setOnDismissListener(new DismissListener(this));
    }

    public void startNewTaskActivity(Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // NEW_TASK is required when the context passed in is not an Activity, and startActivity
        // fails without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a tracked, uncancelled BACK release dismisses the dialog. Any other key returns
        // false, so the default handling still runs.
        if (keyCode != KeyEvent.KEYCODE_BACK || !event.isTracking() || event.isCanceled()) {
            return false;
        }
        dismiss();
        return true;
    }
}
