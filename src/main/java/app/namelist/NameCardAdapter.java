/*
 * Binds NameCard items into NameCardHolder rows. A tap on a row reaches the caller's listener as
 * that card's number, not its position. If the listener throws, including when a null listener was
 * passed, a short Snackbar with the coming_soon text is shown instead.
 */
package app.namelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.calrefen.newborntracker.R;

import java.util.ArrayList;

    public class NameCardAdapter extends RecyclerView.Adapter {


        ArrayList items;
        Context context;
        ItemClickListener listener;


        public NameCardAdapter(Context context, ArrayList items,ItemClickListener listener) {
            this.context = context;
            this.items=items;
            this.listener=listener;
        }
        @Override
        public NameCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_also_view_border,null);
            return new NameCardHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindNameCard((NameCardHolder) holder, position);
        }

        @Override
        public int getItemCount(){
            return items.size();
        }

        /**
         * Fills the four views from the card at this position. The listener below looks the card
         * up again, using the layout position the holder reports when the row is tapped.
         */
        public void bindNameCard(final NameCardHolder holder,final int position){
            holder.iconView.setImageResource(((NameCard) items.get(position)).getImage());
            holder.numberView.setText(String.valueOf(((NameCard) items.get(position)).getNumber()));
            holder.detailView.setText(((NameCard) items.get(position)).getDetail());
            holder.nameView.setText(((NameCard) items.get(position)).getName());



            holder.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view,int position){
                    try {
                        listener.onItemClick(view,((NameCard) items.get(position)).getNumber() );

                    }catch (Exception e){
                        Snackbar.make(view, context.getString(R.string.coming_soon), Snackbar.LENGTH_SHORT).show();
                    }
                }


            });

        }

    }
