/*
 * Shows a mixed list in a RecyclerView where an Integer entry becomes a header row, a String
 * becomes a section title and a Dish2 becomes a dish row with a heart icon. The adapter keeps two
 * lists: allItems, a copy taken at construction, and filteredItems, the caller's own list, which
 * filter rebuilds in place from allItems by comparing accent-stripped lowercase titles. Binding
 * and the heart click both map a visible row back to its index in allItems, and that index also
 * addresses loveItems and the Datalove row Id. Tapping a dish row highlights it and opens
 * MainActivity with the dish's title and id.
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
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
import com.SolraRio.GuiLoiYeuThuong.data.Dish2;
import com.SolraRio.GuiLoiYeuThuong.data.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DatabaseHelper2 dbHelper;
    private List<Object> filteredItems;
    private Context context;
    /**
     * Both hold adapter positions, with -1 meaning none; selectedPosition picks the row drawn with
     * the tinted background, while lovedPosition records the last heart tapped.
     */
    private int selectedPosition = -1, lovedPosition = -1;
    private ArrayList<FavoriteItem> loveItems;
    private List<Object> allItems;

    /**
     * Lowercase Vietnamese vowels with tone or shape marks, grouped by the plain letter
     * removeAccents maps them to; no uppercase forms are listed, so text must be lowercased before
     * lookup.
     */
    private char[] aAccents = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = {'đ'};

    /**
     * items is kept by reference as filteredItems, so filter clears and refills the caller's own
     * list; allItems is a separate copy, so clearing filteredItems never loses the full set.
     */
    public FoodListAdapter(Context context, List<Object> items, ArrayList<FavoriteItem> loveItems) {
        this.filteredItems = items;
        this.context = context;
        this.loveItems = loveItems;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items); // Backup full list for filtering
    }

    /**
     * Lowercases s and swaps each listed marked letter for its plain one. String.replace changes
     * every occurrence of the matched char at once, so later positions may already hold plain
     * letters, and the length never changes, so the loop index stays aligned. Example: "bánh mì"
     * becomes "banh mi".
     */
    private String removeAccents(String s) {
        s = s.toLowerCase();
        for (int i = 0; i < s.length(); i++) {
            char currentChar = s.charAt(i);

            for (char a : aAccents) {
                if (a == currentChar) {
                    s = s.replace(currentChar, 'a');
                }
            }

            for (char d : dAccents) {
                if (d == currentChar) {
                    s = s.replace(currentChar, 'd');
                }
            }

            for (char e : eAccents) {
                if (e == currentChar) {
                    s = s.replace(currentChar, 'e');
                }
            }

            for (char i1 : iAccents) {
                if (i1 == currentChar) {
                    s = s.replace(currentChar, 'i');
                }
            }

            for (char o : oAccents) {
                if (o == currentChar) {
                    s = s.replace(currentChar, 'o');
                }
            }

            for (char u : uAccents) {
                if (u == currentChar) {
                    s = s.replace(currentChar, 'u');
                }
            }

            for (char y : yAccents) {
                if (y == currentChar) {
                    s = s.replace(currentChar, 'y');
                }
            }
        }
        return s;
    }

    public void filter(String charText) {
        // The query and each title go through the same lowercasing and accent stripping, so "pho"
        // matches a title "Phở".
        charText = charText.toLowerCase(Locale.getDefault());
        charText = removeAccents(charText);
        // An empty query puts every entry back, header and section rows included; a non-empty
        // query keeps only Dish2 rows whose title contains it, so headers drop out while
        // searching.
        filteredItems.clear();
        if (charText.length() == 0) {
            filteredItems.addAll(allItems);
        } else {

            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof Dish2){
                    String itemName = ((Dish2) allItems.get(i)).getTitle().toLowerCase(Locale.getDefault());
                    itemName = removeAccents(itemName);
                    if (itemName.contains(charText)) {
                        filteredItems.add(allItems.get(i));
                    }
                }

            }
        }
        // Any row may have been added or removed, so the whole list is redrawn.
        // The rows move, so no row stays highlighted.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These view types (0, 2, 1) must match the cases in onCreateViewHolder; any other entry
        // type gives -1, for which no holder is created.
        if (filteredItems.get(position) instanceof Integer) return 0;
        if (filteredItems.get(position) instanceof String) return 2;
        if (filteredItems.get(position) instanceof Dish2) return 1;
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                return new HeaderHolder(inflater.inflate(R.layout.header, parent, false));
            case 1:
                return new ItemHolder(inflater.inflate(R.layout.line_rview, parent, false));
            case 2:
                return new SectionHeaderHolder(inflater.inflate(R.layout.line_header, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Trims, lowercases and capitalises only the first letter, so "  CANH CHUA" shows as
            // "Canh chua"; titles must be non-empty after trimming, since substring(0, 1) needs
            // one char.
            String tempTitle = ((Dish2) filteredItems.get(position)).getTitle().toLowerCase().trim();
            String titleResult = tempTitle.substring(0, 1).toUpperCase() + tempTitle.substring(1);
            itemHolder.titleText.setText(titleResult);
            // The eight-digit color string is read by Color.parseColor as alpha then RGB; every
            // other row is set to white, which clears the tint from views recycled from a selected
            // row.
            itemHolder.itemView.setBackgroundColor(selectedPosition == position ? Color.parseColor("#beb1defa") : Color.WHITE);
            // loveItems is read at the row's index in allItems, so it must hold one entry per row
            // of it.
            int love = loveItems.get(allItems.indexOf(filteredItems.get(position))).getLove();
            // Any love value other than 0 shows the filled heart.
            itemHolder.loveIcon.setImageResource(love == 0 ? R.drawable.unlove : R.drawable.love);
        } else if (viewType == 2) {
            SectionHeaderHolder headerHolder = (SectionHeaderHolder) holder;
            // viet hoa chu dau
             String header = filteredItems.get(position).toString().toLowerCase();
             String result = header.substring(0,1).toUpperCase() + header.substring(1);

            headerHolder.headerText.setText(result);
        }
    }


    /**
     * Header rows get no data when bound; the inflated layout shows as it is.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class SectionHeaderHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        SectionHeaderHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_id);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView loveIcon;

        ItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tieude);
            loveIcon = itemView.findViewById(R.id.love);

            // Toggles love between 0 and 1 in the Datalove table and mirrors the new value in
            // loveItems. For example, the row at index 4 of allItems updates Id 5.
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or not yet laid out reports NO_POSITION, and the
                    // tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A new DatabaseHelper2 on nhantuonghoc.sqlite at version 1 is opened for each
                    // tap.
                    dbHelper = new DatabaseHelper2(context, "nhantuonghoc.sqlite", null, 1);
                    lovedPosition = getAdapterPosition();
                    // notifyItemChanged only schedules a rebind, which runs after this handler has
                    // stored the new value in loveItems, so the icon shows the toggled state.
                    notifyItemChanged(lovedPosition);
                    // Converts the visible position to the index in allItems, which loveItems and
                    // the Id use; the two differ whenever a filter is active.
                    int position = allItems.indexOf(filteredItems.get(getAdapterPosition()));

                    // Id trong bang Datalove = vi tri + 1
                    int id = position + 1;
                    int love = loveItems.get(position).getLove();

                    // The database is written first and loveItems second, so both agree once the
                    // handler returns.
                    if (love == 0) {
                        dbHelper.execSql("UPDATE Datalove SET love ='1' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        loveItems.get(position).setLove(1);
                    }
                    else {
                        dbHelper.execSql("UPDATE Datalove SET love ='0' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        loveItems.get(position).setLove(0);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Redraws the previously highlighted row and then the new one, so at most one
                    // row is tinted at a time.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    int position = getAdapterPosition();
                    Dish2 item = (Dish2) filteredItems.get(position);
                    String title = item.getTitle();

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tieude", title);
                    intent.putExtra("id", item.getId());
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                    // Activity, such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);


                }
            });
        }
    }
}
