package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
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

    public AdDialog(Context context, JSONObject jSONObject) {
        super(context);
        getWindow().setBackgroundDrawableResource(17170445);
        requestWindowFeature(1);
        setContentView(R.layout.at);
        titleView = (TextView) findViewById(R.id.d0);
        confirmButton = (TextView) findViewById(R.id.d2);
        cancelButton = (TextView) findViewById(R.id.cy);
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
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i != 4 || !keyEvent.isTracking() || keyEvent.isCanceled()) {
            return false;
        }
        dismiss();
        return true;
    }
}
