/*
 * Builds the home screen: an image slider fed with nine drawable resources, and eight cards that
 * each open a different screen. Every card click follows the same path: it builds an explicit
 * Intent, asks the shared AdManager to show an ad, and starts the target only from the ad
 * callback's onComplete. Cards h4 through h8 also put an int extra "id" of 1 on the Intent, while
 * h1 to h3 send no extras. The fragment holds no state of its own, and everything is wired inside
 * onCreateView.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai.Activity_BiKipTanGai;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.CamNangTanGaiCuaTrai.Activity_BiKipTanTrai;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu.Activity_ThoTinhYeu;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.ThoTinhYeu.Activity_ThoTinhYeu2;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuHaiHuoc;
import com.SolraRio.GuiLoiYeuThuong.ActivityNgonNguTinhYeu.TinhYeuHaiHuoc.TinhYeuVuiNhon;
import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.ads.AdManager;
import com.liuting.sliderlayout.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Public no-argument constructor, which the framework needs because it recreates fragments
     * through that constructor.
     */
    public HomeFragment(){}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_fragment_toan10, container,false );

        SliderLayout mSliderLayoutJingdong = v.findViewById(R.id.main_layout_jingdong);

        // Created from getContext(), so this must run while the fragment is attached; the slider
        // receives it below as its loading dialog.
        ProgressDialog dialog = new ProgressDialog(getContext());//for loading
        mSliderLayoutJingdong.setPictureIndex(0);
        // Drawable ids go in as autoboxed Integers because setList takes a List<Object>; the list
        // holds nine entries, v1 to v9.
        List<Object> objectList = new ArrayList<Object>();
        objectList.add(R.drawable.v1);
        objectList.add(R.drawable.v2);
        objectList.add(R.drawable.v3);
        objectList.add(R.drawable.v4);
        objectList.add(R.drawable.v5);
        objectList.add(R.drawable.v6);
        objectList.add(R.drawable.v7);
        objectList.add(R.drawable.v8);
        objectList.add(R.drawable.v9);
        mSliderLayoutJingdong.setList(objectList);
        mSliderLayoutJingdong.setLoadingDialog(dialog);


        // If an id is missing from the layout, findViewById returns null and the setOnClickListener
        // call below throws.
        CardView h1 = v.findViewById(R.id.h1);
        CardView h2 = v.findViewById(R.id.h2);
        CardView h3 = v.findViewById(R.id.h3);
        CardView h4 = v.findViewById(R.id.h4);
        CardView h5 = v.findViewById(R.id.h5);
        CardView h6 = v.findViewById(R.id.h6);
        CardView h7 = v.findViewById(R.id.h7);
        CardView h8 = v.findViewById(R.id.h8);


        // Each listener creates a fresh Intent on every click, so repeated taps each make their
        // own ad request.
        h1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built before the ad and captured by the callback, so the same
                // target starts whenever onComplete runs.
                Intent intent_ad = new Intent(getContext(), Activity_BiQuyetTinhYeu.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The screen opens only through onComplete, so if AdManager never calls it, the
                // click does nothing beyond the ad.
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        // Qualified with HomeFragment.this to make clear that this is the
                        // fragment's startActivity; Fragment.startActivity throws if the fragment
                        // is no longer attached when onComplete fires.
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });

            }
        });

        h2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-then-start sequence as h1, with no extras.
                Intent intent_ad = new Intent(getContext(), Activity_NgonNguCuaTinhYeu.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });
            }
        });

        h3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like h1 and h2, this card attaches no extras for its target.
                Intent intent_ad = new Intent(getContext(), Activity_ThoTinhYeu.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });

            }
        });

        h4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_ad = new Intent(getContext(), Activity_ThoTinhYeu2.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From this card on, each Intent carries "id" = 1 as an int extra, so the receiver
                // must read it with getIntExtra.
                intent_ad.putExtra("id",1);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });

            }
        });


        h5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same shape as h4: explicit target, new-task flag, "id" 1, and a start from
                // onComplete.
                Intent intent_ad = new Intent(getContext(), TinhYeuHaiHuoc.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_ad.putExtra("id",1);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });

            }
        });

        h6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_ad = new Intent(getContext(), TinhYeuVuiNhon.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_ad.putExtra("id",1);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });

            }
        });

        h7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // h7 and h8 repeat the h4 pattern and differ only in the target class.
                Intent intent_ad = new Intent(getContext(), Activity_BiKipTanGai.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_ad.putExtra("id",1);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });
            }
        });

        h8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_ad = new Intent(getContext(), Activity_BiKipTanTrai.class);
                intent_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_ad.putExtra("id",1);
                AdManager.getInstance().showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        HomeFragment.this.startActivity(intent_ad);
                    }
                });
            }
        });


        // The returned view carries all the listeners, and the fragment keeps no references to the
        // slider or the cards.
        return v;
    }
}
