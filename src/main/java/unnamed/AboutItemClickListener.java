/*
 * Binds one about-page item to its builder so that a click can start that item's intent.
 */
package unnamed;

import android.view.View;

// An about-page row without its own listener starts the row's intent.
public class AboutItemClickListener implements View.OnClickListener {
    public final AboutPageBuilder builder;
    public final AboutItem item;

    public AboutItemClickListener(AboutPageBuilder builder, AboutItem item) {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Starts from the builder's context, not the clicked view's, and reads the intent at click
        // time.
        builder.context.startActivity(item.getIntent());
    }
}
