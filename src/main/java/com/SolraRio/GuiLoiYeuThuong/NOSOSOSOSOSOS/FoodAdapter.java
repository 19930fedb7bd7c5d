package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.DatabaseHelper;
import com.SolraRio.GuiLoiYeuThuong.data.Dish;
import com.SolraRio.GuiLoiYeuThuong.data.Recipe;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One list holds three row kinds, picked by item class: Integer entries get the plain header
 * layout, String entries a section title and Dish entries a recipe row. The listType field (1 or
 * 2) is separate from these row types and chooses the image folder and database file.
 */
public class FoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items;
    private Context context;
    private DatabaseHelper database;
    private ArrayList<Recipe> recipes;
    private int listType; //1 cho danh sách món ăn, 2 cho danh sách bánh
    /**
     * No row is highlighted at first; each bind compares its position with this value to choose
     * the background.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int loveClickedPosition = -1;
    private List<Object> allItems;

    /**
     * Base folder for images: the first app-specific external files directory when external
     * storage is mounted, otherwise the internal files directory. Both come from the application
     * context, so any context passed in gives the same path.
     */
    public static String getStoragePath(Context mContext) {
        boolean isSDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (isSDCardMounted) {
            File file = ContextCompat.getExternalFilesDirs(mContext.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        } else {
            return mContext.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * items is kept by reference and filtered in place. allItems is a snapshot taken here and is
     * the source for every later filter, so entries added to the caller's list afterwards are
     * never found by filterItems. code selects the image folder and database; only 1 and 2 are
     * handled.
     */
    public FoodAdapter(Context context, List<Object> items, ArrayList<Recipe> recipesList, int code) {
        this.items = items;
        this.context = context;
        this.listType = code;
        this.recipes = recipesList;

        //copy item từ List “items” sang List cha “allItems”
        this.allItems = new ArrayList<Object>();
        // Only the list is copied; the Dish objects are shared with items.
        allItems.addAll(items);
    }

    /**
     * Lowercase Vietnamese accented letters that removeAccents folds to their base letter. Only
     * lowercase forms are needed because the input is lowercased first.
     */
    private char[] aAccents = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = {'đ'};

    /**
     * Lowercases the input, then replaces each listed accented letter with its base letter, e.g.
     * "Bánh Đậu" becomes "banh dau". Letters not in the tables stay as they are. Each char maps to
     * exactly one char, so the length never changes and index i stays valid after a replace.
     */
    private String removeAccents(String input) {
        String result = input.toLowerCase();
        char currentChar;
        for (int i = 0; i < result.length(); i++) {
            currentChar = result.charAt(i);


            for (char cc : aAccents) {
                if (cc == currentChar) {
                    // replace swaps every occurrence in the whole string at once, so later repeats
                    // of this letter are already plain when the loop reaches them.
                    result = result.replace(currentChar, 'a');
                }

            }

            for (char cc : dAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'd');
                }

            }

            for (char cc : eAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'e');
                }

            }
            for (char cc : iAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'i');
                }

            }
            for (char cc : oAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'o');
                }

            }
            for (char cc : uAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'u');
                }

            }
            for (char cc : yAccents) {
                if (cc == currentChar) {
                    result = result.replace(currentChar, 'y');
                }

            }
        }
        return result;
    }


    public void filterItems(String key) { //key là từ khóa tìm kiếm
        
        // The key and each title are folded the same way, so "banh" matches "Bánh".
        String query = removeAccents(key).toLowerCase(Locale.getDefault());
        // Clears the shared list in place, so the caller's list holds the filtered result too.
        items.clear();
        // An empty key restores every entry, header rows included. A non-empty key keeps only
        // matching Dish entries and drops the Integer and String rows.
        if (query.length() == 0) { //nếu từ khóa rỗng thì trả về danh sách cũ.
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                Object item = allItems.get(i);
                if (item instanceof Dish) {
                    String title = removeAccents(
                            ((Dish) item)
                                    .getTitle()
                                    .toLowerCase(Locale.getDefault())
                    );
                    if (title.contains(query)) {
                        items.add(item);
                    }
                }

            }
        }
        // Full refresh because the number and order of rows can change arbitrarily.
        // The rows move, so no row stays highlighted.
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged(); //cập nhật RecyclerView
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // These codes must match the cases in onCreateViewHolder: 0 plain header, 2 section title,
        // 1 dish. Any other class gives -1.
        Object item = items.get(position); //kiểm tra kiểu của phần tử
        if (item instanceof Integer) {
            return 0;
        } else if (item instanceof String) {
            return 2;
        } else if (item instanceof Dish) {
            return 1;
        }
        return -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType
    ) {

        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder viewHolder = null;
        View view; //layout view của từng item
        switch (viewType) {
            // Dòng món
            case 1:
                view = inflater.inflate(R.layout.line_rview2, viewGroup, false);
                viewHolder = new RecipeViewHolder(view);
                break;
            // Tiêu đề
            case 2:
                view = inflater.inflate(R.layout.line_header, viewGroup, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(R.layout.header, viewGroup, false);
                viewHolder = new PlainViewHolder(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the item so the casts below match the holder type created for this row.
        int itemType = getItemViewType(position);

        switch (itemType) {
            case 0:
                // PlainViewHolder hiện không cần xử lý
                break;

            case 1:
                // RecipeViewHolder xử lý hiển thị
                RecipeViewHolder recipeHolder = (RecipeViewHolder) holder;
                Dish currentRecipe = (Dish) items.get(position);
                // The background is set on every bind, not only when selected, because recycled
                // holders would otherwise keep another row's highlight.
                recipeHolder.titleText.setText(currentRecipe.getTitle());

                // Highlight khi được chọn
                recipeHolder.itemView.setBackgroundColor(
                        selectedPosition == position ? Color.parseColor("#beb1defa") : Color.WHITE
                );

                // Icon yêu thích
                if (recipes.get(allItems.indexOf(currentRecipe)).getLove() == 0) {
                    // A love value of 0 shows the empty icon; any other value shows the filled
                    // one.
                    recipeHolder.loveIcon.setImageResource(R.drawable.unlove);
                } else {
                    recipeHolder.loveIcon.setImageResource(R.drawable.love);
                }

                // Load hình ảnh
                String imageFileName = currentRecipe.getImageName() + ".jpg";
                // This uses the adapter's listType, not the row type: 1 reads mon_an and 2 reads
                // mon_banh. For an image name "pho" the file is
                // <base>/MonAnDam/images/mon_an/pho.jpg.
                switch (listType) {
                    case 1:
                        imagePath = getStoragePath(context) + "/MonAnDam/images/mon_an/" + imageFileName;
                        break;
                    case 2:
                        imagePath = getStoragePath(context) + "/MonAnDam/images/mon_banh/" + imageFileName;
                        break;
                }
                Uri imageUri = Uri.fromFile(new File(imagePath));
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageUri).centerCrop();
                requestBuilder.into(recipeHolder.foodImage);
                break;

            case 2: // Tiêu đề
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.headerText.setText(items.get(position).toString()); // Gán tiêu đề
                break;

            default:
                break;
        }
    }


    public class PlainViewHolder extends RecyclerView.ViewHolder {


        PlainViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        HeaderViewHolder(View v) {
            super(v);
            headerText = v.findViewById(R.id.header_id);

        }
    }

    String imagePath;

    /**
     * The listeners are attached once, when the holder is created, and look up the position at
     * click time, because the same holder is reused for different rows.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        // Custom ViewHolder class
        // Biến cho TextView và các ImageView
        TextView titleText;

        ImageView loveIcon;
        ImageView foodImage;

        RecipeViewHolder(View itemView) {
            super(itemView);
            // Ánh xạ các view từ layout

            titleText = itemView.findViewById(R.id.tieude);
            loveIcon = itemView.findViewById(R.id.love);
            foodImage = itemView.findViewById(R.id.hianhmau);



            itemView.findViewById(R.id.love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // Toggles the liked state. The new value is written to the Datalove row and
                    // also to the in-memory recipe, so the next click reads the new state. The row
                    // Id is the dish's index in allItems plus one, e.g. index 0 updates Id 1.
                    loveClickedPosition = getAdapterPosition();
                    FoodAdapter.this.notifyItemChanged(loveClickedPosition);
                    int ido = allItems.indexOf(items.get(getAdapterPosition()));
                    // Id trong csdl bắt đầu từ 1
                    int id = ido + 1;

                    /*mở csdl theo loại danh sách*/
                    switch (listType){
                        // A new helper is opened on every click: list 1 uses cacmonbanh1.sqlite
                        // and list 2 uses cacmonbanh2.sqlite.
                        case 1:
                            database = new DatabaseHelper(context,"cacmonbanh1.sqlite", null, 1 );
                            break;
                        case 2:
                            database = new DatabaseHelper(context,"cacmonbanh2.sqlite", null, 1 );
                            break;

                    }

                    // update trạng thái yêu thích, lưu lại trong database
                    if (recipes.get(ido).getLove() == 0) {
                        database.execSql("UPDATE Datalove SET love ='1' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        recipes.get(ido).setLove(1);

                    } else {
                        database.execSql("UPDATE Datalove SET love ='0' WHERE Id ='" + id + "'");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        recipes.get(ido).setLove(0);
                    }


                }

            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // A click that arrives while the row has no adapter position is ignored.
                    if(position == RecyclerView.NO_POSITION) return;
                    FoodAdapter.this.notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    FoodAdapter.this.notifyItemChanged(selectedPosition);

                    int element = getAdapterPosition();

                    Dish currentRecipe = (Dish) items.get(element);
                    Intent intent = new Intent(context, Activity_NoiDung_MonBanhVaMonAn.class);
                    intent.putExtra("nguyenlieu", currentRecipe.getIngredients());
                    intent.putExtra("tieude", currentRecipe.getTitle());
                    intent.putExtra("cachlam", currentRecipe.getInstructions());
                    intent.putExtra("code",listType);
                    // Required because the stored context may not be an Activity, and starting an
                    // activity from a non-Activity context needs a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            });

        }
    }
}
