/*
 * An Android RecyclerView adapter for one mixed list that turns Integer entries into blank
 * placeholder rows, String entries into headers, and ContentItem entries into title rows with a
 * love icon. Searching goes through filter, which compares accent-stripped lowercase titles with
 * the query and rebuilds the visible list from a snapshot taken in the constructor. Tapping the
 * icon toggles a love flag both in the shared FavoriteItem list and in the Datalove table of
 * boichitay.sqlite. Tapping a row highlights it and opens MainActivity with the item's title and
 * link as extras.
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

public class LoveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // declaring objects and variables
    private List<Object> displayedItems;
    /**
     * Snapshot of every entry at construction; its indices also select the favoriteItems entry and
     * the database Id.
     */
    private List<Object> allItems;
    /**
     * Replaced by a freshly built helper on each love click.
     */
    private DatabaseHelper2 dbHelper;
    /**
     * Position of the tinted row in displayedItems; NO_POSITION means no row is tinted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int favoritePosition = RecyclerView.NO_POSITION;
    private Context context;
    /**
     * Parallel to allItems: the flag for allItems.get(k) is favoriteItems.get(k).
     */
    private ArrayList<FavoriteItem> favoriteItems;
    /**
     * Tables of lowercase accented vowels, one per plain letter that removeAccents substitutes.
     */
    private char[] aAccents = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = new char[]{'đ'};

    //constructor
    public LoveListAdapter(Context context,
                           List<Object> displayedItems,
                           ArrayList<FavoriteItem> favoriteItems) {
        // The caller's list itself, which filter later empties and refills in place.
        this.displayedItems = displayedItems;
        this.context = context;
        this.favoriteItems = favoriteItems;
        // Its own list, unaffected when displayedItems is cleared.
        allItems = new ArrayList<>();
        allItems.addAll(displayedItems);
    }

    /**
     * Methods section
     */

    private String removeAccents(String text) {
        // The tables hold only lowercase letters, so the text is lowercased before matching.
        text = text.toLowerCase();
        int i = 0;
        // Each match calls String.replace, which changes every copy of that character at once;
        // replacements are one char for one char, so i stays in range.
        while (i < text.length()) {
            char c = text.charAt(i);
            for (char ch : aAccents) {
                if (ch == c)
                    text = text.replace(c, 'a');
            }
            for (char ch : dAccents) {
                if (ch == c)
                    text = text.replace(c, 'd');
            }
            for (char ch : eAccents) {
                if (ch == c)
                    text = text.replace(c, 'e');
            }
            for (char ch : iAccents) {
                if (ch == c)
                    text = text.replace(c, 'i');
            }
            for (char ch : oAccents) {
                if (ch == c)
                    text = text.replace(c, 'o');
            }
            for (char ch : uAccents) {
                if (ch == c)
                    text = text.replace(c, 'u');
            }
            for (char ch : yAccents) {
                if (ch == c)
                    text = text.replace(c, 'y');
            }
            i++;
        }
        // Example: "Bói Tay" becomes "bói tay" and then "boi tay".
        return text;
    }

    /**
     * method for filtering items in list
     *
     * @param charText char sequence to search in list
     */
    public void filter(String charText) {
        // The query gets the same lowercasing and accent stripping as the titles it is compared
        // with.
        charText = removeAccents(charText.toLowerCase(Locale.getDefault()));
        displayedItems.clear();
        // With an empty query every original entry comes back, including headers and placeholders.
        if (charText.length() == 0) {
            displayedItems.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                // Only content rows can match, so headers and placeholders vanish whenever the
                // query is non-empty.
                if (allItems.get(i) instanceof ContentItem)
                    if (removeAccents(((ContentItem) allItems.get(i)).getTitle()
                            .toLowerCase(Locale.getDefault())).contains(charText)) {
                        displayedItems.add(allItems.get(i));
                    }
            }
        }
        // The rows move, so no row stays highlighted.
        selectedPosition = RecyclerView.NO_POSITION;
        // A filter can change both the count and the order of rows, hence a full refresh.
        notifyDataSetChanged();
    }

    /**
     * Overriding types of different views types
     */

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    /**
     * Integer is type 0, ContentItem type 1, String type 2, and any other class -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (displayedItems.get(position) instanceof Integer)
            return 0;
        if (displayedItems.get(position) instanceof String)
            return 2;
        if (displayedItems.get(position) instanceof ContentItem)
            return 1;
        return -1;
    }

    /**
     * Overriding recycler view objects
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                return new PlaceholderViewHolder(inflater.inflate(R.layout.header, parent, false));
            case 1:
                return new ItemViewHolder(
                        inflater.inflate(R.layout.line_rview, parent, false)
                );
            case 2:
                return new HeaderViewHolder(inflater.inflate(R.layout.line_header, parent, false));
            default:
                break;
        }
        // Returned for type -1 only.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only types 1 and 2 have data to bind; a placeholder row keeps its inflated layout.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                ContentItem item = (ContentItem) displayedItems.get(position);
                itemViewHolder.titleView.setText(item.getTitle());
                // Resets unselected rows to white, since a reused holder may still carry the tint
                // from an earlier row.
                itemViewHolder.itemView.setBackgroundColor(selectedPosition == position
                        ? Color.parseColor("#beb1defa") : Color.WHITE);
                int fav;
                // Looks up the flag through the item's full-list index, which does not move when
                // filtering changes its shown position.
                fav = favoriteItems.get(allItems.indexOf(item)).getLove();
                itemViewHolder.loveIcon.setImageResource(fav == 0
                        ? R.drawable.unlove : R.drawable.love);
                break;
            case 2:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.titleView.setText(displayedItems.get(position).toString());
                break;
        }
    }

    /**
     * Holder for header rows built from String entries.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.header_id);
        }
    }

    /**
     * Holder for ContentItem rows; its two listeners read and write the adapter's fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView loveIcon;

        ItemViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tieude);
            loveIcon = v.findViewById(R.id.love);
            v.findViewById(R.id.love).setOnClickListener((View view) ->
            {
                dbHelper = new DatabaseHelper2(context, "boichitay.sqlite", null, 1);
                // Current position of this row in displayedItems.
                favoritePosition = getAdapterPosition();
                // The rebind happens on a later layout pass, after the flag below has been
                // toggled, so the new icon is drawn.
                notifyItemChanged(favoritePosition);
                // Maps the shown position back to the full-list index used by favoriteItems and
                // the table.
                int index = allItems.indexOf(displayedItems.get(getAdapterPosition()));
                if (favoriteItems.get(index).getLove() == 0) {
                    // The table Id is the full-list index plus one, so index 0 updates Id 1.
                    dbHelper.execSql("UPDATE Datalove SET love ='1' WHERE Id ='" +
                            (index + 1) + "'");
                    Toast.makeText(
                            context,
                            "Đã thích",
                            Toast.LENGTH_SHORT
                    ).show();
                    // Mirrors the stored value in memory so the next bind draws the filled icon.
                    favoriteItems.get(index).setLove(1);
                } else {
                    dbHelper.execSql("UPDATE Datalove SET love ='0' WHERE Id ='" +
                            (index + 1) + "'");
                    Toast.makeText(
                            context,
                            "Xóa thích",
                            Toast.LENGTH_SHORT
                    ).show();
                    // Mirrors the cleared value in memory so the next bind draws the empty icon.
                    favoriteItems.get(index).setLove(0);
                }
            });
            // Moves the highlight to the tapped row and opens its content.
            v.setOnClickListener((View view) ->
            {
                // Skips taps on a holder no longer tied to an adapter position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The previous row is rebound to drop its tint before selectedPosition moves to
                // the tapped row.
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
                notifyItemChanged(selectedPosition);
                int index = getAdapterPosition();
                ContentItem item = (ContentItem) displayedItems.get(index);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tieude", item.getTitle());
                intent.putExtra("link", item.getLink());
                // Needed because the adapter's Context is not required to be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
        }
    }

    /**
     * Holder for Integer placeholder entries; no views are looked up or bound.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View v) {
            super(v);
        }
    }
}
