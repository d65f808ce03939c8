/*
 * RecyclerView adapter over a public, mutable list of Items. Each row is inflated from one layout
 * and filled with the item's title and description, an image that Glide loads from its URL, and a
 * click listener bound to that holder and item. Callers change items directly, so they must notify
 * the adapter of changes themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldevel.bleHeadSetHelper.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {

    public List<Item> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Item item = items.get(position);
        itemViewHolder.titleText.setText(item.title);
        itemViewHolder.detailText.setText(item.description);
        Glide.with(itemViewHolder.rootView.getContext())
                .load(item.imageUrl)
                .into(itemViewHolder.iconView);

        // A new listener is made on every bind so that a recycled row opens the item it now shows,
        // not the one it held before.
        itemViewHolder.rootView.setOnClickListener(new ItemClickListener(itemViewHolder, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.b3, null);
        return new ItemViewHolder(view);
    }

    public static class Item {
        public String title;
        public String imageUrl;
        public String linkUrl;
        public String description;
    }
}
