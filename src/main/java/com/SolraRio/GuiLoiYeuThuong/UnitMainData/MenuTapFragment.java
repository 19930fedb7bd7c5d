/*
 * Builds a menu screen of nine tappable layouts and one randomly chosen picture. Each tap first
 * asks the shared AdManager singleton to show an ad, and the target activity is started only from
 * that ad's onComplete callback. Buttons 1 and 2 build their intent inside the callback and attach
 * an integer "code" extra. Buttons 3 to 9 build the intent before the ad call and set
 * FLAG_ACTIVITY_NEW_TASK, so the callback only starts it. Buttons 4 to 9 also add a "tieude"
 * string extra. No state is shared between clicks beyond the fields that hold the views.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_ChucTetNguoiThuong;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_DanhNgonTinhYeu3;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_GuiLoiYeuThuong;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucChoTinhYeu3;
import com.SolraRio.GuiLoiYeuThuong.ActivityLoiYeuThuong.MainActivity_LoiChucLangMang;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Menu fragment whose whole setup happens in onCreateView; it keeps no data besides the view
 * references.
 */
public class MenuTapFragment extends Fragment {
    /**
     * Assigned on every onCreateView call, so they always point at the views of the most recently
     * inflated layout; each is used only to attach its click listener.
     */
    LinearLayout menuButton1,menuButton2,menuButton3,menuButton4,menuButton5,menuButton6,menuButton7,menuButton8,menuButton9;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /**
         * Inflate the layout for this fragment
         */
        View view = inflater.inflate(R.layout.fragment_on_tap, container, false);
        // The ids btn1 to btn9 must exist in fragment_on_tap, otherwise findViewById returns null
        // and the setOnClickListener calls below throw a NullPointerException.
        menuButton1 = view.findViewById(R.id.btn1);
        menuButton2 = view.findViewById(R.id.btn2);
        menuButton3 = view.findViewById(R.id.btn3);
        menuButton4 = view.findViewById(R.id.btn4);
        menuButton5 = view.findViewById(R.id.btn5);
        menuButton6 = view.findViewById(R.id.btn6);
        menuButton7 = view.findViewById(R.id.btn7);
        menuButton8 = view.findViewById(R.id.btn8);
        menuButton9 = view.findViewById(R.id.btn9);

        // Holds the nine candidate drawables for the single picture at the top of the menu.
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.drawable.v1);
        imageList.add(R.drawable.v2);
        imageList.add(R.drawable.v3);
        imageList.add(R.drawable.v4);
        imageList.add(R.drawable.v5);
        imageList.add(R.drawable.v6);
        imageList.add(R.drawable.v7);
        imageList.add(R.drawable.v8);
        imageList.add(R.drawable.v9);
        // Shuffling and then taking index 0 picks one of the nine drawables at random each time
        // the view is created; for example, if the shuffle yields [v4, v1, ...], image_slider
        // shows v4.
        Collections.shuffle(imageList);
        ImageView imageView = view.findViewById(R.id.image_slider);
        imageView.setImageResource(imageList.get(0));
        menuButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, so the ad is shown over whichever activity
                // currently hosts the fragment.
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // The intent is created inside the callback, so getContext() is evaluated
                        // only after the ad finishes; the "code" extra is 1 here and 2 for the
                        // second button.
                        Intent intent = new Intent(getContext(), MainActivity_ChucTetNguoiThuong.class);
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                });
            }
        });
        menuButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(getContext(), MainActivity_GuiLoiYeuThuong.class);
                        intent.putExtra("code", 2);
                        startActivity(intent);
                    }
                });
            }
        });

        menuButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Created before the ad call and captured by the anonymous callback, which works
                // because the local is effectively final.
                Intent intent = new Intent(getContext(), MainActivity_LoiChucLangMang.class);
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // The fragment must still be attached when onComplete runs, because
                        // Fragment.startActivity needs a host.
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });
        menuButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_LoiChucChoTinhYeu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Buttons 4 to 9 put the same "tieude" value; only the target activity class
                // differs between them.
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        menuButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_LoiChucChoTinhYeu2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        menuButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_LoiChucChoTinhYeu3.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        menuButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_DanhNgonTinhYeu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        menuButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_DanhNgonTinhYeu2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        menuButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity_DanhNgonTinhYeu3.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tieude","150MonAnDam");
                AdManager.getInstance().showAd(MenuTapFragment.this.getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        MenuTapFragment.this.startActivity(intent);
                    }
                });
            }
        });

        // The returned view becomes the fragment's root; the listeners above keep their references
        // to it through the captured fields.
        return view;
    }
}
