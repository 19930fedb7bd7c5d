/*
 * Feeds a RecyclerView a mixed list in which the type of each element picks its row: an Integer
 * shows a ViewFlipper slideshow, a String shows a header and a Quote shows a quote card with open,
 * copy, share and love actions. The list handed to the constructor is the one displayed, and
 * filter edits it in place, while a copy taken at construction keeps the full set so filter can
 * restore it. Matching compares text after lowercasing it and mapping Vietnamese accented vowels
 * and đ to plain letters. The slideshow row owns a CountDownTimer that reshuffles its animations
 * and follows the row's attach and detach. Love toggles a quote's idLove in memory and, in
 * truelove mode, in FavoriteDatabase.
 */
package com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.FavoriteDatabase;
import com.SolraRio.GuiLoiYeuThuong.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Lowercase accented letters grouped by the plain letter removeAccents maps them to; uppercase
     * forms are absent because removeAccents lowercases its input before looking them up.
     */
    private char[] accentsA = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] accentsE = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] accentsI = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] accentsO = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] accentsU = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] accentsY = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char[] accentsD = new char[]{'đ'};

    private Context context;
    /**
     * Held by reference, so filter clears and refills the caller's own list.
     */
    private List<Object> items;
    /**
     * Unfiltered snapshot taken once in the constructor; elements added to the caller's list later
     * do not appear here.
     */
    private List<Object> allItems;
    /**
     * Six drawables, one ViewFlipper child each; the length also bounds the random starting child.
     */
    private int[] imageIds ={R.drawable.v1,R.drawable.v2,R.drawable.v3,R.drawable.v4,R.drawable.v5,R.drawable.v6};
   private String mode;
   /**
    * Set by the love button to the position of the row toggled last.
    */
   private int selectedPosition = RecyclerView.NO_POSITION;

    public QuoteAdapter(Context context, List<Object> quoteList, String mode){
        this.items = quoteList;
        this.context = context;
        this.mode = mode;
        allItems = new ArrayList<>();
        allItems.addAll(quoteList);
    }
    /**
     * Returns a lowercased copy in which each listed accented letter becomes its base letter and
     * every other character is kept, e.g. "Đẹp" becomes "đẹp", then 'đ' becomes 'd' and 'ẹ'
     * becomes 'e', giving "dep".
     */
    private String removeAccents(String input) {
        // Lowercasing comes first because the accent arrays only hold lowercase letters.
        input = input.toLowerCase();
        for (int i = 0; i < input.length(); i++) {
            char a = input.charAt(i);
            for (char c : accentsA) {
                if (c == a) {
                    // replace swaps every occurrence at once, so later positions are already
                    // plain; a char-for-char replace keeps the length, so index i stays valid.
                    input = input.replace(a, 'a');
                }
            }
            for (char c : accentsD) {
                if (c == a) {
                    input = input.replace(a, 'd');
                }
            }
            for (char c : accentsE) {
                if (c == a) {
                    input = input.replace(a, 'e');
                }
            }
            for (char c : accentsI) {
                if (c == a) {
                    input = input.replace(a, 'i');
                }
            }
            for (char c : accentsO) {
                if (c == a) {
                    input = input.replace(a, 'o');
                }
            }
            for (char c : accentsU) {
                if (c == a) {
                    input = input.replace(a, 'u');
                }
            }
            for (char c : accentsY) {
                if (c == a) {
                    input = input.replace(a, 'y');
                }
            }
        }
        return input;
    }

    // Keeps only the quotes whose content contains the text, ignoring Vietnamese accents
    public void filter(String charText) {
        // The query goes through the same normalising as each quote's content, so "Yêu" and "yeu"
        // both become "yeu" and match content such as "Em yêu anh".
        String temp = removeAccents(charText.toLowerCase(Locale.getDefault()));
        items.clear();
        // An empty query restores every row, including the slideshow and header rows.
        if (temp.length() == 0) {
            items.addAll(allItems);

        } else {
            // Only Quote elements are tested, so with a non-empty query the slideshow and header
            // rows drop out of the list.
            for (int i = 0; i < allItems.size(); i++) {
                if(allItems.get(i) instanceof Quote)
                {
                    if (removeAccents(((Quote)allItems.get(i)).getContent().toLowerCase(Locale.getDefault())).contains(temp))
                    {
                        items.add(allItems.get(i));
                    }
                }
            }
        }
        // The whole list may have changed, so every row is rebound instead of notifying single
        // positions.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the element's class to a view type: Integer to 0, Quote to 1, String to 2, and anything
     * else to -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Integer) {
            return 0;
        }
        if (items.get(position) instanceof String) {
            return 2;
        }
        if (items.get(position) instanceof Quote) {
            return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A type of -1 from getItemViewType falls into the default branch here.
        switch (viewType) {
            default:
                return null;
            case 0:
                view = inflater.inflate(R.layout.layout_viewflip2, parent, false);
                return new FlipperHolder(view);
            case 1:
                view = inflater.inflate(R.layout.donglayout_noidung, parent, false);
                return new QuoteHolder(view);
            case 2:
                view = inflater.inflate(R.layout.layout_header, parent, false);
                return new HeaderHolder(view);
        }


    }


    /**
     * Suppresses the lint warning for the concatenated author text set in the Quote branch.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                FlipperHolder flipperHolder = (FlipperHolder) holder;
                // Fifteen animations are loaded fresh on each bind, so the lists built below hold
                // objects that belong to this holder's timer alone.
                Animation animTransFadeIn, animTransFadeOut, animTransLeftFadeIn, animTransLeftFadeOut, animUpToDown, animDownToUp, animTransFadeInDau, animTransFadeOutDau, animTransLeftFadeInDau, animTransLeftFadeOutDau, animFadeout, animZoomIn, animZoomOut, animSlideIn, animslideOut;

                animTransFadeIn = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_in);
                animTransFadeOut = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_rotate_uot);


                animTransLeftFadeIn = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_in);
                animTransLeftFadeOut = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_rotate_uot);

                animDownToUp = AnimationUtils.loadAnimation(context, R.anim.down_to_up);
                animUpToDown = AnimationUtils.loadAnimation(context, R.anim.up_to_down);

                animTransFadeInDau = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_in);
                animTransFadeOutDau = AnimationUtils.loadAnimation(context, R.anim.translate_right_fade_uot);

                animTransLeftFadeInDau = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_in);
                animTransLeftFadeOutDau = AnimationUtils.loadAnimation(context, R.anim.translate_left_fade_out);

                animFadeout = AnimationUtils.loadAnimation(context, R.anim.fade_out);

                animZoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                animZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out);

                animSlideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                animslideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

                // Both lists are final so the timer below can capture them; they end with nine
                // entries in and six out.
                final List<Animation> listIn = new ArrayList<>();
                final List<Animation> listOut = new ArrayList<>();

                listOut.add(animTransFadeOutDau);
                listOut.add(animTransLeftFadeOutDau);
                listOut.add(animFadeout);
                listOut.add(animTransFadeOut);
                listOut.add(animTransLeftFadeOut);

                listIn.add(animTransFadeInDau);
                listIn.add(animTransLeftFadeInDau);
                listIn.add(animTransFadeIn);
                listIn.add(animTransLeftFadeIn);
                listIn.add(animDownToUp);
                listIn.add(animUpToDown);

                listOut.add(animslideOut);
                listIn.add(animSlideIn);

                listIn.add(animZoomIn);
                listIn.add(animZoomOut);

                // A rebind of the same holder starts again from an empty flipper.
                flipperHolder.flipper.removeAllViews();
                // One ImageView per drawable, added in array order after the flipper was emptied.
                for (int i = 0; i < imageIds.length; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(imageIds[i]);
                    flipperHolder.flipper.addView(imageView);
                }
                Random random = new Random();
                // Starts the slideshow on a random child, 0 to 5 for the six images.
                flipperHolder.flipper.setDisplayedChild(random.nextInt(imageIds.length));
                // Flips every 5000 ms, and auto-start makes the flipper begin flipping once it is
                // attached to a window.
                flipperHolder.flipper.setFlipInterval(5000);
                flipperHolder.flipper.setAutoStart(true);
                // The first entries of each list serve until the first tick shuffles them.
                flipperHolder.flipper.setInAnimation(listIn.get(0));
                flipperHolder.flipper.setOutAnimation(listOut.get(0));

                // Picks random in/out animations on every tick and restarts itself when done. The
                // holder keeps it, so a rebind cancels the one before, and it runs only while the
                // row is on screen.
                if (flipperHolder.timer != null) flipperHolder.timer.cancel();
                // Runs for 90000 ms and ticks every 5000 ms, the same period as the flip interval;
                // each tick shuffles both lists in place and applies their new first entries.
                flipperHolder.timer = new CountDownTimer(6000 * 15, 5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Collections.shuffle(listIn);
                        Collections.shuffle(listOut);
                        flipperHolder.flipper.setInAnimation(listIn.get(0));
                        flipperHolder.flipper.setOutAnimation(listOut.get(0));
                    }

                    @Override
                    public void onFinish() {
                        start();
                    }
                };
                // A row bound while off screen does not start here; onViewAttachedToWindow in
                // FlipperHolder starts it once the row appears.
                if (flipperHolder.itemView.isAttachedToWindow()) flipperHolder.timer.start();
                break;
            case 1:

                final QuoteAdapter.QuoteHolder quoteHolder = (QuoteAdapter.QuoteHolder) holder;
                Quote quote = (Quote) items.get(position);
                // On API 24 and up the flag-taking fromHtml is used, and older versions fall back
                // to the one-argument call; either way the content is read as HTML.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    quoteHolder.titleView.setText((Html.fromHtml(quote.getContent(), Html.FROM_HTML_MODE_LEGACY)));
                } else {
                    quoteHolder.titleView.setText(Html.fromHtml(quote.getContent()));
                }
                quoteHolder.authorView.setText("---- " + quote.getAuthor() + " ----");
                // idLove 0 means not loved and shows the unlike icon; any other value shows the
                // love icon.
                if (quote.getIdLove() == 0) {
                    quoteHolder.loveButton.setBackgroundResource(R.drawable.unlike);
                } else {
                    quoteHolder.loveButton.setBackgroundResource(R.drawable.love);
                }
                break;
            case 2:
                ((HeaderHolder) holder).headerText.setText(items.get(position).toString());
                break;
        }
    }

    /**
     * Holds the slideshow and its timer, and registers itself as the attach listener of its own
     * item view so the timer starts and stops with the row's visibility.
     */
    public class FlipperHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        ViewFlipper flipper;
        CountDownTimer timer;

        FlipperHolder(View itemView) {

            super(itemView);
            this.flipper = itemView.findViewById(R.id.flipper);
            itemView.addOnAttachStateChangeListener(this);

        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The timer is null until the first bind creates it, so attach and detach before that
            // bind do nothing.
            if (timer != null) timer.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (timer != null) timer.cancel();
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        HeaderHolder(View itemView) {

            super(itemView);
            this.headerText = itemView.findViewById(R.id.header_id);

        }
    }

    /**
     * Listeners are set once per holder and look up the quote at click time through
     * getAdapterPosition, so they keep working after the holder is recycled for another row; a
     * NO_POSITION result means the row is being removed or laid out, and the click is ignored.
     */
    public class QuoteHolder extends RecyclerView.ViewHolder {
        TextView titleView, authorView;
        ImageView copyButton, shareButton, loveButton;

        QuoteHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tieude);
            authorView = itemView.findViewById(R.id.tacgia);
            copyButton = itemView.findViewById(R.id.btncopy);
            shareButton = itemView.findViewById(R.id.btnshare);
            loveButton = itemView.findViewById(R.id.btnlove);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int pos = getAdapterPosition();
                    Quote quote = (Quote) items.get(pos);


                    // Opens the detail screen with the quote's category id, love flag and content
                    // as extras.
                    Intent intent = new Intent(context, NoiDung_ChucTetTinhYeu.class);

                    intent.putExtra("catID", quote.getCatId());
                    intent.putExtra("idlove", quote.getIdLove());
                    intent.putExtra("NoiDung", quote.getContent());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int pos = getAdapterPosition();
                    Quote quote = (Quote) items.get(pos);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the quote content as plain text, with the label "label", to the
                    // system clipboard.
                    ClipData clip = ClipData.newPlainText("label", quote.getContent());

                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép! Hãy pase để chia sẻ", Toast.LENGTH_LONG).show();
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int pos = getAdapterPosition();
                    Quote quote = (Quote) items.get(pos);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Concatenating with an empty string makes the extra a String.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, quote.getContent() + "");
                    sendIntent.setType("text/plain");
                    // Wraps the send intent in a chooser so the user picks the app to share with.
                    Intent shareIntent = Intent.createChooser(sendIntent, "Chia Sẻ");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }
            });
            loveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Save the current selected position
                    selectedPosition = getAdapterPosition();
                    // Update the RecyclerView to change the image
                    notifyItemChanged(selectedPosition);
                    int pos = getAdapterPosition();
                    Quote quote = (Quote) items.get(pos);

                    // notifyItemChanged above only schedules a rebind that runs after this handler
                    // returns; by then setIdLove below has flipped the flag, so the rebound row
                    // shows the new icon.
                    if (quote.getIdLove() == 0) {
                        // Only truelove mode saves the change, under "FunTinhYeu" keyed by the
                        // quote's category id; other modes toggle the flag in memory only, and
                        // mode must not be null here.
                        if (mode.equals("truelove"))
                            FavoriteDatabase.getInstance(context)
                                    .updateLove(quote.getCatId(), 1, "FunTinhYeu");
                        Toast.makeText(context, "Đã thích", Toast.LENGTH_SHORT).show();
                        quote.setIdLove(1);
                    } else {
                        if (mode.equals("truelove"))
                            FavoriteDatabase.getInstance(context)
                                    .updateLove(quote.getCatId(), 0, "FunTinhYeu");
                        Toast.makeText(context, "Xóa thích", Toast.LENGTH_SHORT).show();
                        quote.setIdLove(0);
                    }
                }
            });


        }
    }
}
