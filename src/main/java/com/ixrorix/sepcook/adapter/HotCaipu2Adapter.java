/*
 * Shows CpDetailBean items with name, content text and picture, and puts a rank image on the first
 * three rows. setData replaces the list for page 1 and otherwise appends items with new ids. The
 * rank images therefore follow whichever items end up at positions 0 to 2. A tap hands the item at
 * the holder's current position to the listener and then redraws all rows.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HotCaipu2Adapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<CpDetailBean> infoBeans = new ArrayList<>();
    /**
     * Set by the constructor; setData decides between replace and append from its own page
     * argument, which shadows this field.
     */
    private int page = 1;

    public HotCaipu2Adapter(Context context, OnBpItemClickListener listener, int page) {
        this.context = context;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_caipu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CpDetailBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getName());
            // This row shows the content text in tip, where HotCaipu1Adapter shows the tag.
            contentViewHolder.tip.setText(info.getContent());
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL keeps the fetched and the resized image on disk, so rebinding
            // a row after scrolling can skip the download.
            Glide.with(context).load(info.getPic()).apply(options).into(contentViewHolder.img);
            // Positions 0, 1 and 2 load top1, top2 and top3 into the same view; other rows hide it.
            if (position == 0) {
                contentViewHolder.top.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.top1).into(contentViewHolder.top);
            } else if (position == 1) {
                contentViewHolder.top.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.top2).into(contentViewHolder.top);
            } else if (position == 2) {
                contentViewHolder.top.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.top3).into(contentViewHolder.top);
            } else {
                // Holders are reused across positions, so a holder that showed a rank image before
                // must be hidden here, or a lower row would keep the old badge.
                contentViewHolder.top.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * Page 1 replaces the list; other values append items whose id is not yet present, so rank
     * badges always stay on the first three rows of the merged list.
     */
    public void setData(List<CpDetailBean> data, int page) {
        if (page == 1) {
            // Replacing the list moves the badges to the new first three items.
            clearData();
            infoBeans.addAll(data);
        } else {
            if (infoBeans.size() > 0) {
                // append only the items whose id is not already present
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    ids.add(infoBeans.get(i).getId());
                }
                // Each contains call scans the whole id list, so the cost grows with existing
                // times incoming items. Duplicates inside data are all kept, because ids is filled
                // before this loop: incoming 5, 5 against existing 1, 2 appends two rows with id
                // 5.
                for (int i = 0; i < data.size(); i++) {
                    if (!ids.contains(data.get(i).getId())) {
                        infoBeans.add(data.get(i));
                    }
                }
            } else {
                // With nothing loaded, the whole batch is added unfiltered, which is the same
                // result the id loop gives on an empty id list.
                infoBeans.addAll(data);
            }
        }
        // A full refresh is needed because appending or replacing can change which rows sit at
        // positions 0 to 2.
        notifyDataSetChanged();
    }

    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {
        RoundImageViewUtil img;
        TextView name;
        TextView tip;
        ImageView top;

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            tip = itemView.findViewById(R.id.tip);
            top = itemView.findViewById(R.id.top);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Redraws all rows after the listener returns, which also re-runs the badge
                    // logic.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(CpDetailBean infoBean,
                                   String type, boolean check);
    }

}
