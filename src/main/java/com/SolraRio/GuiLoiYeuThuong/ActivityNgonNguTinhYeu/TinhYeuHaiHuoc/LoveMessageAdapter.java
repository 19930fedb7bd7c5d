/*
 * Feeds a RecyclerView from one mixed list in which each element's runtime type picks its row: an
 * Integer gives a banner that flips through six images, a String gives a header, and a LoveMessage
 * gives a message card with open, copy, share and like actions. The constructor copies the given
 * list into allItems, and filter rebuilds the shown list from that copy, matching message text
 * after Vietnamese accents are folded to plain letters. The banner holder owns a repeating
 * CountDownTimer that reshuffles the flip animations, and its attach listener starts and cancels
 * that timer. Likes flip the message's idLove in memory, and only for the "truelove" type are they
 * also written through FavoriteStore.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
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

import com.SolraRio.GuiLoiYeuThuong.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class LoveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int FLIPPER = 0;
    private static final int MESSAGE = 1;
    private static final int HEADER = 2;
    /**
     * Milliseconds between banner flips, the same period as the timer tick that reshuffles the
     * animations.
     */
    private static final int DEFAULT_FLIPPING_INTERVAL = 5000;

    /**
     * The list the RecyclerView shows. It is the caller's own list object, so filter clears and
     * refills the caller's list in place.
     */
    private List<Object> items;
    /**
     * Copy of items taken once in the constructor and never changed afterwards, so filter can
     * always rebuild from the full set.
     */
    private List<Object> allItems;
    private Context context;
    private String loveType;
    /**
     * Lowercase accented vowels that removeAccents folds to their base letter. Only lowercase
     * forms are listed because the input is lowercased first.
     */
    private char[] accentsA = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] accentsE = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] accentsI = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] accentsO = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] accentsU = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] accentsY = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] accentsD = {'đ'};
    /**
     * Six drawables, and each gets its own ImageView in the banner flipper.
     */
    private int[] bannerImages = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5, R.drawable.v6};
    /**
     * Set to the adapter position of the last like click.
     */
    private int selectedPosition = -1; // no selection by default
    /**
     * Walks the lowercased string index by index and looks up each char in every table. A match
     * replaces every copy of that char in the whole string, so later indices may already be
     * folded. Each char maps to exactly one char, so the length never changes. Example: "Đẹp"
     * becomes "đẹp", then 'đ' at index 0 gives "dẹp", and 'ẹ' at index 1 gives "dep".
     */
    private String removeAccents(String st) {
        String temp = st.toLowerCase();
        for (int i = 0; i < temp.length(); i++) {
            char c = temp.charAt(i);
            for (char a :
                    accentsA) {
                if (a == c)
                    temp = temp.replace(c, 'a');
            }
            for (char a :
                    accentsD) {
                if (a == c)
                    temp = temp.replace(c, 'd');
            }
            for (char a :
                    accentsE) {
                if (a == c)
                    temp = temp.replace(c, 'e');
            }
            for (char a :
                    accentsI) {
                if (a == c)
                    temp = temp.replace(c, 'i');
            }
            for (char a :
                    accentsO) {
                if (a == c)
                    temp = temp.replace(c, 'o');
            }
            for (char a :
                    accentsU) {
                if (a == c)
                    temp = temp.replace(c, 'u');
            }
            for (char a :
                    accentsY) {
                if (a == c)
                    temp = temp.replace(c, 'y');
            }
        }
        return temp;
    }
    public void filter(String s) {
        // The query must not be null. It is folded the same way as each message, so a query of
        // "Yêu" becomes "yeu" and matches content such as "Anh yêu em".
        s = removeAccents(s.toLowerCase(Locale.getDefault()));
        // An empty query restores the full list, banner and headers included.
        if (s.length() == 0) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();
            // A non-empty query keeps only LoveMessage elements, so the banner and headers drop
            // out of the results while a search is active.
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof LoveMessage) {
                    // The search runs on the raw content string, the same string that
                    // onBindViewHolder renders as HTML.
                    if (removeAccents(((LoveMessage) allItems.get(i)).getContent().toLowerCase(Locale.getDefault())).contains(s)) {
                        items.add(allItems.get(i));
                    }
                }
            }
        }
        // The whole list was rebuilt, so the RecyclerView is told to refresh every row.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Elements of any other type get -1, which matches no case in onCreateViewHolder or
        // onBindViewHolder.
        int itemViewType = -1;
        if (items.get(position) instanceof Integer) {
            itemViewType = FLIPPER;
        } else if (items.get(position) instanceof String) {
            itemViewType = HEADER;
        } else if (items.get(position) instanceof LoveMessage) {
            itemViewType = MESSAGE;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case FLIPPER:
                View viewFlipper = inflater.inflate(R.layout.layout_viewflip2, parent, false);
                itemViewHolder = new FlipperHolder(viewFlipper);
                break;
            case HEADER:
                View headerText = inflater.inflate(R.layout.layout_header, parent, false);
                itemViewHolder = new HeaderHolder(headerText);
                break;
            case MESSAGE:
                View messageView = inflater.inflate(R.layout.donglayout_noidung, parent, false);
                itemViewHolder = new MessageHolder(messageView);
                break;
            default:
                break;
        }
        return itemViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is read again from items and not from the holder, so the cast below matches
        // only while items has not changed without a notify.
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case FLIPPER:
                final FlipperHolder flipperHolder = (FlipperHolder) holder;
//                Kiểu trượt phải có xoay
                Animation animSR_UD = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_in);
                Animation animSR_UD_uot = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_uot);
//                Kiểu trượt trái có xoay
                Animation animSL_UD = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_in);
                Animation animSL_UD_uot = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_uot);
//                Kiểu trượt xuống trên
                Animation animUD = AnimationUtils.loadAnimation(context, R.anim.down_to_up);
//                Kiểu trượt trên xuống dưới
                Animation animDU = AnimationUtils.loadAnimation(context, R.anim.up_to_down);
//                Kiểu trượt phải
                Animation animR = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_in);
                Animation animR_uot = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_uot);
//                Kiểu trượt trái
                Animation animL = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_in);
                Animation animL_uot = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_out);
//               Kiểu mờ dần
                Animation fade_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                Animation zoom_in = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                Animation zoom_out = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
                Animation slide_in_top = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                Animation slide_out_bottom = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

                // Both lists are built fresh on each bind and captured by the timer below. There
                // are nine in-animations and six out-animations. They are shuffled independently,
                // so the enter and exit styles pair up differently from tick to tick.
                List<Animation> inAnimations = new ArrayList<>();
                List<Animation> outAnimations = new ArrayList<>();
                outAnimations.add(animR_uot);
                outAnimations.add(animL_uot);
                outAnimations.add(fade_out);
                outAnimations.add(animSR_UD_uot);
                outAnimations.add(animSL_UD_uot);
                inAnimations.add(animR);
                inAnimations.add(animL);
                inAnimations.add(animSR_UD);
                inAnimations.add(animSL_UD);
                inAnimations.add(animUD);
                inAnimations.add(animDU);
                outAnimations.add(slide_out_bottom);
                inAnimations.add(slide_in_top);
                inAnimations.add(zoom_in);
                inAnimations.add(zoom_out);

                // One ImageView per banner drawable, in a flipper emptied first, since a rebind
                // reuses the holder.
                flipperHolder.flipper.removeAllViews();
                for (int bannerImage : bannerImages) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(bannerImage);
                    flipperHolder.flipper.addView(imageView);
                }
                Random random = new Random();
                // Picks a random first image, an index from 0 to 5.
                int startView = random.nextInt(bannerImages.length);
                flipperHolder.flipper.setDisplayedChild(startView);
                flipperHolder.flipper.setFlipInterval(DEFAULT_FLIPPING_INTERVAL);
                // Lets the flipper start its 5-second flipping by itself once it is attached.
                flipperHolder.flipper.setAutoStart(true);

                // Sets an initial pair so that the flips have animations before the timer's first
                // tick.
                flipperHolder.flipper.setInAnimation(inAnimations.get(0));
                flipperHolder.flipper.setOutAnimation(outAnimations.get(0));
                // Shuffle the flip animations on every tick and restart when finished, while the
                // row is on screen. The holder keeps it, so a rebind cancels the one before.
                if (flipperHolder.timer != null) flipperHolder.timer.cancel();
                // Runs for 90 seconds with a tick every 5 seconds, and onFinish starts it again,
                // so the reshuffling repeats for as long as the row stays attached.
                flipperHolder.timer = new CountDownTimer(90 * 1000, 5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle(inAnimations);
                        Collections.shuffle(outAnimations);
                        flipperHolder.flipper.setInAnimation(inAnimations.get(0));
                        flipperHolder.flipper.setOutAnimation(outAnimations.get(0));
                    }
                    @Override
                    public void onFinish() {
                        start();
                    }
                };
                // A row that is not yet attached gets its timer started later by
                // onViewAttachedToWindow.
                if (flipperHolder.itemView.isAttachedToWindow()) flipperHolder.timer.start();
                break;
            case HEADER:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // The element is a String, so toString returns it unchanged.
                headerHolder.headerText.setText(items.get(position).toString());
                break;
            case MESSAGE:
                MessageHolder messageHolder = (MessageHolder) holder;
                LoveMessage loveMessage = (LoveMessage) items.get(position);
                // API 24 and above use the overload that takes flags. Older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageHolder.titleView.setText(Html.fromHtml(loveMessage.getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    messageHolder.titleView.setText(Html.fromHtml(loveMessage.getContent()));
                }
                messageHolder.authorView.setText("---- " + loveMessage.getAuthor() + " ----");
                // An idLove of 0 means not liked. Any other value shows the liked drawable.
                if (loveMessage.getIdLove() == 0) {
                    messageHolder.loveButton.setBackgroundResource(R.drawable.unlike);
                } else {
                    messageHolder.loveButton.setBackgroundResource(R.drawable.love);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Listeners are attached once per holder. Each one reads getAdapterPosition at click time, so
     * a recycled holder acts on whatever message it shows now.
     */
    public class MessageHolder extends RecyclerView.ViewHolder{
        TextView titleView, authorView;
        ImageView copyButton, shareButton, loveButton;
        MessageHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tieude);
            authorView = view.findViewById(R.id.tacgia);
            copyButton = view.findViewById(R.id.btncopy);
            shareButton = view.findViewById(R.id.btnshare);
            loveButton = view.findViewById(R.id.btnlove);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when the holder's row is being removed or its position is not
                    // yet known, which avoids an invalid index into items.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The detail screen receives the message's category id, its like state and its
                    // content as extras.
                    LoveMessage item = (LoveMessage) items.get(getAdapterPosition());
                    Intent intent = new Intent(context, NoiDungTinhYeuVuiNhon.class);
                    intent.putExtra("catID", item.getCatId());
                    intent.putExtra("idlove", item.getIdLove());
                    intent.putExtra("NoiDung", item.getContent());
                    // A new-task flag is needed when the context used to start the activity is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    LoveMessage item = (LoveMessage) items.get(getAdapterPosition());
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the raw content string, not the text rendered from HTML.
                    ClipData clip = ClipData.newPlainText("label", item.getContent());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    LoveMessage item = (LoveMessage) items.get(getAdapterPosition());
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "" + item.getContent());
                    sendIntent.setType("text/plain");
                    // Wraps the send intent in a chooser so the user picks the app to share with
                    // each time.
                    Intent shareIntent = Intent.createChooser(sendIntent, "Chia Sẻ");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }
            });
            loveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // notifyItemChanged only schedules a rebind, and that rebind runs in a later
                    // layout pass after setIdLove below has run, so the row shows the new
                    // drawable.
                    selectedPosition = getAdapterPosition();
                    LoveMessageAdapter.this.notifyItemChanged(selectedPosition);
                    LoveMessage item = (LoveMessage) items.get(getAdapterPosition());
                    if (item.getIdLove() == 0) {
                        // loveType must not be null. For any other type the like exists only in
                        // the in-memory LoveMessage.
                        if (loveType.equals("truelove")) {
                            // Writes 1 for a message that is now liked. The branch below writes 0
                            // for a message that is no longer liked.
                            FavoriteStore.getInstance(context).updateLove(item.getCatId(), 1, "Data");
                        }
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        item.setIdLove(1);
                    } else {
                        if (loveType.equals("truelove")) {
                            FavoriteStore.getInstance(context).updateLove(item.getCatId(), 0, "Data");
                        }
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        item.setIdLove(0);
                    }
                }
            });
        }
    }
    public class HeaderHolder extends RecyclerView.ViewHolder{
        TextView headerText;
        HeaderHolder(View view){
            super(view);
            headerText = view.findViewById(R.id.header_id);
        }
    }
    /**
     * The holder listens to its own view, so the timer runs only while the banner row is attached
     * to the window.
     */
    public class FlipperHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        ViewFlipper flipper;
        CountDownTimer timer;
        FlipperHolder(View view){
            super(view);
            flipper = view.findViewById(R.id.flipper);
            view.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The timer is null until the first bind. Starting it again restarts the full
            // 90-second countdown.
            if (timer != null) timer.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancelling on detach stops the reshuffling while the row is off screen.
            if (timer != null) timer.cancel();
        }
    }

    /**
     * The list is stored by reference and allItems gets a separate copy. Elements added to the
     * caller's list after this point never reach allItems.
     */
    public LoveMessageAdapter(Context context, List<Object> items, String loveType) {
        this.items = items;
        this.context = context;
        this.loveType = loveType;
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
    }
}
