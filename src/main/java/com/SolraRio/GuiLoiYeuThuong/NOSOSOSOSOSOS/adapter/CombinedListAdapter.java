/*
 * An Android RecyclerView adapter for one mixed list: Integer entries become empty placeholder
 * rows, String entries become section headers, and ContentItem entries become tappable title rows
 * with a heart icon. filter narrows the shown rows by an accent-insensitive title search against a
 * snapshot taken at construction. Each heart click flips a love flag in the shared FavoriteItem
 * list and in the Datalove table of boitonghop.sqlite. A row tap highlights that row and starts
 * MainActivity with the item's title and link.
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

public class CombinedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // declaring objects and variables
    private List<Object> displayedItems;
    /**
     * Full copy of the list as passed to the constructor; filter rebuilds displayedItems from it,
     * and its indices are the ones used for favoriteItems and the database Id.
     */
    private List<Object> allItems;
    /**
     * Reassigned with a new helper on every heart click.
     */
    private DatabaseHelper2 dbHelper;
    /**
     * Adapter position of the highlighted row, or NO_POSITION when none is highlighted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int favoritePosition = RecyclerView.NO_POSITION;
    /**
     * Read by the same index an item has in allItems, so entry k holds the love flag for
     * allItems.get(k).
     */
    private ArrayList<FavoriteItem> favoriteItems;
    /**
     * Lowercase Vietnamese vowels grouped by the plain letter removeAccents maps them to.
     */
    private char[] aAccents = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = new char[]{'đ'};
    private Context context;

    //constructor
    public CombinedListAdapter(Context context, List<Object> displayedItems, ArrayList<FavoriteItem> favoriteItems) {
        // Kept by reference, so filter clears and refills the caller's own list.
        this.displayedItems = displayedItems;
        this.context = context;
        this.favoriteItems = favoriteItems;
        // A separate list, so clearing displayedItems in filter leaves this snapshot intact.
        allItems = new ArrayList<>();
        allItems.addAll(displayedItems);
    }

    /**
     * Methods section
     */

    private String removeAccents(String text) {
        // Lowercasing first lets capital accented letters match the lowercase tables.
        text = text.toLowerCase();
        // Each String.replace swaps every occurrence in the whole text, so later copies of a
        // character are already plain when the scan reaches them, and the length never changes.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char ch : aAccents)
                if (ch == c) {
                    text = text.replace(c, 'a');
                }
            for (char ch : dAccents)
                if (ch == c) {
                    text = text.replace(c, 'd');
                }
            for (char ch : eAccents)
                if (ch == c) {
                    text = text.replace(c, 'e');
                }
            for (char ch : iAccents)
                if (ch == c) {
                    text = text.replace(c, 'i');
                }
            for (char ch : oAccents)
                if (ch == c) {
                    text = text.replace(c, 'o');
                }
            for (char ch : uAccents)
                if (ch == c) {
                    text = text.replace(c, 'u');
                }
            for (char ch : yAccents)
                if (ch == c) {
                    text = text.replace(c, 'y');
                }
        }
        // Example: "Đà Lạt" lowercases to "đà lạt", and its 'đ', 'à' and 'ạ' are replaced, giving
        // "da lat".
        return text;
    }

    /**
     * method for filtering items in list
     *
     * @param charText char sequence to search in list
     */
    public void filter(String charText) {
        // The query is normalized the same way as the titles, so "da lat" finds a title "Đà Lạt".
        charText = removeAccents(charText.toLowerCase(Locale.getDefault()));
        displayedItems.clear();
        // An empty query restores every row, headers and placeholders included.
        if (charText.length() == 0) {
            displayedItems.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                // Only ContentItem titles are matched, so a non-empty query also drops all header
                // and placeholder rows.
                if (allItems.get(i) instanceof ContentItem)
                    if (removeAccents(((ContentItem) allItems.get(i)).getTitle().toLowerCase(Locale.getDefault()))
                            .contains(charText)) {
                        displayedItems.add(allItems.get(i));
                    }
            }
        }
        // The rows move, so no row stays highlighted.
        selectedPosition = RecyclerView.NO_POSITION;
        // Row count and order may both have changed, so a full refresh is used rather than
        // per-item notifications.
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
     * Maps the element's class to a view type: Integer to 0, ContentItem to 1, String to 2,
     * anything else to -1.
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
        // Reached only for type -1, that is for an element that is none of the three known
        // classes.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 placeholders and unknown types fall through the switch and are not bound.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                ContentItem item = (ContentItem) displayedItems.get(position);
                itemViewHolder.titleView.setText(item.getTitle());
                // Only the row at selectedPosition gets the tinted background; every other row is
                // reset to white, since holders are reused.
                itemViewHolder.itemView.setBackgroundColor(
                        selectedPosition == position
                                ? Color.parseColor("#beb1defa") : Color.WHITE
                );
                int fav;
                // The love flag is read through the item's place in the full list, so it stays
                // right while a filter shifts positions; indexOf uses equals and picks the first
                // match.
                fav = favoriteItems.get(allItems.indexOf(item)).getLove();
                itemViewHolder.loveIcon.setImageResource(
                        fav == 0
                                ? R.drawable.unlove
                                : R.drawable.love
                );
                break;
            case 2:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // A header row shows the String element's text.
                headerHolder.titleView.setText(displayedItems.get(position).toString());
                break;
        }
    }

    /**
     * Holder for String section headers.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.header_id);
        }
    }

    /**
     * Holder for ContentItem rows; its listeners run within this adapter and use its shared
     * fields.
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
                        dbHelper = new DatabaseHelper2(context, "boitonghop.sqlite", null, 1);
                        // getAdapterPosition gives the row's current place in displayedItems.
                        favoritePosition = getAdapterPosition();

                        // The rebind runs in a later layout pass, after the flag below is flipped,
                        // so the icon shows the new state.
                        notifyItemChanged(favoritePosition);
                        // Converts the shown position into the full-list index that favoriteItems
                        // and the table Id use.
                        int index = allItems.indexOf(displayedItems.get(getAdapterPosition()));

                        if (favoriteItems.get(index).getLove() == 0) {

                            // Table Ids count from 1 while list indices count from 0, so full-list
                            // index 4 updates Id 5.
                            dbHelper.execSql("UPDATE Datalove SET love ='1' WHERE Id ='" +
                                    (index + 1) + "'");
                            Toast.makeText(
                                    context,
                                    "Đã thích",
                                    Toast.LENGTH_SHORT
                            ).show();
                            // Keeps the in-memory flag equal to what was just written, so
                            // onBindViewHolder draws the new icon without re-reading the database.
                            favoriteItems.get(index).setLove(1);
                        } else {
                            dbHelper.execSql("UPDATE Datalove SET love ='0' WHERE Id ='" +
                                    (index + 1) + "'");
                            Toast.makeText(
                                    context,
                                    "Xóa thích",
                                    Toast.LENGTH_SHORT
                            ).show();
                            favoriteItems.get(index).setLove(0);
                        }
                    }
            );
            // A row tap moves the highlight and opens the item's detail screen.
            v.setOnClickListener((View view) ->
                    {
                        // A holder with no position can no longer be tied to a displayed element.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        // Rebinding the old row first clears its tint; the new one is rebound
                        // after selectedPosition changes.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        int index = getAdapterPosition();

                        ContentItem item = (ContentItem) displayedItems.get(index);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("tieude", item.getTitle());
                        intent.putExtra("link", item.getLink());
                        // Starting an Activity from a Context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
            );
        }
    }

    /**
     * Holder for Integer entries; it keeps no views and is never bound.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View v) {
            super(v);
        }
    }
}
