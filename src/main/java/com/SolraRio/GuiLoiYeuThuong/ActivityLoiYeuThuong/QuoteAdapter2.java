/*
 * Feeds a RecyclerView from one mixed list in which each element's class picks its row: an Integer
 * becomes an image slideshow, a String a section header, and a Quote a card with copy, share and
 * love buttons. The constructor keeps the caller's list as the live data and copies it into
 * allItems, so filterQuotes can clear and refill the live list from that copy, matching text after
 * both sides pass through removeAccents. onBindViewHolder fills the rows. For the slideshow it
 * also builds a CountDownTimer that FlipperViewHolder keeps, and the holder's attach and detach
 * callbacks start and cancel it. The love button flips a Quote's idLove flag in memory and, for
 * the "truelove" source, writes the flag through FavoriteDatabase.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.FavoriteDatabase;
import com.SolraRio.GuiLoiYeuThuong.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class QuoteAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held without copying: filterQuotes clears and refills it, so the caller's
     * list changes along with it. Only Integer, String and Quote elements map to a known row type.
     */
    private List<Object> items;
    /**
     * Used to inflate rows, load animations and drawables, reach the clipboard and start
     * activities; every start adds FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    private Context context;

    /**
     * Compared with "truelove" on each love click, and only that value makes the click reach
     * FavoriteDatabase. It must not be null, as equals is called on it.
     */
    private String source;

    /**
     * Snapshot of items taken in the constructor and the only source that filterQuotes rebuilds
     * from.
     */
    private List<Object> allItems;
    /**
     * Adapter position of the last love-button click, or -1 before any click.
     */
    private int selectedPosition = -1;

    /**
     * Six slides. The flipper gets one ImageView per entry, in this order, and starts on a random
     * one.
     */
    private int[] imageIds = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5, R.drawable.v6};

    // Mảng ký tự có dấu
    private char[] charsA = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    /**
     * Like charsA, each table holds only lowercase forms, which is why removeAccents lowercases
     * its input before matching.
     */
    private char[] charsE = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] charsI = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] charsO = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] charsU = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] charsY = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    /**
     * đ is matched as well and becomes d, so a search for "doi" finds "đời".
     */
    private char[] charsD = {'đ'};

    public QuoteAdapter2(Context context,List<Object> items,String source) {
        this.items = items;
        this.context = context;
        this.source = source;

        allItems = new ArrayList<>();

        allItems.addAll(items);
    }

    // Hàm để loại bỏ dấu từ một chuỗi
    private String removeAccents(String s) {
        // Lowercasing first lets uppercase letters reach the lowercase tables, so "Ấ" becomes "ấ"
        // and then "a". toLowerCase() here uses the default locale.
        String result = s.toLowerCase();
        // Each replace swaps one char for one char, so the length and index i stay valid while
        // result changes. Trace for "Yêu Đời": it is lowercased to "yêu đời", then index 1 turns ê
        // into e, index 4 turns đ into d and index 5 turns ờ into o, giving "yeu doi".
        for (int i = 0; i < result.length(); i++) {
            char currentChar = result.charAt(i);
            for (char c : charsA) {
                if (c == currentChar) {
                    // String.replace swaps every occurrence at once, so later positions that hold
                    // the same letter are already plain when the loop reaches them. No letter sits
                    // in two tables, so at most one replace runs per position.
                    result = result.replace(currentChar, 'a');
                }
            }
            for (char c : charsD) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'd');
                }
            }
            for (char c : charsE) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'e');
                }
            }
            for (char c : charsI) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'i');
                }
            }
            for (char c : charsO) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'o');
                }
            }
            for (char c : charsU) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'u');
                }
            }
            for (char c : charsY) {
                if (c == currentChar) {
                    result = result.replace(currentChar, 'y');
                }
            }
        }
        // Characters found in no table, such as spaces and digits, come back lowercased but
        // otherwise unchanged.
        return result;
    }
    /**
     * Rebuilds the visible list for searchText, which must not be null. For example, "Yêu" becomes
     * "yeu" and matches a Quote whose content is "Anh yêu em".
     */
    public void filterQuotes(String searchText) {
        searchText = removeAccents(searchText.toLowerCase(Locale.getDefault()));

        items.clear();
        // An empty query restores every snapshot row, slideshow and headers included, in their
        // first order.
        if (searchText.length() == 0) {
            items.addAll(allItems);
        } else {
            // A non-empty query keeps only the Quote entries whose accent-stripped content
            // contains the query, in snapshot order. Integer and String rows drop out, so only
            // type-1 rows remain.
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof Quote) {
                    String itemText = removeAccents(((Quote) allItems.get(i)).getContent().toLowerCase(Locale.getDefault()));
                    if (itemText.contains(searchText)) {
                        items.add(allItems.get(i));
                    }
                }
            }
        }
        // A full refresh is used because any number of rows may have appeared or gone.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The element's class decides the row: Integer gives 0 (slideshow), Quote gives 1 (card)
        // and String gives 2 (header). Any other class gives -1.
        if (items.get(position) instanceof Integer)
            return 0;
        else if (items.get(position) instanceof String)
            return 2;
        else if (items.get(position) instanceof Quote)
            return 1;
        return -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The case numbers must match getItemViewType and the switch in onBindViewHolder.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.layout_viewflip2, parent, false);
                return new FlipperViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(R.layout.donglayout_noidung, parent, false);
                return new ItemViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(view);
            }
            default:
                return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same type numbers as onCreateViewHolder, so each cast below matches the holder
        // class created for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                FlipperViewHolder flipViewHolder = (FlipperViewHolder) holder;
                //TẠO LIST ANIMATION
                final Animation slide_right_left_fade_in = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_in);
                final Animation slide_right_left_fade_out = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_uot);

                final Animation slide_left_right_fade_in = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_in);
                final Animation slide_left_right_fade_out = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_uot);

                final Animation slide_bottom_to_top_in = AnimationUtils.loadAnimation(context, R.anim.down_to_up);
                final Animation slide_top_to_bottom_in = AnimationUtils.loadAnimation(context, R.anim.up_to_down);

                final Animation slide_right_to_left_fade_in = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_in);
                final Animation slide_right_to_left_fade_out = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_uot);

                final Animation slide_left_to_right_fade_in = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_in);
                final Animation slide_left_to_right_fade_out = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_out);

                final Animation fade_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                final Animation zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                final Animation zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

                final Animation scroll_top_to_bottom_in = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                final Animation scroll_bottom_top_out = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

                // The two lists are kept separate so the entering and the leaving animation are
                // drawn independently; zoom_out sits in the entering list.
                final ArrayList<Animation> animation_in = new ArrayList<Animation>();
                final ArrayList<Animation> animation_out = new ArrayList<Animation>();

                animation_out.add(slide_right_to_left_fade_out);
                animation_out.add(slide_left_to_right_fade_out);
                animation_out.add(fade_out);
                animation_out.add(slide_right_left_fade_out);
                animation_out.add(slide_left_right_fade_out);

                animation_in.add(slide_right_to_left_fade_in);
                animation_in.add(slide_left_to_right_fade_in);
                animation_in.add(slide_right_left_fade_in);
                animation_in.add(slide_left_right_fade_in);
                animation_in.add(slide_bottom_to_top_in);
                animation_in.add(slide_top_to_bottom_in);

                animation_out.add(scroll_bottom_top_out);
                animation_in.add(scroll_top_to_bottom_in);
                animation_in.add(zoom_in);
                animation_in.add(zoom_out);
                // A rebind of the same holder starts again from an empty flipper.
                flipViewHolder.flipper.removeAllViews();
                for (int imageResourceId : imageIds) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(imageResourceId);
                    flipViewHolder.flipper.addView(imageView);
                }
                Random random = new Random();
                // nextInt(6) yields 0 to 5, which is always a valid child index for the six views
                // just added.
                flipViewHolder.flipper.setDisplayedChild(random.nextInt(imageIds.length));

                // The flipper advances every 5000 ms, the same period as the timer ticks below.
                flipViewHolder.flipper.setFlipInterval(1000 * 5);
                flipViewHolder.flipper.setAutoStart(true);
                // Until the first tick, index 0 pairs translate_right_fade_in with
                // translate_right_fade_uot.
                flipViewHolder.flipper.setInAnimation(animation_in.get(0));
                flipViewHolder.flipper.setOutAnimation(animation_out.get(0));

                // The timer ticks every 5 seconds for 90 seconds. onFinish starts it again, so the
                // reshuffling repeats while the row is on screen. The holder keeps it, so a rebind
                // cancels the one before.
                if (flipViewHolder.timer != null) flipViewHolder.timer.cancel();
                flipViewHolder.timer = new CountDownTimer(90 * 1000, 1000 * 5) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shuffling and then taking index 0 picks a random animation from each
                        // list. Both lists belong to this bind, and the timer keeps them alive.
                        Collections.shuffle(animation_in);
                        Collections.shuffle(animation_out);
                        flipViewHolder.flipper.setInAnimation(animation_in.get(0));
                        flipViewHolder.flipper.setOutAnimation(animation_out.get(0));
                    }

                    @Override
                    public void onFinish() {
                        start();
                    }
                };
                // If the row is not on screen yet, onViewAttachedToWindow starts the timer
                // instead.
                if (flipViewHolder.itemView.isAttachedToWindow()) flipViewHolder.timer.start();
                break;
            case 1:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The author is framed by four dashes and a space on each side. An idLove of 0
                // shows the unlike drawable, and any other value shows love.
                Quote quote = (Quote) items.get(position);
                itemViewHolder.titleText.setText(quote.getContent());
                itemViewHolder.authorText.setText("---- " + quote.getAuthor() + " ----");
                if (quote.getIdLove() == 0) {
                    itemViewHolder.loveButton.setBackgroundResource(R.drawable.unlike);
                } else {
                    itemViewHolder.loveButton.setBackgroundResource(R.drawable.love);
                }
                break;
            case 2:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The header row shows the text of the String element.
                headerViewHolder.headerText.setText(items.get(position).toString());
                break;
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        HeaderViewHolder(View v) {
            super(v);
            headerText = v.findViewById(R.id.header_id);

        }
    }

    /**
     * Keeps the slideshow timer so that a bind can cancel the timer it replaces and so that window
     * attach and detach can start and stop it. The listener is registered in the constructor,
     * which ties these callbacks to the row view for the holder's whole life.
     */
    public class FlipperViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        ViewFlipper  flipper;
        CountDownTimer timer;

        FlipperViewHolder(View v) {
            super(v);
            flipper = v.findViewById(R.id.flipper);
            v.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // start() begins a fresh 90-second countdown, so reattaching restarts the timer rather
            // than resuming it.
            if (timer != null) timer.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancelling on detach stops the ticks for a row that has scrolled off screen or been
            // recycled.
            if (timer != null) timer.cancel();
        }
    }

    /**
     * Looks up the card's views once and wires the four click handlers. Each handler reads the
     * Quote at the holder's current adapter position, so it stays correct after filtering moves
     * rows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView authorText;
        ImageView copyButton;
        ImageView shareButton;
        ImageView loveButton;

        ItemViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tieude);
            authorText = itemView.findViewById(R.id.tacgia);
            copyButton = itemView.findViewById(R.id.btncopy);
            shareButton = itemView.findViewById(R.id.btnshare);
            loveButton = itemView.findViewById(R.id.btnlove);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder has no current row, for example while it is
                    // being removed, so items cannot be indexed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int position = getAdapterPosition();
                    Quote quote = (Quote) items.get(position);


                    // Opens the detail screen and passes the Quote's category id, love flag and
                    // content as extras.
                    Intent i = new Intent(context, NoiDung_ChucTetTinhYeu2.class);
                    i.putExtra("catID", quote.getCatId());
                    i.putExtra("idlove", quote.getIdLove());
                    i.putExtra("NoiDung", quote.getContent());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
            // Xử lý sự kiện khi người dùng bấm vào nút "Copy"
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int position = getAdapterPosition();
                    Quote quote = (Quote) items.get(position);

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the Quote's content on the clipboard as plain text, replacing whatever
                    // was there.
                    ClipData clip = ClipData.newPlainText("label", quote.getContent());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();
                }
            });

            // Xử lý sự kiện khi người dùng bấm vào nút "Share"
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int position = getAdapterPosition();
                    Quote quote = (Quote) items.get(position);

                    // Builds a plain-text send and wraps it in a chooser, so the user picks the
                    // target app each time.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, quote.getContent() + "");
                    sendIntent.setType("text/plain");

                    Intent shareIntent = Intent.createChooser(sendIntent, "Chia Sẻ");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }

            });
            loveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // notifyItemChanged only schedules a rebind for a later layout pass. By the
                    // time onBindViewHolder runs, the idLove change below has already been made,
                    // so the new heart shows.
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    int position = getAdapterPosition();
                    Quote quote = (Quote) items.get(position);


                    if (quote.getIdLove() == 0) {
                        // Only the "truelove" source writes the change to FavoriteDatabase, under
                        // the catId and "FunTinhYeu". Other sources change only the in-memory
                        // Quote.
                        if (source.equals("truelove")) {
                            FavoriteDatabase.getInstance(context).updateLove(quote.getCatId(), 1, "FunTinhYeu");
                        }
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();

                        quote.setIdLove(1); // Cập nhật trạng thái yêu thích cho số tin vừa chọn
                    } else {
                        if (source.equals("truelove")) {
                            // Same rule as above, but it writes 0 to clear the mark.
                            FavoriteDatabase.getInstance(context).updateLove(quote.getCatId(), 0, "FunTinhYeu");

                        }
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        quote.setIdLove(0); // Cập nhật trạng thái yêu thích cho số tin vừa chọn

                    }


                }
            });
        }
    }
}
