/*
 * Builds an about page in onCreateView and puts it in the inflated layout's item container. An
 * AboutPageBuilder collects two groups of items, each with its own click listener. Three items in
 * the first group are added only when the access controller allows them. The builder's image,
 * caption and typeface are then applied by hand to its page view before that view is attached.
 * getContentView reads the root view set in onCreateView, so it works only after the view exists.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;

public class PageFragment extends ResizableFragment {

    /**
     * Assigned in onCreateView; null before then, so getContentView must not be called earlier.
     */
    public View rootView;
    /**
     * Holds the builder's finished page view as a child.
     */
    public LinearLayout itemContainer;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public PageFragment() {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getContentView() {
        // Looks up the content view inside the inflated layout, relying on rootView from
        // onCreateView.
        return rootView.findViewById(R.id.yq);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        this.rootView = inflater.inflate(R.layout.au, container, false);

        this.itemContainer = rootView.findViewById(R.id.bo);
        // Fields set on the builder here are read back further down and applied to its page view
        // by this method.
        AboutPageBuilder builder = new AboutPageBuilder(getActivity());
        builder.rightToLeft = false;
        builder.image = R.drawable.icon_app;
        builder.caption = getResources().getString(R.string.ap);
        builder.addGroup(getString(R.string.gz));
        AboutItem item = new AboutItem(getString(R.string.bf), R.drawable.ia);
        item.clickListener = new VersionInfoClickListener(this);
        builder.addItem(item);

        item = new AboutItem(getString(R.string.b2), R.drawable.i_);
        item.clickListener = new ActivityClickListener(this);
        builder.addItem(item);
        // Without access the first group holds two items; with access it holds five.
        if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            item = new AboutItem(getString(R.string.bg), R.drawable.hw);
            item.clickListener = new ActivityLaunchClickListener(this);
            builder.addItem(item);
            item = new AboutItem(getString(R.string.bv), R.drawable.hv);
            item.clickListener = new RestrictedItemClickListener(this);
            builder.addItem(item);
            item = new AboutItem(getString(R.string.fg), R.drawable.i7);
            item.clickListener = new RestrictedItemClickListener2(this);
            builder.addItem(item);
        }
        // Starts the second group, which receives the five items added below.
        builder.addGroup(getString(R.string.bd));

        item = new AboutItem(getString(R.string.h_), R.drawable.i5);
        item.clickListener = new InfoDialogClickListener(this);
        builder.addItem(item);
        item = new AboutItem(getString(R.string.hb), R.drawable.i1);
        item.clickListener = new SecondGroupItemClickListener(this);
        builder.addItem(item);
        item = new AboutItem(getString(R.string.gy), R.drawable.hw);
        item.clickListener = new InfoClickListener2(this);
        builder.addItem(item);
        item = new AboutItem(getString(R.string.b4), R.drawable.hw);
        item.clickListener = new FeedbackClickListener(this);
        builder.addItem(item);
        item = new AboutItem(getString(R.string.bc), R.drawable.i6);
        item.clickListener = new ActivityClickListener2(this);
        builder.addItem(item);

        // Description and image views come from the builder's page view; the next steps fill them
        // from the builder's fields.
        TextView descriptionView = builder.pageView.findViewById(ViewIds.description);
        ImageView imageView = builder.pageView.findViewById(ViewIds.image);
        int image = builder.image;
        // An image id of zero or below leaves the image view unchanged.
        if (image > 0) {
            imageView.setImageResource(image);
        }
        // An empty or null caption leaves the description text unchanged.
        if (!TextUtils.isEmpty(builder.caption)) {
            descriptionView.setText(builder.caption);
        }
        descriptionView.setGravity(Gravity.CENTER);
        Typeface typeface = builder.typeface;
        // The typeface is applied only when the builder has one.
        if (typeface != null) {
            descriptionView.setTypeface(typeface);
        }
        // Attaches the page only after all items and header fields are set, then sets the height
        // to not collapsed.
        itemContainer.addView(builder.pageView);
        setHeightCollapsed(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
