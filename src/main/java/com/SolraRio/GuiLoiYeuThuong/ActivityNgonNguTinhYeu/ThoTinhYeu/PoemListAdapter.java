/*
 * Adapts a mixed list to a RecyclerView with three row kinds: an image for an Integer, a header
 * for a String and a clickable title for an ArticleItem. The list passed in is kept by reference
 * and rewritten in place by filter. allItems holds a copy taken at construction, and each filter
 * starts from that copy. Titles and queries are compared after lowercasing and stripping
 * Vietnamese diacritics through removeAccents. Tapping a title highlights it through
 * selectedPosition and opens Activity_NoiDungThoTinh with the article's link and title.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu;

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
import com.SolraRio.GuiLoiYeuThuong.data.ArticleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The six drawables for the image row; onBindViewHolder reshuffles this list on each bind.
     */
    private ArrayList<Integer> imageIds = new ArrayList<>();
    private List<Object> allItems;
    private List<Object> items;
    /**
     * Adapter position of the highlighted title row; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Lowercase accented forms, one array per base letter, used by removeAccents. Uppercase input
     * is covered too, because removeAccents lowercases before it compares.
     */
    private char[] aAccents = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eAccents = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iAccents = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oAccents = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uAccents = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yAccents = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dAccents = new char[]{'đ'};

    /**
     * items is the caller's own list, so filter changes it for the caller too. allItems copies its
     * contents at this moment and does not see later additions to mItems.
     */
    public PoemListAdapter(Context mContext, List<Object> mItems) {
        items = mItems;
        context = mContext;
        allItems = new ArrayList<>();
        allItems.addAll(mItems);
        imageIds.add(R.drawable.v1);
        imageIds.add(R.drawable.v2);
        imageIds.add(R.drawable.v3);
        imageIds.add(R.drawable.v4);
        imageIds.add(R.drawable.v5);
        imageIds.add(R.drawable.v6);
    }

    /**
     * Scans each character, and when it belongs to one of the accent arrays, replaces every
     * occurrence of it in the string with the base letter. A one-char-for-one-char replace keeps
     * the length, so the index stays valid. Example: 'Tình Yêu' is lowered to 'tình yêu' and
     * becomes 'tinh yeu'.
     */
    private String removeAccents(String string) {
        String loweredString = string.toLowerCase();
        for (int i = 0; i < loweredString.length(); i++) {
            char currentChar = loweredString.charAt(i);
            for (char aAccent : aAccents) {
                if (aAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'a');
                }
            }
            for (char Dd : dAccents) {
                if (Dd == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'd');
                }
            }
            for (char eAccent : eAccents) {
                if (eAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'e');
                }
            }
            for (char iAccent : iAccents) {
                if (iAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'i');
                }
            }
            for (char oAccent : oAccents) {
                if (oAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'o');
                }
            }
            for (char uAccent : uAccents) {
                if (uAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'u');
                }
            }
            for (char yAccent : yAccents) {
                if (yAccent == currentChar) {
                    loweredString = loweredString.replace(currentChar, 'y');
                }
            }
        }
        return loweredString;
    }


    /**
     * An empty query restores every row. Any other query keeps only the ArticleItems whose
     * normalized title contains the normalized query, so the image and header rows drop out.
     * Example: the query 'Yêu' becomes 'yeu' and matches the title 'Nỗi nhớ yêu thương', which
     * normalizes to 'noi nho yeu thuong'.
     */
    public void filter(String strEnter) {
        strEnter = strEnter.toLowerCase(Locale.getDefault());
        strEnter = removeAccents(strEnter);
        items.clear();
        if (strEnter.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof ArticleItem) {
                    String tieude = ((ArticleItem) allItems.get(i)).getTitle();
                    tieude = removeAccents(tieude).toLowerCase(Locale.getDefault());
                    if (tieude.contains(strEnter)) {
                        items.add(allItems.get(i));
                    }
                }
            }
        }
        // Positions change wholesale, so the whole list is redrawn.
        // The rows move, so no row stays highlighted.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items.size());
    }

    /**
     * 0 marks the image row, 1 an article title and 2 a header; onCreateViewHolder and
     * onBindViewHolder switch on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Integer) {
            return 0;
        } else if (items.get(position) instanceof String) {
            return 2;
        } else if (items.get(position) instanceof ArticleItem) {
            return 1;
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                View imageView = mInflater.inflate(R.layout.dongslide, viewGroup, false);
                vh = new ImageViewHolder(imageView);
                break;
            case 1:
                View dataView = mInflater.inflate(R.layout.itemreview, viewGroup, false);
                vh = new PoemViewHolder(dataView);
                break;
            case 2:
                View headView = mInflater.inflate(R.layout.line_header, viewGroup, false);
                vh = new HeaderViewHolder(headView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                // Shuffling and then taking index 1 shows a random one of the six drawables each
                // time the row is bound.
                Collections.shuffle(imageIds);
                holder.image.setImageResource(imageIds.get(1));
                break;
            case 1:
                PoemViewHolder holderText = (PoemViewHolder) viewHolder;
                ArticleItem articleItem = (ArticleItem) items.get(position);
                holderText.titleText.setText("Bài thơ: " + articleItem.getTitle());
                // Only the row at selectedPosition gets the translucent black background (alpha
                // 0x32). Every other title row is reset to white, which matters because holders
                // are reused for other rows.
                holderText.itemView.setBackgroundColor(selectedPosition == position ? Color.parseColor("#32000000") : Color.WHITE);
                break;
            case 2:
                HeaderViewHolder headHolder = (HeaderViewHolder) viewHolder;
                headHolder.headerText.setText(items.get(position).toString());
                break;
        }
    }

    public class PoemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        PoemViewHolder(View itemView) {
            super(itemView);
            titleText =  itemView.findViewById(R.id.tieude);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported when the holder is no longer bound to a row; indexing
                    // with it would fail.
                    if(getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The old highlighted row is redrawn white and the new one is redrawn
                    // highlighted before the detail screen opens.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    int index = getAdapterPosition();
                    ArticleItem articleItem = (ArticleItem) items.get(index);
                    // The detail screen receives the article link as "linkdata" and its title as
                    // "tieude".
                    Intent intent = new Intent(context, Activity_NoiDungThoTinh.class);
                    intent.putExtra("linkdata", articleItem.getLink());
                    intent.putExtra("tieude", articleItem.getTitle());
                    // Starting an activity from a context that is not an Activity requires this
                    // flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header_id);
        }
    }

}
