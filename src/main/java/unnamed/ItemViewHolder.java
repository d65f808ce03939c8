/*
 * Holds the title, detail and icon views of one RecyclerView row, found by id once in the
 * constructor so that binding can reuse them. An id missing from the row layout leaves its field
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldevel.bleHeadSetHelper.R;

public class ItemViewHolder extends RecyclerView.ViewHolder{
    public View rootView;
    public TextView titleText;
    public TextView detailText;
    public ImageView iconView;
    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.y9);
        this.detailText = itemView.findViewById(R.id.by);
        this.iconView = itemView.findViewById(com.kwad.sdk.R.id.icon);
        this.rootView = itemView;
    }
}
