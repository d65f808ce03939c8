/*
 * When run, starts an activity for result with request code 10001, using a URI built from the host
 * activity's package name. The fragment must be attached at that moment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class OpenPackageRunnable implements Runnable{
    public final HeadsetSettingsFragment fragment;
    public OpenPackageRunnable(HeadsetSettingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+fragment.getActivity().getPackageName())), 10001);
    }
}
