package com.SolraRio.GuiLoiYeuThuong.NOSOSOSOSOSOS;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraRio.GuiLoiYeuThuong.R;
import com.SolraRio.GuiLoiYeuThuong.data.Banner;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Position 0 is always a header row and every later position is one banner. Position p shows
 * banners.get(p - 1), e.g. position 3 shows banners.get(2).
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
        private final ArrayList<Banner> allBanners;
        private final ArrayList<Banner> banners;
        private final Context context;

        int[] bannerImages = {
            R.drawable.v1,
            R.drawable.v2,
            R.drawable.v3,
            R.drawable.v4,
            R.drawable.v5
        };

        // Phương thức khởi tạo adapter
        public BannerAdapter(Context context, ArrayList<Banner> banners, int code) {
            // The banners list is kept by reference; binds and clicks read it at that moment.
            this.banners = banners;
            this.context = context;

            //Copy các phần tử từ banners list sang allBanners list
            allBanners = new ArrayList<>();
            allBanners.addAll(banners);
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // Tạo một LayoutInflater từ context của viewGroup
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            // Kiểm tra loại view
            if (viewType == 0) {
                // phần tử tiêu đề
                View headerView = inflater.inflate(R.layout.header, viewGroup, false);

                // Tạo một View Holder cho phần tử tiêu đề
                return new BannerViewHolder(headerView);

            } else {

                // Phần tử banner
                // Inflate layout "donglayoutdanhsaxch" vào một Banner
                View bannerView = inflater.inflate(R.layout.donglayoutdanhsaxch, null);

                // Tạo một View Holder cho phần tử banner
                return new BannerViewHolder(bannerView);
            }
        }


        /**
         * The header row starts a 90-second timer that ticks every 5 seconds and restarts itself
         * in onFinish, so it never ends on its own. The holder keeps it: binding the header again
         * cancels the one before, and it runs only while the row is on screen.
         */
        @Override
        public void onBindViewHolder(BannerViewHolder holder, int i) {
            // Kiểm tra nếu vị trí đang thiết lập dữ liệu cho tiêu đề
            if(isHeaderPosition(i)){
                // Hai danh sách được xáo trộn định kỳ bởi bộ đếm bên dưới
                ArrayList<Integer> randomizedBanner = new ArrayList<>();
                ArrayList<Integer> allBanner = new ArrayList<>();

                for (int banner : bannerImages) {
                    ImageView cloneImageView = new ImageView(context);
                    cloneImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cloneImageView.setImageResource(banner);
                }
                Random random = new Random();

                // CountDownTimer xáo trộn danh sách mỗi 5 giây, lặp lại khi kết thúc
                if (holder.timer != null) holder.timer.cancel();
                holder.timer = new CountDownTimer(90 * 1000, 5 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Xáo trộn danh sách banner
                        Collections.shuffle(randomizedBanner);
                        Collections.shuffle(allBanner);

                    }

                    @Override
                    public void onFinish() {
                        // Khi thời gian kết thúc, khởi động lại
                        start();
                    }
                };
                if (holder.itemView.isAttachedToWindow()) holder.timer.start();
            }
            else
            {
            // Nhận thông tin của banner tại vị trí hiện tại
            Banner banner = banners.get(i-1);

            //Lấy văn bản tiêu đề của banner và đặt vào viewholder.
            holder.titleText.setText(banner.getTitle());

            //Dùng Glide để nạp hình banner và đặt vào viewholder
            Glide.with(context)
                    .load(banner.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.banner)
                    .error(R.drawable.banner)
                    .into(holder.bannerImage);
            }
        }

        //Mục đích là lấy số lượng phần tử ban và trả về cho RecyclerView
        @Override
        public int getItemCount() {
            // The extra 1 is the header, so an empty banners list still shows one row.
            return banners.size()+1;
            //Trả về kích thước của mảng banner, cộng thêm 1 cho mục tiêu đề
        }

        //Mục đích là lấy loại mục dựa trên vị trí trong danh sách
        @Override
        public int getItemViewType(int position) {
            //xác định loại mục dựa trên vị trí trong danh sách
            if (isHeaderPosition(position)) {
                // vị trí hiện tại là vị trí của mục tiêu đề, và trả về 0
                return 0;
            } else {
                // trả về 1
                return 1;
            }
        }

        //Mục đích là xác định xem một vị trí có phải là vị trí của mục tiêu đề không
        public boolean isHeaderPosition(int i) {
            // Kiểm tra
            return i == 0;
        }

        //mục đích của phương thức onCreateViewHolder là tạo ra các đối tượng ViewHolder cho các mục khác nhau trong RecycleView
        //dựa trên loại mục được xác định bằng phương thức getItemViewType
        //đó là một phần quan trọng của mô hình ViewHolder để tối ưu hóa việc tái sử dụng mục trong RecycleView

        // Lớp con ViewHolder
        public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
            //Bien cho cac Textview và ImageView
            public TextView titleText;

            public ImageView bannerImage;

            CountDownTimer timer;

            //Khai bao một biến trong layout của ViewHolder
            public BannerViewHolder(View itemView) {
                super(itemView);
                titleText= itemView.findViewById(R.id.tieude);

                bannerImage= itemView.findViewById(R.id.hinhanh);
                itemView.addOnAttachStateChangeListener(this);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Lấy vị trí của mục đang được chọn
                        int i = getAdapterPosition(); //lấy vị trí hiển thị của mục
                        // A click on a row with no adapter position is ignored.
                        if(i == RecyclerView.NO_POSITION) return;
                        // Position 0 is the header and opens nothing; other positions are shifted
                        // down by one to index banners.
                        if (i >0) {
                            Banner banner = banners.get(i-1);
                            Intent intent = new Intent(context, Activity_NoiDung_DanhChoBaby.class);
                            intent.putExtra("tieude", banner.getTitle());
                            intent.putExtra("noidung", banner.getContent());
                            // Needed because the stored context may not be an Activity, and
                            // starting an activity from it then requires a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                if (timer != null) timer.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (timer != null) timer.cancel();
            }

        }
    }
