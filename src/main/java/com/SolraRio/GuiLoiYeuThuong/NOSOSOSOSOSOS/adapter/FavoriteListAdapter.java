/*
 * Shows a searchable RecyclerView list built from a mixed List<Object>: Integer entries become
 * header rows, String entries become section titles, and ContentItem entries become tappable rows
 * with a love icon. The constructor copies the caller's list into allItems, while items stays the
 * caller's own list, which filter clears and refills. Each row's love flag sits in favorites at
 * the same index the row has in allItems. Tapping the icon flips that flag both in memory and in
 * the Datalove table of congiap.sqlite. Tapping a row highlights it through selectedIndex and
 * opens MainActivity with the row's title and link.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.ContentItem;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
import com.SolraRio.GuiLoiYeuThuong.data.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * entry class gets -1 instead.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_SECTION = 2;
    /**
     * The list shown on screen, which is the caller's own list, so filter changes what the caller
     * holds too.
     */
    private List<Object> items;
    /**
     * Unfiltered copy that filter rebuilds items from; an entry's index here is its index in
     * favorites, and that index plus one is its Datalove Id.
     */
    private List<Object> allItems;
    private Context context;
    /**
     * Adapter position of the highlighted row, or -1 while no row is highlighted.
     */
    private int selectedIndex = -1;
    private int favoriteIndex = -1;
    /**
     * Replaced with a new helper on every love-icon tap.
     */
    private DatabaseHelper2 database;
    private ArrayList<FavoriteItem> favorites;
    /**
     * Lower-case accented letters that removeAccents turns into the base letter named by each
     * array.
     */
    private char[] accentsA = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] accentsE = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] accentsI = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] accentsO = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] accentsU = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] accentsY = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] accentsD = {'đ'};

    public FavoriteListAdapter(Context context, List<Object> items, ArrayList<FavoriteItem> favorites) {
        this.items = items;
        this.context = context;
        this.favorites = favorites;
        // The copy is made before any filter call, so clearing items later leaves the full list
        // here.
        allItems = new ArrayList<>();
        allItems.addAll(items);

    }

    /**
     * Lower-cases str, then walks it by index: when the character at i is in one of the arrays,
     * every copy of it in the string becomes the base letter. String.replace keeps the length, so
     * i stays in range. Example: "Đẹp" becomes "đẹp"; at i=0 'đ' turns into 'd', and at i=1 'ẹ'
     * turns into 'e', giving "dep".
     */
    private String removeAccents(String str) {
        str = str.toLowerCase();

        for (int i = 0; i < str.length(); i++) {
            char check = str.charAt(i);
            for (char accentsa : accentsA) {
                if (accentsa == check) {
                    str = str.replace(check, 'a');
                    break;
                }
            }
            for (char accentsa : accentsD) {
                if (accentsa == check) {
                    str = str.replace(check, 'd');
                    break;
                }
            }
            for (char accentsa : accentsE) {
                if (accentsa == check) {
                    str = str.replace(check, 'e');
                    break;
                }
            }
            for (char accentsa : accentsI) {
                if (accentsa == check) {
                    str = str.replace(check, 'i');
                    break;
                }
            }
            for (char accentsa : accentsO) {
                if (accentsa == check) {
                    str = str.replace(check, 'o');
                    break;
                }
            }
            for (char accentsa : accentsU) {
                if (accentsa == check) {
                    str = str.replace(check, 'u');
                    break;
                }
            }
            for (char accentsa : accentsY) {
                if (accentsa == check) {
                    str = str.replace(check, 'y');
                    break;
                }
            }
        }
        return str;
    }

    /**
     * An empty query, after accents are stripped, restores every entry, headers and section titles
     * included. Any other query keeps only ContentItem rows whose stripped title contains it, so
     * header and section rows drop out. Example: "Dep" becomes "dep" and matches the title "Đẹp
     * lắm", which strips to "dep lam".
     */
    public void filter(String charText) {
        charText = removeAccents(charText.toLowerCase(Locale.getDefault()));
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int k = 0; k < allItems.size(); k++) {
                if (allItems.get(k) instanceof ContentItem) {
                    if (removeAccents(((ContentItem) allItems.get(k)).getTitle().toLowerCase(Locale.getDefault())).contains(charText)) {
                        items.add(allItems.get(k));
                    }
                }

            }
        }
        // The rows move, so no row stays highlighted.
        selectedIndex = -1;
        // Any row may have moved or vanished, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    // item count
    @Override
    public int getItemCount() {
        return items.size();
    }

    // view type of the row at the given position
    @Override
    public int getItemViewType(int position) {
        // The runtime class of the entry picks the type; null or any other class gets -1, which
        // matches none of the three view types.
        if (items.get(position) instanceof Integer) {
            return VIEW_TYPE_HEADER;
        } else if (items.get(position) instanceof String) {
            return VIEW_TYPE_SECTION;
        } else if (items.get(position) instanceof ContentItem) {
            return VIEW_TYPE_ITEM;
        }
        return -1;
    }

    // creates the view holder for a view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout; header rows get a holder that binds no data.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(view);
            case VIEW_TYPE_ITEM:
                view = inflater.inflate(R.layout.line_rview, parent, false);
                return new ItemViewHolder(view);
            case VIEW_TYPE_SECTION:
                view = inflater.inflate(R.layout.line_header, parent, false);
                return new SectionViewHolder(view);
        }
        return null;
    }

    // binds the row at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows match no case here and are left as inflated.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final ContentItem item = (ContentItem) items.get(position);
                itemHolder.title.setText(item.getTitle());
                // The selected row gets the highlight color; the others get -1, which as an ARGB
                // int is opaque white.
                itemHolder.itemView.setBackgroundColor(selectedIndex == position ? Color.parseColor("#beb1defa") : -1);
                // The love flag is read from favorites at the row's index in allItems, so favorites
                // needs an entry for every row of it. 0 shows the empty icon; any
                // other value shows the filled one.
                int love= favorites.get(allItems.indexOf(item)).getLove();
                if(love==0)
                    itemHolder.loveIcon.setImageResource(R.drawable.unlove);
                else
                    itemHolder.loveIcon.setImageResource(R.drawable.love);
                break;
            case VIEW_TYPE_SECTION:
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                // A section row shows the String entry itself.
                sectionViewHolder.title.setText(items.get(position).toString());
                break;
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_id);
        }
    }


    /**
     * The listeners are set once per holder and read getAdapterPosition at click time, so they act
     * on whatever row the holder shows when tapped.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView loveIcon;

        ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tieude);
            loveIcon = itemView.findViewById(R.id.love);

            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder has no current row, so the tap does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    database = new DatabaseHelper2(context, "congiap.sqlite", null, 1);
                    favoriteIndex = getAdapterPosition();
                    // The rebind runs on a later layout pass, after the flag below has flipped, so
                    // the new icon shows.
                    FavoriteListAdapter.this.notifyItemChanged(favoriteIndex);


                    // Maps the filtered position back to its allItems index, because favorites and
                    // Datalove follow the unfiltered order.
                    int indexfav = allItems.indexOf(items.get(getAdapterPosition()));
                    // Datalove Ids start at 1 while indexes in allItems start at 0, so index 4 updates
                    // Id 5.
                    int i=indexfav+1;
                    // A flag of 0 becomes 1 and any other value becomes 0; the table row is
                    // written before the in-memory entry changes.
                    if (favorites.get(indexfav).getLove() == 0) {
                        database.execSql("UPDATE Datalove SET love ='1' WHERE Id ='"+i+"'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        favorites.get(indexfav).setLove(1);
                    } else {
                        database.execSql("UPDATE Datalove SET love ='0' WHERE Id ='"+i+"'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        favorites.get(indexfav).setLove(0);

                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION; such taps are ignored.
                    int index = getAdapterPosition();
                    if(index==-1)
                        return;
                    // Redraws the old selection to clear its highlight, then records and redraws
                    // the tapped row so it gets the highlight.
                    FavoriteListAdapter.this.notifyItemChanged(selectedIndex);
                    selectedIndex = getAdapterPosition();
                    FavoriteListAdapter.this.notifyItemChanged(selectedIndex);

                    int itemIndex=getAdapterPosition();
                    // Only item rows have this listener, so the entry is a ContentItem.
                    ContentItem item = (ContentItem) items.get(itemIndex);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tieude", item.getTitle());
                    intent.putExtra("link", item.getLink());
                    // Needed to start an activity from a context that may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
