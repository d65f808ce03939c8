/*
 * Inflates a page with a vertical list, a pulsing view and an ad container, and fills the list
 * with two fixed entries. Whether the pulse shows depends on AccessController's shared instance,
 * which is checked each time the view is built. When access is allowed, two animators run on the
 * view from 0.8 to 1 without end, and a click listener is attached. Otherwise the view is hidden.
 * The animators last only as long as the view and are cancelled in onDestroyView.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldevel.bleHeadSetHelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a RecyclerView with a list of items.
 */
public class RecyclerFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ItemListAdapter adapter;
    public ViewGroup adContainer;
    public View pulseView;
    /**
     * Both animators stay null when access was denied, and both are assigned together when it is
     * allowed.
     */
    public ObjectAnimator firstAnimator;
    public ObjectAnimator secondAnimator;

    // The system re-creates a restored page through this constructor.
    public RecyclerFragment() {
        this(null);
    }

    /**
     * Arguments go straight to BaseFragment; the no-arg constructor passes null here.
     */
    public RecyclerFragment(Bundle args) {
        super(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.av, container, false);
        recyclerView = view.findViewById(R.id.ao);
        // Each new view gets a fresh adapter, so items are not carried over when the view is
        // rebuilt.
        adapter = new ItemListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        List<ItemListAdapter.Item> items = new ArrayList<>();
        ItemListAdapter.Item firstItem = new ItemListAdapter.Item();
        firstItem.title = StringDecoder.decode(new byte[]{}, new byte[]{});
        firstItem.description = StringDecoder.decode(new byte[]{}, new byte[]{});
        firstItem.linkUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        firstItem.imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        items.add(firstItem);
        ItemListAdapter.Item secondItem = new ItemListAdapter.Item();
        secondItem.title = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondItem.description = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondItem.linkUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondItem.imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        items.add(secondItem);
        // The items are added in one batch, and notifyDataSetChanged then redraws the whole list
        // once.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        pulseView = view.findViewById(R.id.ba);
        adContainer = view.findViewById(R.id.a4);
        // The check runs on every view creation, so the pulse can appear or disappear between
        // rebuilds.
        if (!AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            pulseView.setVisibility(View.GONE);
        } else {
            // With REVERSE mode and INFINITE repeats the value swings 0.8 → 1 → 0.8 and so on
            // until it is cancelled.
            firstAnimator = ObjectAnimator.ofFloat(pulseView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.8f, 1f});
            firstAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            firstAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            firstAnimator.start();
            secondAnimator = ObjectAnimator.ofFloat(pulseView, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.8f, 1f});
            secondAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            secondAnimator.start();
            // The listener is attached only in the allowed branch, so a hidden pulse view never
            // has one.
            pulseView.setOnClickListener(new PulseClickListener(this));
        }
        return view;
    }

    // The pulse runs with its view; a new view starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking only the first animator is enough because both animators are set in the same
        // branch.
        if (firstAnimator != null) {
            firstAnimator.cancel();
            secondAnimator.cancel();
        }
    }
}
