/*
 * Binds FeedItem titles and dates to feed_row views in a RecyclerView. One click listener, set
 * from outside, is attached to every row at bind time. Because each row view carries its
 * ViewHolder as its tag, the listener can get from the clicked view to its holder and position.
 */
package feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.newborntracker.R;

import java.util.List;

/**
 * Shows FeedItems as rows of title and date. A null list shows no rows. Each row view carries its
 * ViewHolder as its tag, so the click listener can find the tapped position.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    private final List<FeedItem> items;
    private View.OnClickListener onItemClickListener;

    public FeedAdapter(Context context, List<FeedItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
        // Rebinding all rows attaches the new listener to rows already on screen as well.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_row, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The tag links the row view back to its holder for the shared click listener.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This is never called when items is null, since getItemCount then reports 0 rows.
        FeedItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getPubDate());
        // Every row shares this one listener, and a null listener clears any earlier one.
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.feed_title);
            date = itemView.findViewById(R.id.feed_date);
        }
    }
}
