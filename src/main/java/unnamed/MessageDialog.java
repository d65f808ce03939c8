/*
 * Builds a message dialog from an inflated layout. A Builder collects the title, message, button
 * texts and listeners. create() inflates the layout, fills in or hides each part and returns the
 * dialog without showing it. A message takes precedence over a custom view, and the layout, theme
 * and view ids come from resources.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevel.bleHeadSetHelper.R;

public class MessageDialog extends Dialog {

    /**
     * themeId is handed to Dialog as the window theme, and create() passes R.style.es.
     */
    public MessageDialog(Context context, int themeId) {
        super(context, themeId);
    }

    public static class Builder {
        public Context context;
        public CharSequence message;
        public String title;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        /**
         * When true, create() makes the content container wrap its children's height instead of
         * the layout's own height.
         */
        public boolean wrapContent;
        /**
         * Zero, the default, makes create() inflate R.layout.ar, and any other value is inflated
         * in its place.
         */
        public int layoutId;
        /**
         * Used only when message is null, and it then replaces every child of the content
         * container and fills it.
         */
        public View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String msg) {
            // The stored text is shown by the message view, which has link movement enabled so
            // clickable spans respond.
            message = new SpannedString(msg);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, so the cast needs the resource to be unstyled text;
            // styled text would throw ClassCastException.
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public MessageDialog create() {
            // The service name is decoded at run time from the two byte arrays, and the returned
            // service is cast to LayoutInflater.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(StringDecoder.decode(new byte[]{-27, 21, -16, 27, -4, 0, -42, 29, -25, 18, -27, 21, -3, 17, -5}, new byte[]{-119, 116}));
            final MessageDialog dialog = new MessageDialog(context, R.style.es);
            // Inflated with no parent, so its outer size comes from the layout params given when
            // it is added below.
            View dialogView = inflater.inflate(layoutId == 0 ? R.layout.ar : layoutId, null);

            // The content and message ids come from another library's R class, so any layout
            // passed through layoutId must declare those ids as well.
            View container = dialogView.findViewById(com.kwad.sdk.R.id.content);

            ((TextView) dialogView.findViewById(com.kwad.sdk.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

            if (wrapContent) {
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            dialog.addContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleView = dialogView.findViewById(R.id.c_);
            // A layout without this id simply shows no title instead of failing.
            if (titleView != null) {
                titleView.setText(title);
            }


            // A null text hides the button, while text with no listener shows a button that does
            // nothing when clicked.
            if (positiveText != null) {
                ((TextView) dialogView.findViewById(R.id.yw)).setText(positiveText);
                if (positiveListener != null) {
                    dialogView.findViewById(R.id.yw)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener gets the dialog and BUTTON_POSITIVE, and it
                                    // must dismiss the dialog itself because create() never does.
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                dialogView.findViewById(R.id.yw).setVisibility(
                        View.GONE);
            }

            if (negativeText != null) {
                ((TextView) dialogView.findViewById(R.id.yb)).setText(negativeText);
                if (negativeListener != null) {
                    dialogView.findViewById(R.id.yb)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                dialogView.findViewById(R.id.yb).setVisibility(
                        View.GONE);
            }


            // When both message and customView are null, the content area keeps whatever the
            // inflated layout holds.
            if (message != null) {
                ((TextView) dialogView.findViewById(com.kwad.sdk.R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) dialogView.findViewById(com.kwad.sdk.R.id.content)).removeAllViews();
                ((LinearLayout) dialogView.findViewById(com.kwad.sdk.R.id.content)).addView(customView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(dialogView);
            return dialog;
        }
    }
}
