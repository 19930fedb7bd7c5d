/* Stand-in for NavigationTabBar (not served here): a small working tab bar over a ViewPager. */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** One tab per model (icon over title); the selected tab takes its model's colour. A tap selects that page. */
public class NavigationTabBar extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private boolean isBadged = true;
    private int selected;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#424242"));
    }

    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            models.get(i).bar = this;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, models.get(i).icon, null, null);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) viewPager.setCurrentItem(index);
                    else select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public List<Model> getModels() {
        return models;
    }

    public void setIsBadged(boolean isBadged) {
        this.isBadged = isBadged;
        refresh();
    }

    public void setViewPager(ViewPager pager, int index) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
        pager.setCurrentItem(index);
        select(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    private void select(int index) {
        selected = index;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            Model model = models.get(i);
            TextView tab = (TextView) getChildAt(i);
            // Titles always show here, and a shown badge is a dot added to the title, while the
            // library shows titles only when the bar is titled and draws a badge as a separate
            // bubble.
            tab.setText(isBadged && model.badgeShown ? model.title + " •" : model.title);
            tab.setBackgroundColor(i == selected ? model.color : Color.TRANSPARENT);
        }
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;
        private boolean badgeShown;
        private NavigationTabBar bar;

        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public void showBadge() {
            badgeShown = true;
            if (bar != null) bar.refresh();
        }

        public void hideBadge() {
            badgeShown = false;
            if (bar != null) bar.refresh();
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
