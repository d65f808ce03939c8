/*
 * Builds an about screen as a view tree: the constructor inflates the page layout once, and each
 * later call appends rows to the container found by ViewIds.about_providers. addItem appends a
 * clickable horizontal row with an optional icon and a title, followed by a separator. addGroup
 * appends a plain heading with no separator. Both methods return this for chaining. The typeface
 * and rightToLeft fields are read on every add call, so set them before adding the rows they
 * should affect, because rows already added are not restyled.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.raldevel.bleHeadSetHelper.R;

public class AboutPageBuilder {

    public final Context context;
    public final LayoutInflater inflater;
    public final View pageView;
    public CharSequence caption;
    public Typeface typeface;
    public int gravity = 0;
    public boolean rightToLeft = false;
    public int image;

    public AboutPageBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // With a null parent, the root's layout_ attributes are not applied until whoever takes
        // pageView attaches it to a parent.
        pageView = this.inflater.inflate(R.layout.about_page, null);
    }

    public AboutPageBuilder addItem(final AboutItem item) {


        // The container is looked up again on every call rather than kept in a field.
        LinearLayout providers =
                pageView.findViewById(ViewIds.about_providers);
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row stays clickable even when neither branch below sets a listener, so it still
        // shows touch feedback but does nothing on tap.
        itemLayout.setClickable(true);
        // An explicit click listener takes priority; the item's intent is used only when no
        // listener is set.
        if (item.getClickListener() != null) {
            itemLayout.setOnClickListener(item.getClickListener());
        } else if (item.getIntent() != null) {
            itemLayout.setOnClickListener(new AboutItemClickListener(this, item));
        }
        TypedValue outValue = new TypedValue();
        // With resolveRefs true, resourceId names the themed ripple or selector drawable, which
        // becomes the row's background.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        itemLayout.setBackgroundResource(outValue.resourceId);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.about_text_padding);
        itemLayout.setPadding(padding, padding, padding, padding);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        TextViewCompat.setTextAppearance(title, R.style.about_elementTextAppearance);
        // The same params object is later given to the title and then mutated with gravity in the
        // direction branch, so that change still reaches the title.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(layoutParams);
        if (typeface != null) title.setTypeface(typeface);

        ImageView icon;
        // The icon view is created only for items that have an icon resource, and icon stays null
        // otherwise. The direction branch below checks iconRes again before adding the icon.
        if (item.iconRes != null) {
            icon = new ImageView(context);
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.about_icon_size);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            int iconPadding =
                    context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            icon.setPadding(iconPadding, 0, iconPadding, 0);
            icon.setImageResource(item.iconRes);
            // Need a custom theme color for the drawable
            Drawable iconDrawable =
                    DrawableCompat.wrap(icon.getDrawable()).mutate();
            // The tint is applied to the drawable mutated just above, so other views using the
            // same resource keep their colours. With autoApplyIconTint false, the icon keeps its
            // own colours.
            if (item.autoApplyIconTint) {
                // Night mode is tested by masking uiMode and comparing it with UI_MODE_NIGHT_YES.
                // Any other value, including an undefined one, takes the day branch.
                if ((context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {

                    if (item.getIconNightTint() != null) {
                        DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(context, item.getIconNightTint()));
                    } else {
                        TypedValue accentValue = new TypedValue();
                        // When the theme's colorAccent resolves to a colour, data holds the packed
                        // ARGB int that is passed to setTint.
                        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accentValue, true);
                        DrawableCompat.setTint(iconDrawable, accentValue.data);
                    }
                } else {
                    if (item.getIconTint() != null) {
                     DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(context, item.getIconTint()));
                    } else {
                        // With no day tint on the item, the app's default item icon colour is
                        // used.
                        DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(context, R.color.about_item_icon_color));
                    }

                }
            }
        } else {
            // Without an icon, the title itself takes the icon padding on all four sides.
            icon = null;
            int iconPadding = context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            title.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        }

        title.setText(item.title);
        if (rightToLeft) {
            // The item's gravity is ORed with CENTER_VERTICAL. If it is null, END is used, so the
            // result is END|CENTER_VERTICAL, and the title is added before the icon.
            int gravityAdd = (item.gravity != null ? item.gravity : Gravity.END) | Gravity.CENTER_VERTICAL;
            itemLayout.setGravity(gravityAdd);
            layoutParams.gravity = gravityAdd;
            itemLayout.addView(title);
            if (item.iconRes != null) itemLayout.addView(icon);
        } else {
            // If item.gravity is null, this gives START|CENTER_VERTICAL, and the icon, when
            // present, is added before the title.
            int gravityAdd = (item.gravity != null ? item.gravity : Gravity.START) | Gravity.CENTER_VERTICAL;
            itemLayout.setGravity(gravityAdd);
            layoutParams.gravity = gravityAdd;
            if (item.iconRes != null) itemLayout.addView(icon);
            itemLayout.addView(title);
        }

        providers.addView(itemLayout);

        // Every item is followed by its own separator, full width, with its height taken from the
        // separator dimension.
        View separator = inflater.inflate(R.layout.about_page_separator, null);
        providers.addView(separator, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.about_separator_height)));
        return this;
    }

    /**
     * Adds a section heading using the group text style and the builder's typeface. Unlike
     * addItem, it adds no separator and no click handling.
     */
    public AboutPageBuilder addGroup(String title) {
        TextView group = new TextView(context);
        group.setText(title);
        TextViewCompat.setTextAppearance(group, R.style.about_groupTextAppearance);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        if (typeface != null) group.setTypeface(typeface);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.about_group_text_padding);
        group.setPadding(padding, padding, padding, padding);


        // Gravity is set both on the text inside the view and on its layout params, so the heading
        // sits at the end edge for right-to-left and at the start edge otherwise.
        if (rightToLeft) {
            group.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            group.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        group.setLayoutParams(layoutParams);
        LinearLayout providers =
                pageView.findViewById(ViewIds.about_providers);
        providers.addView(group);
        return this;
    }
}
