/*
 * Adapts a mixed list to a RecyclerView: Integer items become an image flipper row, String items
 * become header rows and LoveMessage items become quote rows with open, copy, share and love
 * actions. The constructor keeps the passed list as items and snapshots it into allItems, and
 * filter later clears and refills that same items list from the snapshot. getItemViewType maps
 * each item's class to the view type that both onCreateViewHolder and onBindViewHolder switch on.
 * Each flipper holder owns a CountDownTimer that onBindViewHolder creates and the holder's attach
 * and detach callbacks start and cancel.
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

public class LoveQuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Unfiltered copy taken in the constructor; filter always rebuilds items from it, so a
     * narrowed search can be widened again.
     */
    private List<Object> allItems;
    private Context context;
    private List<Object> items;
    private String loveType;


    /**
     * Set only by the love button, where it picks the row to rebind.
     */
    private int selectedPosition = -1;

    // Vietnamese accented letters, grouped by their base letter
    private char[] aVariants = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] eVariants = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ',};
    private char[] iVariants = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oVariants = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uVariants = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yVariants = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] dStroke = {'đ'};
    // Images shown in the header flipper
    private int[] flipperImages = {
            R.drawable.v1,
            R.drawable.v2,
            R.drawable.v3,
            R.drawable.v4,
            R.drawable.v5,
            R.drawable.v6
    };

    public LoveQuoteAdapter(Context context, List<Object> items, String loveType) {
        this.items = items;
        this.context = context;
        this.loveType = loveType;

        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    /**
     * Lowercases the string, then for each position looks the character up in the variant tables
     * and replaces every occurrence of it in the whole string. Each replacement swaps one char for
     * one char, so the length and index i stay valid. Example: "Đẹp" becomes "đẹp", then i=0 gives
     * "dẹp" and i=1 gives "dep".
     */
    private String removeAccents(String keyword) {
        String result = keyword.toLowerCase();
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            for (char aVariant : aVariants) {
                if (aVariant == c) {
                    result = result.replace(c, 'a');
                }
            }
            for (char dVariant : dStroke) {
                if (dVariant == c) {
                    result = result.replace(c, 'd');
                }
            }
            for (char eVariant : eVariants) {
                if (eVariant == c) {
                    result = result.replace(c, 'e');
                }
            }
            for (char iVariant : iVariants) {
                if (iVariant == c) {
                    result = result.replace(c, 'i');
                }
            }
            for (char oVariant : oVariants) {
                if (oVariant == c) {
                    result = result.replace(c, 'o');
                }
            }
            for (char uVariant : uVariants) {
                if (uVariant == c) {
                    result = result.replace(c, 'u');
                }
            }
            for (char yVariant : yVariants) {
                if (yVariant == c) {
                    result = result.replace(c, 'y');
                }
            }
        }
        return result;
    }

    /**
     * Accent-insensitive substring search on message content only; keyword must be non-null. An
     * empty keyword restores every item, headers and flipper included. A non-empty one keeps only
     * matching LoveMessage rows. Example: "yeu" matches content "Yêu em", which normalizes to "yeu
     * em".
     */
    public void filter(String keyword) {
        keyword = removeAccents(keyword.toLowerCase(Locale.getDefault()));
        items.clear();
        if (keyword.length() == 0) {
            items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i) instanceof LoveMessage) {
                    // Matches against the raw getContent string, the same string that binding
                    // later passes to Html.fromHtml.
                    String noidung = removeAccents(
                            ((LoveMessage) allItems.get(i)).getContent().toLowerCase(Locale.getDefault()));
                    if (noidung.contains(keyword)) {
                        items.add(allItems.get(i));
                    }
                }
            }

        }
        // A full refresh, because the new list can differ from the old one at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Integer maps to 0 (flipper), LoveMessage to 1 (quote) and String to 2 (header). These
     * numbers must stay in step with the switch cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Integer) return 0;
        if (items.get(position) instanceof String) return 2;
        if (items.get(position) instanceof LoveMessage) return 1;

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.layout_viewflip2, parent, false);
                return new FlipperViewHolder(v);
            case 1:
                View r = inflater.inflate(R.layout.donglayout_noidung, parent, false);
                return new QuoteViewHolder(r);
            case 2:
                View view = inflater.inflate(R.layout.layout_header, parent, false);
                return new HeaderViewHolder(view);
        }
        return null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Takes the type from the item now at this position, which is the same value that chose
        // the holder class, so each cast below matches.
        switch (getItemViewType(position)) {

            case 0:
                final FlipperViewHolder h = (FlipperViewHolder) holder;

                final Animation in_r_left = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_in);
                final Animation out_r_left = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_uot);
                final Animation in_left_rt = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_in);
                final Animation out_left_rt = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_uot);

                final Animation in_b_t = AnimationUtils.loadAnimation(context, R.anim.down_to_up);
                final Animation out_b_t = AnimationUtils.loadAnimation(context, R.anim.up_to_down);
                final Animation in_r_l = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_in);
                final Animation out_r_l = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_uot);
                final Animation in_l_r = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_in);
                final Animation out_l_r = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_out);

                final Animation out_alpha = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                final Animation in_zoom = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                final Animation out_zoom = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

                final Animation in_slideT = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                final Animation out_slide = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

                // The in pool ends up with 9 animations and the out pool with 6. Index 0 is used
                // before any shuffle, so the first flip always uses in_r_l and out_r_l.
                final ArrayList<Animation> in = new ArrayList<>();
                final ArrayList<Animation> out = new ArrayList<>();

                out.add(out_r_l);
                out.add(out_l_r);
                out.add(out_alpha);
                out.add(out_r_left);
                out.add(out_left_rt);

                in.add(in_r_l);
                in.add(in_l_r);
                in.add(in_r_left);
                in.add(in_left_rt);
                in.add(in_b_t);
                in.add(out_b_t);

                out.add(out_slide);
                in.add(in_slideT);

                in.add(in_zoom);
                in.add(out_zoom);

                // A rebind of the same holder starts again from an empty flipper.
                h.flipper.removeAllViews();
                // Adds one full-bleed ImageView per drawable, so child indexes match flipperImages
                // (0 to 5).
                for (int image : flipperImages) {

                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(image);
                    h.flipper.addView(imageView);
                }

                Random rand = new Random();
                // nextInt(6) yields 0 to 5, a valid child index, so rows open on a random image.
                h.flipper.setDisplayedChild(rand.nextInt(flipperImages.length));

                // Flips every 5000 ms. Auto-start makes the flipper begin flipping on its own once
                // it is attached to a window.
                h.flipper.setFlipInterval(5000);
                h.flipper.setAutoStart(true);
                h.flipper.setInAnimation(in.get(0));
                h.flipper.setOutAnimation(out.get(0));

                // Shuffles the flip animations every 5 seconds and restarts itself when done, while
                // the row is on screen. The holder keeps it, so a rebind cancels the one before.
                if (h.timer != null) h.timer.cancel();
                // With 90000 ms total and 5000 ms ticks there are about 18 reshuffles per run, one
                // per flip interval, before onFinish starts a new run.
                h.timer = new CountDownTimer(90000, 5000) {

                    public void onTick(long ms) {

                        Collections.shuffle(in);
                        Collections.shuffle(out);

                        h.flipper.setInAnimation(in.get(0));
                        h.flipper.setOutAnimation(out.get(0));
                    }

                    public void onFinish() {
                        start();
                    }
                };
                // If the row is not attached yet, the timer is left idle and
                // onViewAttachedToWindow starts it instead.
                if (h.itemView.isAttachedToWindow()) h.timer.start();
                break;

            case 1:
                QuoteViewHolder s = (QuoteViewHolder) holder;
                LoveMessage o = (LoveMessage) items.get(position);
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N);
                // older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    s.title.setText(Html.fromHtml(o.getContent(),
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    s.title.setText(Html.fromHtml(o.getContent()));
                }
                s.author.setText("---- " + o.getAuthor() + " ----");
                // An idLove of 0 shows the unlike icon; any other value shows the love icon.
                if (o.getIdLove() == 0) {
                    s.loveButton.setBackgroundResource(R.drawable.unlike);
                } else {
                    s.loveButton.setBackgroundResource(R.drawable.love);
                }
                break;

            case 2:
                ((HeaderViewHolder) holder).headerText.setText(items.get(position).toString());
                break;
        }
    }

    /**
     * Registers itself as its view's attach listener, so the animation-shuffling timer runs only
     * while the row is on screen.
     */
    public class FlipperViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        ViewFlipper flipper;
        CountDownTimer timer;

        FlipperViewHolder(View v) {
            super(v);
            flipper = v.findViewById(R.id.flipper);
            v.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // start() on a CountDownTimer begins a fresh 90-second run each time the row is
            // reattached.
            if (timer != null) timer.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (timer != null) timer.cancel();
        }
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        ImageView loveButton;
        ImageView copyButton;
        ImageView shareButton;
        TextView title;
        TextView author;

        /**
         * The listeners are set once per holder. Each looks up the item by getAdapterPosition at
         * click time, so they follow recycling and filtering. The NO_POSITION guard skips clicks
         * on rows whose position is pending or removed.
         */
        QuoteViewHolder(View v) {
            super(v);


            title = v.findViewById(R.id.tieude);
            author = v.findViewById(R.id.tacgia);
            copyButton = v.findViewById(R.id.btncopy);
            shareButton = v.findViewById(R.id.btnshare);
            loveButton = v.findViewById(R.id.btnlove);

            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int stt = getAdapterPosition();
                    LoveMessage o = (LoveMessage) items.get(stt);

                    // Opens the detail screen with the category id, love flag and content.
                    // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called on a
                    // non-Activity context.
                    Intent intent = new Intent(context, NoiDungTinhYeuHaiHuoc.class);
                    intent.putExtra("catID", o.getCatId());
                    intent.putExtra("idlove", o.getIdLove());
                    intent.putExtra("NoiDung", o.getContent());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            copyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int stt = getAdapterPosition();
                    LoveMessage o = (LoveMessage) items.get(stt);

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    // Copies the raw content string, HTML markup included, as plain text.
                    ClipData clip = ClipData.newPlainText("label", o.getContent());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int stt = getAdapterPosition();
                    LoveMessage o = (LoveMessage) items.get(stt);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, o.getContent() + "");
                    sendIntent.setType("text/plain");
                    // The chooser asks the user to pick a share target each time, instead of using
                    // a default app.
                    Intent shareIntent = Intent.createChooser(sendIntent, "Chia Sẻ");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);

                }
            });

            // Toggles the love flag: 0 becomes 1 and any other value becomes 0. The database is
            // written, keyed by catId and the "FunTinhYeu" table, only when loveType is
            // "truelove". Otherwise only the in-memory LoveMessage changes, so the state lasts
            // only as long as this list.
            loveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedPosition = getAdapterPosition();
                    // The rebind runs in a later layout pass, after o.setIdLove(...) below has changed the
                    // value, so the row shows the new icon.
                    notifyItemChanged(selectedPosition);
                    // Holds the same position as selectedPosition, since both read
                    // getAdapterPosition within one click.
                    int stt = getAdapterPosition();
                    LoveMessage o = (LoveMessage) items.get(stt);
                    if (o.getIdLove() == 0) {
                        if (loveType.equals("truelove")) {
                            FavoriteDatabase.getInstance(context).updateLove(o.getCatId(), 1, "FunTinhYeu");
                        }
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        o.setIdLove(1);
                    } else {
                        if (loveType.equals("truelove")) {
                            FavoriteDatabase.getInstance(context).updateLove(o.getCatId(), 0, "FunTinhYeu");
                        }
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        o.setIdLove(0);
                    }

                }
            });
        }
    }

    /**
     * Binds one TextView, which receives a String item's text in onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        HeaderViewHolder(View v) {
            super(v);

            headerText = v.findViewById(R.id.header_id);
        }
    }

}
