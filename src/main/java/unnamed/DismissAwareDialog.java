/*
 * A dialog that notifies an optional callback each time dismiss() is called, letting other code
 * react to the dialog closing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class DismissAwareDialog extends Dialog {

    public DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismiss();
    }

    public DismissAwareDialog(@NonNull Context context) {
        super(context);
    }

    public DismissAwareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss(), so it sees the dialog still showing; when no
        // callback is set, dismissal proceeds without one.
        DismissCallback callback = this.dismissCallback;
        if (callback != null) {
            callback.onDismiss();
        }
        super.dismiss();
    }
}
