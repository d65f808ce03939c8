/*
 * Page that shows, in one padded TextView built in code, the text DeviceLocationLogger gives for
 * the last record, or a fixed message when there is none.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;

// Where and when a headset was last disconnected.
public class DeviceFragment extends BaseFragment {

    // The system re-creates a restored page through this constructor.
    public DeviceFragment() {
        // Passes null, so the page starts with no arguments; after a restore,
        // BaseFragment.onCreate reads them back.
        this(null);
    }

    public DeviceFragment(Bundle arguments) {
        super(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        // 16 dp converted to pixels for the screen's density, applied on all four sides.
        int padding = AppUtils.dpToPx(getActivity(), 16);
        text.setPadding(padding, padding, padding, padding);
        // Read each time the view is created, so coming back to the page shows the latest record.
        String record = DeviceLocationLogger.describeLastRecord();
        text.setText(record != null ? record : getString(R.string.no_device_record));
        return text;
    }
}
