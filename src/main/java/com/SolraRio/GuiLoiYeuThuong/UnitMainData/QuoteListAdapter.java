/*
 * A RecyclerView adapter for a mixed list in which each element's runtime type chooses its row: an
 * Integer gives a slide row, a String gives a header, and a QuoteItem gives a title row. The
 * constructor snapshots the list into allItems. filter then rebuilds the live items list in place
 * from that snapshot by matching lower-cased, accent-stripped titles. Tapping a quote row
 * highlights it through selectedPosition and opens readerClass() with the quote's title and
 * content. removeAccents folds the listed Vietnamese vowel marks and đ to plain letters for that
 * matching.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.annotation.SuppressLint;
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
import com.SolraRio.GuiLoiYeuThuong.exitdialog.QuoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list object itself. filter clears and refills it, so the caller sees
     * the filtered contents too.
     */
    private List<Object> items;
    private Context context;
    /**
     * -1 means no row is highlighted; otherwise it is the adapter position of the last tapped
     * quote row.
     */
    private int selectedPosition = -1;

    /**
     * Lower-cases the string, then for each character checks every table and replaces all
     * occurrences of that character in the whole string. replace(char, char) keeps the length, so
     * index j stays valid. Example: "Đẹp" becomes "đẹp", then 'đ' gives "dẹp", then 'ẹ' gives
     * "dep".
     */
    public String removeAccents(String str) {

        str = str.toLowerCase();
        for (int j = 0; j < str.length(); j++) {
            char c = str.charAt(j);
            for (int i = 0; i < accentedAChars.length; i++) {
                if (accentedAChars[i] == c) {
                    str = str.replace(c, 'a');
                }
            }
            for (int i = 0; i < accentedDChars.length; i++) {
                if (accentedDChars[i] == c) {
                    str = str.replace(c, 'd');
                }
            }
            for (int i = 0; i < accentedEChars.length; i++) {
                if (accentedEChars[i] == c) {
                    str = str.replace(c, 'e');
                }
            }
            for (int i = 0; i < accentedIChars.length; i++) {
                if (accentedIChars[i] == c) {
                    str = str.replace(c, 'i');
                }
            }
            for (int i = 0; i < accentedOChars.length; i++) {
                if (accentedOChars[i] == c) {
                    str = str.replace(c, 'o');
                }
            }
            for (int i = 0; i < accentedUChars.length; i++) {
                if (accentedUChars[i] == c) {
                    str = str.replace(c, 'u');
                }
            }
            for (int i = 0; i < accentedYChars.length; i++) {
                if (accentedYChars[i] == c) {
                    str = str.replace(c, 'y');
                }
            }
        }
        return str;
    }

    /**
     * The tables hold only lower-case precomposed characters, which is why removeAccents
     * lower-cases first; characters not listed, including separate combining marks, pass through
     * unchanged.
     */
    private char[] accentedAChars = new char[]
            {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă',
                    'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] accentedEChars = new char[]
            {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] accentedIChars = new char[]
            {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] accentedOChars = new char[]
            {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ',
                    'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] accentedUChars = new char[]
            {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] accentedYChars = new char[]
            {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] accentedDChars = new char[]
            {'đ'};
    /**
     * Filled once in the constructor; every filter call rebuilds the visible list from this
     * snapshot, so later changes made directly to the caller's list are not picked up.
     */
    private List<Object> allItems;

    public QuoteListAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
        allItems = new ArrayList<Object>();
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The mapping must match onCreateViewHolder: 0 is slide, 1 is quote and 2 is header; an
     * element of any other type gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Integer) {
            return 0;
        } else if (items.get(position) instanceof String) {
            return 2;
        } else if (items.get(position) instanceof QuoteItem) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * The list should contain only Integer, String or QuoteItem elements, since -1 has no layout
     * and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case 0:
                view = layoutInflater.inflate(R.layout.dongslide, parent, false);
                return new SlideViewHolder(view);
            case 1:
                view = layoutInflater.inflate(R.layout.donglayoutdanhsach, parent, false);
                return new QuoteViewHolder(view);
            case 2:
                view = layoutInflater.inflate(R.layout.layout_header, parent, false);
                return new QuoteListAdapter.HeaderViewHolder(view);
            default:
                return null;
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)  {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case -1:
                break;
            case 2:

                ((HeaderViewHolder) holder).headerText.setText(items.get(position).toString().substring(0,1) + items.get(position).toString().toLowerCase().substring(1));
                break;
            case 0:
                // Slide rows bind no data; their content comes entirely from the dongslide layout.
                SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
                break;
            case 1:
                QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
                QuoteItem quoteItem = (QuoteItem) items.get(position);
                // Applies the same first-character capitalisation to the quote title.
                viewHolder.titleText.setText(quoteItem.getTitle().substring(0, 1) + quoteItem.getTitle().toLowerCase().substring(1));
                // Both colours are set every time, because recycled views would otherwise keep the
                // highlight of another row.
                viewHolder.itemView.setBackgroundColor(selectedPosition == position?Color.parseColor("#F1F8E9"):Color.WHITE);
                break;

        }

    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_id);
        }
    }
    public class SlideViewHolder extends RecyclerView.ViewHolder {

        SlideViewHolder(View itemView) {
            super(itemView);
        }
    }
    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView imageView;

        QuoteViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tieude);
            imageView = itemView.findViewById(R.id.hinhanh);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is NO_POSITION while the row is being removed or laid
                    // out, so such taps are ignored.
                    if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The old row is redrawn, then selectedPosition is updated, then the new
                        // row is redrawn, so the old row rebinds as white and the new one as
                        // highlighted.
                        notifyItemChanged(selectedPosition);
                        getOuterAdapter().selectedPosition = getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        final int index=getAdapterPosition();
                        QuoteItem quoteItem = (QuoteItem) items.get(index);
                        Intent intent = new Intent(context, readerClass());
                        intent.putExtra("tieude", quoteItem.getTitle());
                        intent.putExtra("noidung", quoteItem.getContent());
                        // Needed because context is a plain Context, and starting an activity from
                        // a non-Activity context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);


                    }
                }
            });
        }

        /**
         * Gives the listener explicit access to the enclosing adapter instance so it can write
         * selectedPosition.
         */
        final QuoteListAdapter getOuterAdapter() {
            return QuoteListAdapter.this;
        }
    }
    /**
     * The screen a row opens to read its page.
     */
    protected Class<?> readerClass() {
        // Subclasses can override this to open rows in a different activity.
        return Activity_NoiDung_ReadHtml_Asset.class;
    }

    /**
     * The query is lower-cased with the default locale, then accents are stripped. An empty query
     * restores the full snapshot, including headers and slides. Otherwise only QuoteItems whose
     * normalised title contains the query are kept, and headers and slides are dropped. Example:
     * "yeu" matches "Yêu thương" because that becomes "yeu thuong".
     */
    public void filter(String text) {
        text = removeAccents(text.toLowerCase(Locale.getDefault()));
        // Clearing happens before either branch, so the list is always rebuilt from allItems and
        // never filtered cumulatively.
        items.clear();
        if (text.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof QuoteItem) {
                    if (removeAccents(((QuoteItem)allItems.get(i)).getTitle().toLowerCase(Locale.getDefault())).contains(text)) {
                        items.add(allItems.get(i));
                    }
                }
            }
        }
        // Rows can be both removed and added, so the whole list is refreshed.
        // The rows move, so no row stays highlighted.
        selectedPosition = -1;
        notifyDataSetChanged();
    }


}
