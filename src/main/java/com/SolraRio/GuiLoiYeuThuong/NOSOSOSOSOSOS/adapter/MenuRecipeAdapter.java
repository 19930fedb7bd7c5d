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

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity_MonAnChoBe;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.Dish2;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper2;
import com.SolraRio.GuiLoiYeuThuong.data.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a mixed list: Integer entries as title rows, String entries as section headers, and Dish2
 * entries as dish rows with a love icon. filter narrows it by a title search that ignores accents.
 */
public class MenuRecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> allItems; // list gốc chứa tất cả
    private List<Object> items; // Chứa giá trị hiển thị ra mỗi item của RecyclerView
    private Context context; // Dùng để lưu giá trị Context cho adapter để sử dụng bên trong adapter
    private DatabaseHelper2 database;
    private ArrayList<FavoriteItem> loveStates;
    private int selectedPos = RecyclerView.NO_POSITION;
    private int favoritePos = RecyclerView.NO_POSITION; //vi tri yeu thich//
    private char[] aAccents = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dStroke = {'đ'};

    /**
     * items is kept by reference, and filter clears and refills it, so the caller's list changes
     * too. allItems is a separate copy used to rebuild it. loveStates is read at the row's index in
     * allItems, so it needs an entry for every row of it.
     */
    public MenuRecipeAdapter(Context context, List<Object> items, ArrayList<FavoriteItem> loveStates) {
        this.items = items;
        this.context = context;
        this.loveStates = loveStates;

        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are Integer 0, Dish2 1 and String 2. Any other object gives -1, and
        // onCreateViewHolder creates no holder for it, so items must hold only these three types.
        if (items.get(position) instanceof Integer)
            return 0;
        if (items.get(position) instanceof String)
            return 2;
        if (items.get(position) instanceof Dish2)
            return 1;
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.header, parent, false);
                return new TitleHolder(view);
            case 1:
                view = inflater.inflate(R.layout.line_rview, parent, false);
                return new ItemHolder(view);
            case 2:
                view = inflater.inflate(R.layout.line_header, parent, false);
                return new HeaderHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                ItemHolder itemHolder = (ItemHolder) holder;
                // The trimmed title must not be empty or substring throws; e.g. "  CANH CHUA "
                // becomes "Canh chua".
                String content = ((Dish2) items.get(position)).getTitle().toLowerCase().trim();
                content = content.substring(0, 1).toUpperCase() + content.substring(1);
                itemHolder.title.setText(content);

                // An eight-digit color is read alpha first, so only the selected row gets a partly
                // transparent tint.
                itemHolder.itemView.setBackgroundColor(selectedPos == position ? Color.parseColor("#beb1defa") : Color.WHITE);
                int loveValue = loveStates.get(allItems.indexOf(items.get(position))).getLove(); // Lấy trường "love" của đối tượng tại vị trí position
                itemHolder.loveIcon.setImageResource(loveValue == 0 ? R.drawable.unlove : R.drawable.love); // Hiển thị icon yêu thích tương ứng
                break;

            }
            case 2: {
                MenuRecipeAdapter.HeaderHolder hh = (MenuRecipeAdapter.HeaderHolder) holder;
                // Headers get the same first-letter capital, so header strings must not be empty.
                String content = items.get(position).toString().toLowerCase();
                content = content.substring(0, 1).toUpperCase() + content.substring(1);
                hh.title.setText(content);
                break;

            }
        }
    }

    /**
     * Type 0 rows show the header layout as inflated; nothing is bound to them.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        TitleHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title;

        HeaderHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.header_id);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView loveIcon; // Thêm ImageView cho icon yêu thích

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tieude);
            loveIcon = itemView.findViewById(R.id.love); // Tìm tham chiếu đến ImageView
            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Each tap opens a helper on "tuongmennhh.sqlite", not the file RecipeAdapter
                    // writes.
                    database = new DatabaseHelper2(context, "tuongmennhh.sqlite", null, 1);
                    ItemHolder.this.outer().favoritePos = getAdapterPosition();
                    outer().notifyItemChanged(favoritePos);

                    // The Datalove row Id is taken as the row's index in allItems plus one, e.g. a
                    // tap on index 4 updates Id 5.
                    int dishId = allItems.indexOf(items.get(getAdapterPosition())) + 1; // Lấy id của món ăn khi nhấn vào icon yêu thích
                    int position = dishId - 1; // Vị trí của item trong adapter

                    // Kiểm tra trạng thái "love" của món ăn
                    if (loveStates.get(position).getLove() == 0) {
                        // Cập nhật trạng thái "love" với mã món ăn tương ứng
                        database.execSql("UPDATE Datalove SET love ='1' WHERE Id ='" + dishId + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        // Flipping the cached value after the update lets the next tap toggle it
                        // back.
                        loveStates.get(position).setLove(1); // Cập nhật giá trị "love" trong ArrayList
                    } else {
                        // Cập nhật trạng thái "love" với mã món ăn tương ứng
                        database.execSql("UPDATE Datalove SET love ='0' WHERE Id ='" + dishId + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        loveStates.get(position).setLove(0);  // Cập nhật giá trị "love" trong ArrayList
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that has lost its position ignores the tap.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION)
                        return;
                    // The old row is redrawn first so its highlight clears, then the new row gets
                    // it.
                    outer().notifyItemChanged(outer().selectedPos);
                    outer().selectedPos = getAdapterPosition();
                    outer().notifyItemChanged(outer().selectedPos);
                    int position = getAdapterPosition();
                    Dish2 dish = (Dish2) items.get(position);
                    Intent intent = new Intent(context, MainActivity_MonAnChoBe.class);
                    intent.putExtra("tieude", dish.getTitle());
                    intent.putExtra("id", dish.getId());
                    // Starting an activity from a context that is not an Activity requires a new
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        final MenuRecipeAdapter outer() {
            return MenuRecipeAdapter.this;
        }
    }

    /**
     * Lowercases, then maps each Vietnamese accented vowel and 'đ' to its base letter, e.g. "Phở
     * Bò" gives "pho bo". The tables hold lowercase letters only, so the lowercasing must come
     * first.
     */
    private String removeDiacritics(String s) {
        String str = s.toLowerCase();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            for (char a : aAccents) {
                if (a == ch) {
                    // replace swaps every occurrence one char for one char, so the length and
                    // index i stay valid.
                    str = str.replace(ch, 'a');
                }
            }
            for (char d : dStroke) {
                if (d == ch) {
                    str = str.replace(ch, 'd');
                }
            }
            for (char e : eAccents) {
                if (e == ch) {
                    str = str.replace(ch, 'e');
                }
            }
            for (char i2 : iAccents) {
                if (i2 == ch) {
                    str = str.replace(ch, 'i');
                }
            }
            for (char o : oAccents) {
                if (o == ch) {
                    str = str.replace(ch, 'o');
                }
            }
            for (char u : uAccents) {
                if (u == ch) {
                    str = str.replace(ch, 'u');
                }
            }
            for (char y : yAccents) {
                if (y == ch) {
                    str = str.replace(ch, 'y');
                }
            }
        }
        return str;
    }


    /**
     * An empty query restores every row, headers included. Otherwise only Dish2 rows whose folded
     * title contains the folded query are kept, so headers and titles are hidden while searching.
     */
    public void filter(String text) {
        String filterText = removeDiacritics(text.toLowerCase(Locale.getDefault()));
        items.clear();
        if (filterText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                Object temp = allItems.get(i);
                if (temp instanceof Dish2) {
                    Dish2 item = (Dish2) temp;
                    String title = removeDiacritics(item.getTitle().toLowerCase(Locale.getDefault()));
                    if (title.contains(filterText)) {
                        items.add(temp);

                    }
                }
            }
        }
        // The rows move, so no row stays highlighted.
        selectedPos = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }
}
