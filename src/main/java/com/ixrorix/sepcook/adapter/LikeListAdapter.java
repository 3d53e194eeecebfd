/*
 * Shows LikeBean list items with title, like count and picture in the item_common_caipu layout,
 * and passes a tapped item to the listener given at construction. setData takes a string switch
 * instead of a page number: the value yes replaces the list and anything else appends only unseen
 * ids. After each change notifyDataSetChanged redraws every row, which keeps the count
 * RecyclerView sees equal to the list size.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.LikeBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<LikeBean.DataBean.ListBean> infoBeans = new ArrayList<>();

    public LikeListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as HotCaipu2Adapter, but its top image is never touched here, so it keeps
        // whatever the layout sets.
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_caipu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            LikeBean.DataBean.ListBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getTitle());
            // The count is turned into text by string concatenation and followed by a fixed
            // suffix, so a count of 12 shows as 12 plus that suffix.
            contentViewHolder.tip.setText(info.getLikePeoples() + "喜欢");
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The disk cache holds both source and resized images, so rows rebinding during
            // scrolling can load from disk.
            Glide.with(context).load(info.getFrontUrl()).apply(options).into(contentViewHolder.img);

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * The string "yes" replaces the list; any other value appends new ids only. A null value throws
     * here, because equals is called on it.
     */
    public void setData(List<LikeBean.DataBean.ListBean> data,String replace) {
        if (replace.equals("yes")) {
            // clearData notifies once before the new items are added; the final notify reports
            // them.
            clearData();
            infoBeans.addAll(data);
        } else {
            if (infoBeans.size() > 0) {
                // append only the items whose id is not already present
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    ids.add(infoBeans.get(i).getId());
                }
                // ids is built before this loop, so two incoming items sharing a new id are both
                // appended. For example, existing 4, 7 and incoming 7, 9, 9 give 4, 7, 9, 9.
                for (int i = 0; i < data.size(); i++) {
                    if (!ids.contains(data.get(i).getId())) {
                        infoBeans.add(data.get(i));
                    }
                }
            } else {
                infoBeans.addAll(data);
            }
        }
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

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            tip = itemView.findViewById(R.id.tip);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Redraws all rows after the listener returns.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        /**
         * type and check are always "1" and true from this adapter.
         */
        void OnBpItemClickListener(LikeBean.DataBean.ListBean infoBean,
                                   String type, boolean check);
    }

}
