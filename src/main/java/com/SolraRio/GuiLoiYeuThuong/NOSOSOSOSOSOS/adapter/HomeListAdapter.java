/*
 * Shows a mixed home list in a RecyclerView: an Integer entry becomes an image slider, a String
 * becomes a section title and an ArticleItem becomes a title row. filteredItems is the caller's
 * own list and allItems a copy made at construction; filter rebuilds filteredItems from allItems
 * by matching accent-stripped lowercase titles. Tapping an article row opens
 * MainActivity_MonAnChoBe with the article's title and link.
 */
package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS.MainActivity_MonAnChoBe;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.ArticleItem;
import com.liuting.sliderlayout.SliderLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> filteredItems;
    private Context context;
    private List<Object> allItems;

    /**
     * Lowercase Vietnamese marked vowels grouped by their plain letter, plus đ; removeDiacritics
     * lowercases its input first because no uppercase forms are listed.
     */
    private char[] aAccents = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = {'đ'};

    /**
     * items is kept by reference as filteredItems, so filter rewrites the caller's list, while
     * allItems keeps a separate full copy.
     */
    public HomeListAdapter(Context context, List<Object> items, String type) {
        this.filteredItems = items;
        this.context = context;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);
    }

    /**
     * Returns a lowercase copy with each listed marked letter swapped for its plain one; replace
     * changes every occurrence of the matched char at once and keeps the length fixed, so the loop
     * index stays on the right char. Example: "Trứng hấp" becomes "trung hap".
     */
    private String removeDiacritics(String input) {
        String resultString = input.toLowerCase();
        for (int i = 0; i < resultString.length(); i++) {
            char currentChar = resultString.charAt(i);

            for (char a1 : aAccents) {
                if (a1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'a');
                }
            }

            for (char d1 : dAccents) {
                if (d1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'd');
                }
            }

            for (char e1 : eAccents) {
                if (e1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'e');
                }
            }

            for (char i1 : iAccents) {
                if (i1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'i');
                }
            }

            for (char o1 : oAccents) {
                if (o1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'o');
                }
            }

            for (char u1 : uAccents) {
                if (u1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'u');
                }
            }

            for (char y1 : yAccents) {
                if (y1 == currentChar) {
                    resultString = resultString.replace(currentChar, 'y');
                }
            }

        }
        return resultString;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        charText = removeDiacritics(charText);
        // An empty query restores every entry, slider and section titles included; otherwise only
        // ArticleItem rows whose stripped title contains the stripped query stay, so "hap" keeps
        // "Trứng hấp".
        filteredItems.clear();
        if (charText.length() == 0) {
            filteredItems.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof ArticleItem){
                    String itemName = ((ArticleItem) allItems.get(i)).getTitle().toLowerCase(Locale.getDefault());
                    itemName = removeDiacritics(itemName);
                    if (itemName.contains(charText)) {
                        filteredItems.add(allItems.get(i));
                    }
                }

            }
        }
        // Rows can be added or removed anywhere in the list, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These view types (0, 2, 1) must match the cases in onCreateViewHolder and
        // onBindViewHolder; any other entry type gives -1, which has no holder.
        if (filteredItems.get(position) instanceof Integer) return 0;
        if (filteredItems.get(position) instanceof String) return 2;
        if (filteredItems.get(position) instanceof ArticleItem) return 1;
        return -1;
    }


    public class SliderHolder extends RecyclerView.ViewHolder {
        SliderLayout slider;
        SliderHolder(View itemView) {
            super(itemView);
            slider = itemView.findViewById(R.id.main_layout_jingdong);
        }
    }


    public class SectionHeaderHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        SectionHeaderHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_id);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                return new SliderHolder(inflater.inflate(R.layout.layout_viewflip, parent, false));
            case 1:
                return new ItemHolder(inflater.inflate(R.layout.itemreviewhockanji, parent, false));
            case 2:
                return new SectionHeaderHolder(inflater.inflate(R.layout.layout_header, parent, false));
            default:
                return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                SliderHolder sliderHolder = (SliderHolder) holder;
                // Each bind of the slider row builds a new ProgressDialog and a fresh list of the
                // nine drawables v1 to v9, and restarts the slider at picture 0.
                ProgressDialog progressDialog = new ProgressDialog(context);
                sliderHolder.slider.setPictureIndex(0);

                List<Object> list = new ArrayList<>();
                list.add(R.drawable.v1);
                list.add(R.drawable.v2);
                list.add(R.drawable.v3);
                list.add(R.drawable.v4);
                list.add(R.drawable.v5);
                list.add(R.drawable.v6);
                list.add(R.drawable.v7);
                list.add(R.drawable.v8);
                list.add(R.drawable.v9);

                sliderHolder.slider.setList(list);
                sliderHolder.slider.setLoadingDialog(progressDialog);
                break;
            case 1:
                ItemHolder itemHolder = (ItemHolder) holder;
                ArticleItem index = (ArticleItem) filteredItems.get(position);
                itemHolder.titleText.setText(index.getTitle());
                break;
            case 2:
                SectionHeaderHolder headerHolder = (SectionHeaderHolder) holder;
                // Section titles show the String entry as it is, with no capitalising.
                headerHolder.headerText.setText(filteredItems.get(position).toString());
                break;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tieude);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or not yet laid out reports NO_POSITION, and the
                    // tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int position = getAdapterPosition();
                    // The item is read from filteredItems at the current position, so after a
                    // filter the tap opens the article that is shown, not the one at that index in
                    // allItems.
                    ArticleItem item = (ArticleItem) filteredItems.get(position);
                    String index = item.getTitle();
                    String link = item.getLink();

                    Intent intent = new Intent(context, MainActivity_MonAnChoBe.class);
                    intent.putExtra("tieude", index);
                    intent.putExtra("link", link);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                    // Activity, such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
