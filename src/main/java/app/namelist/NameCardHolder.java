/*
 * Holds the four views of a name card row and forwards taps on the whole row, with the current
 * layout position, to the listener that NameCardAdapter sets during binding.
 */
package app.namelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrefen.newborntracker.R;

public class NameCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView nameView;
        TextView numberView;
        TextView detailView;
        ImageView iconView;
        ItemClickListener listener;

        public NameCardHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.also_seen_gross_score_number);
            detailView = view.findViewById(R.id.also_seen_detail_item);
            nameView = view.findViewById(R.id.also_seen_rank_item);
            iconView = view.findViewById(R.id.also_seen_rank_icon);
            view.setOnClickListener(this);

        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
            }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the row's position as currently laid out, which the adapter
            // maps back to a card.
            listener.onItemClick(v,getLayoutPosition());
        }
}
