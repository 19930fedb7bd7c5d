/*
 * Shows a mixed RecyclerView list in which Integer items become a random slide image, String items
 * become header rows and BiKipEntry items become clickable title rows. The adapter keeps the
 * caller's list as the live data and takes a full snapshot in the constructor. filter() rebuilds
 * the live list from that snapshot, comparing a diacritic-folded query with diacritic-folded
 * titles. A click on a title row highlights it and opens NoiDungTanGaiCuaTrai with the entry's
 * content and title as extras.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TipsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, not a copy, so when filter clears and refills it the caller's
     * list changes too.
     */
    private List<Object> items;
    /**
     * Full snapshot that filter always rebuilds from, so clearing items never loses rows.
     */
    private List<Object> allItems;
    /**
     * Six drawable ids that are shuffled in place each time an image row is bound.
     */
    private ArrayList<Integer> imageIds = new ArrayList<>();
    /**
     * -1 means no row is highlighted; otherwise it holds the adapter position of the last clicked
     * title row.
     */
    private int selectedPosition = -1;
    /**
     * Only lowercase forms are listed because removeDiacritics lowercases its input before looking
     * characters up in these tables.
     */
    private char[] aAccents = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă','ằ','ắ','ặ','ẳ','ẵ'};
    private char[] eAccents = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ',};
    private char[] oAccents = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ' ,'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ',};
    private char[] yAccents = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ',};
    private char[] dAccents = new char[]{'đ'};



    /**
     * Replaces accented characters in a String with unaccented equivalents.
     * @param input The string to fold
     * @return The folded string
     */
    private String removeDiacritics(String input) {
        // Lowercasing first lets uppercase input reuse the lowercase tables, so "Ấ" becomes "ấ"
        // and then matches aAccents.
        String output = input.toLowerCase();

        // Each replace swaps one char for one char, so the length and index i stay valid, and it
        // replaces every copy at once; "đẹp" becomes "dẹp" at i=0 and "dep" at i=1.
        for (int i = 0; i < output.length(); i++) {
            char ch = output.charAt(i);

            for (char c : aAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'a');
                }
            }

            for (char c : dAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'd');
                }
            }

            for (char c : eAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'e');
                }
            }

            for (char c : iAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'i');
                }
            }

            for (char c : oAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'o');
                }
            }

            for (char c : uAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'u');
                }
            }

            for (char c : yAccents) {
                if (c == ch) {
                    output = output.replace(ch, 'y');
                }
            }
        }

        return output;
    }

    public TipsListAdapter(Context context,List<Object> items) {
        this.items = items;
        this.context = context;
        // Copied into a new list so that filter's items.clear() cannot empty the snapshot.
        allItems = new ArrayList<Object>();
        allItems.addAll(items);


        imageIds.add(R.drawable.v1);
        imageIds.add(R.drawable.v2);
        imageIds.add(R.drawable.v3);
        imageIds.add(R.drawable.v4);
        imageIds.add(R.drawable.v5);
        imageIds.add(R.drawable.v6);

    }



    /**
     * searchText must be non-null. A query such as "Dep" folds to "dep" and keeps a title like
     * "Cách Đẹp" because that folds to "cach dep".
     */
    public void filter(String searchText) {

        searchText = removeDiacritics(searchText.toLowerCase(Locale.getDefault()));

        items.clear();
        // An empty query restores every row, including the image and header rows.
        if (searchText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {

                // Integer and String rows have no title, so any non-empty query drops them and
                // only matching entries remain.
                if (allItems.get(i) instanceof BiKipEntry) {
                    String title = removeDiacritics(((BiKipEntry) (allItems.get(i))).getTitle()).toLowerCase(Locale.getDefault());


                    if (title.contains(searchText)) {
                        items.add(allItems.get(i));
                    }
                }

            }
        }
        // The rows move, so no row stays highlighted.
        selectedPosition = -1;
        // The set of rows can change arbitrarily, so the whole list is refreshed instead of single
        // items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The codes 0 (image), 1 (entry) and 2 (header) must match the cases in onCreateViewHolder
        // and onBindViewHolder.
        if (items.get(position) instanceof Integer) {

            return 0;
        } else if (items.get(position) instanceof String) {
            return 2;
        } else if (items.get(position) instanceof BiKipEntry) {
            return 1;
        } else return -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.dongslide, parent, false);
                holder = new ImageHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.dongtangai, parent, false);
                holder = new ItemHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.line_header, parent, false);
                holder = new HeaderHolder(v);
                break;
            default:
                holder = null;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ImageHolder imageHolder = (ImageHolder) holder;
                // Shuffling and then taking index 1 picks one of the six images at random on each
                // bind, so an image row can change after it scrolls back into view.
                Collections.shuffle(imageIds);
                imageHolder.image.setImageResource(imageIds.get(1));
                break;

            case 1:
                ItemHolder itemHolder = (ItemHolder) holder;
                BiKipEntry entry = (BiKipEntry) items.get(position);
                itemHolder.titleText.setText(entry.getTitle());

                // The background is set on every bind because holders are recycled. The selected
                // row gets translucent black (alpha 0x32) and every other row gets white.
                if (selectedPosition == position) {
                    itemHolder.itemView.setBackgroundColor(Color.parseColor("#32000000"));
                } else
                    itemHolder.itemView.setBackgroundColor(Color.WHITE);
                break;
            case 2:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headerText.setText(items.get(position).toString());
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
                    // The position is NO_POSITION while the holder is being removed or the data
                    // change is not yet laid out, so such clicks are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;

                    // refresh the previously and the newly selected rows
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    int clickedPosition = getAdapterPosition();
                    // The cast holds because ItemHolder is only created for view type 1, which
                    // getItemViewType returns only for BiKipEntry.
                    BiKipEntry clickEntry = (BiKipEntry) items.get(clickedPosition);

                    Intent intent = new Intent(context, NoiDungTanGaiCuaTrai.class);
                    intent.putExtra("NoiDung", clickEntry.getContent());
                    intent.putExtra("TieuDe", clickEntry.getTitle());
                    // A new task is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        HeaderHolder(View itemView) {
            super(itemView);

            headerText = itemView.findViewById(R.id.header_id);
        }
    }

}
