/* Stand-in for SliderLayout (not served here): a small working picture slider. */
package com.liuting.sliderlayout;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Shows the pictures of its list (drawable ids) one at a time, advancing every PLAY_INTERVAL ms. */
public class SliderLayout extends FrameLayout {
    private static final long PLAY_INTERVAL = 4000;
    private final ImageView imageView;
    private final List<Object> list = new ArrayList<>();
    private int pictureIndex;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((pictureIndex + 1) % list.size());
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public void setList(List<Object> pictures) {
        if (pictures.isEmpty()) throw new IllegalStateException("The list must not be empty");
        list.clear();
        list.addAll(pictures);
        show(pictureIndex % list.size());
        removeCallbacks(next);
        postDelayed(next, PLAY_INTERVAL);
    }

    /** Pictures here are drawables, which load at once, so the dialog is never needed. */
    public void setLoadingDialog(Dialog dialog) {
    }

    private void show(int index) {
        pictureIndex = index;
        imageView.setImageResource((Integer) list.get(index));
    }
}
