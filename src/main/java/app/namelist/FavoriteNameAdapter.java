/*
 * Shows names in rows that follow a leading spacer row; each name row has an icon, texts, its id
 * and a star that reflects and toggles the favorite state. The adapter reads the list passed to
 * its constructor, so callers that clear and refill that list must notify it afterwards. Each bind
 * queries the favorites store by id to pick the star drawable. A tap on the star queries again and
 * writes back the opposite state. A tap on the row reaches the caller's listener with the name's
 * numeric id rather than its position.
 */
package app.namelist;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;

import java.util.List;

class FavoriteNameAdapter extends RecyclerView.Adapter {

    ItemClickListener clickListener;
    private final List items;
    private final Context context;
    DAO database;
    BabyTrackerStore favoritesStore;


    public FavoriteNameAdapter(Context context, List items, ItemClickListener clicklistener) {
        this.context = context;
        this.items = items;
        this.clickListener = clicklistener;

        database = new DAO(context);
        database.openWritableDatabase();

        favoritesStore = new BabyTrackerStore(context);
        favoritesStore.ensureDatabase();

    }

    @Override
    public int getItemCount() {
        // One more than the names: position 0 is the spacer, so names start at position 1.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and any multiple of 26000 get view type 1, the spacer; all other positions
        // get 0, a name row. For example, position 0 yields 1 and position 5 yields 0.
        if(position%26000==0)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 0){
            FavoriteNameHolder nameHolder = (FavoriteNameHolder) holder;
            // The spacer shifts names down by one, so position 1 shows items[0] and position 5
            // shows items[4].
            NameItem item = (NameItem) this.items.get(position - 1);



            String iconName = item.getIcon();
            String starIconName = "";
            Cursor favorite = favoritesStore.queryFavorite(item.getId());
            // The name counts as a favorite when the query returns at least one row. The cursor is
            // closed straight after, so no cursor is held per bind.
            if(favorite.moveToNext()) {
                starIconName = "btn_star_big_on";
            } else {
                starIconName = "btn_star_big_off";
            }
            favorite.close();
            // Drawables are looked up by name at runtime, so the icon strings set by the fragments
            // and the two star names must match drawable resources in this package; a name that is
            // not found gives 0.
            int drawableRessourceId = this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
            int favDrawableRessourceId = this.context.getResources().getIdentifier(starIconName, "drawable", this.context.getPackageName());
            nameHolder.iconView.setImageResource(drawableRessourceId);
            nameHolder.favoriteButton.setImageResource(favDrawableRessourceId);
            nameHolder.nameView.setText(item.getName());
            nameHolder.shortNameView.setText(item.getShortName());
            nameHolder.subtitleView.setText(item.getSubtitle());
            nameHolder.idView.setText(item.getId());
            // The fragments build ids with String.valueOf of an int, so parsing gives back the
            // database id.
            final int id = Integer.parseInt(item.getId());
            // A new listener is set on every bind because holders are recycled. It ignores the
            // position and passes the parsed id; any exception thrown by the caller is caught and
            // dropped.
            nameHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    try {
                        clickListener.onItemClick(v, id);
                    }catch (Exception e){
                    }
                }
            });



        }



        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.all_name_list_item, parent, false);
            return new FavoriteNameHolder(view);
            } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spacer, parent, false);

            return new SpacerHolder(view);

        }

    }

        public class FavoriteNameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView, shortNameView, subtitleView, idView;
        private ImageView iconView;
        private ImageButton favoriteButton;

        ItemClickListener clickListener;

            FavoriteNameHolder(View itemView) {
                super(itemView);


                iconView = itemView.findViewById(R.id.name_icon);
                nameView = itemView.findViewById(R.id.name_font);
                shortNameView = itemView.findViewById(R.id.textView2);
                subtitleView = itemView.findViewById(R.id.foundation);
                idView = itemView.findViewById(R.id.textViewID);
                favoriteButton = itemView.findViewById(R.id.favorite_button);

                favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read back from idView, which onBindViewHolder fills, so the
                        // toggle acts on the name currently bound to this recycled holder.
                        Cursor favorite = favoritesStore.queryFavorite(String.valueOf(idView.getText()));
                        boolean isFavorite = favorite.moveToNext();
                        favorite.close();
                        // The store is written first, then the star drawable is swapped in place
                        // without a rebind; 0 clears the favorite and 1 sets it.
                        if (isFavorite) {
                            favoritesStore.updateFavorite(String.valueOf(idView.getText()), 0);
                            favoriteButton.setImageResource(R.drawable.btn_star_big_off);
                            Toast.makeText(context,context.getString(R.string.delete_favorite),Toast.LENGTH_SHORT).show();
                        } else {
                            favoritesStore.updateFavorite(String.valueOf(idView.getText()), 1);
                            Toast.makeText(context,context.getString(R.string.add_favorite),Toast.LENGTH_SHORT).show();
                            favoriteButton.setImageResource(R.drawable.btn_star_big_on);
                        }
                    }
                });

                itemView.setOnClickListener(this);


                }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
                }

            @Override
            public void onClick(View v) {
                // clickListener is assigned in onBindViewHolder before the row can be tapped; the
                // listener set there ignores this position.
                this.clickListener.onItemClick(v, this.getLayoutPosition());
                }
            }

        public class SpacerHolder extends RecyclerView.ViewHolder{

            SpacerHolder(View itemView) {
                super(itemView);
            }

        }
}
