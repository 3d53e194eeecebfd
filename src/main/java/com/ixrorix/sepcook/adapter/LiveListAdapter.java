/*
 * Shows LiveBean data items with title, a formatted watch count and a cover image, and passes a
 * tapped item to the listener given at construction. Every setData call replaces the whole list.
 * Both setData and clearData call notifyDataSetChanged so RecyclerView's item count matches the
 * list.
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
import com.ixrorix.sepcook.bean.LiveBean;
import com.ixrorix.sepcook.utils.JsonUtil;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<LiveBean.DataBean> infoBeans = new ArrayList<>();

    public LiveListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_hot_caipu layout of HotCaipu1Adapter; the holder looks up the same img,
        // name and tip views.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_caipu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            LiveBean.DataBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getTitle());
            // The raw watch count goes through JsonUtil.formatPlayCount and then gets a fixed
            // suffix; the shown text depends on that helper's output.
            contentViewHolder.tip.setText(JsonUtil.formatPlayCount(info.getWatchPeoples()) + "人做过");
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL stores both the original and the resized image, so a rebound
            // row can be filled from disk.
            Glide.with(context).load(info.getFrontUrl()).apply(options).into(contentViewHolder.img);

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * No paging: clearData empties the list and notifies, then the new batch is added and reported
     * by a second notify. A null list throws in addAll after the old rows are already gone.
     */
    public void setData(List<LiveBean.DataBean> data) {
        clearData();
        infoBeans.addAll(data);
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
                    // The item is read at the holder's current adapter position when tapped; a
                    // tap at -1, during a pending update, is ignored above.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Redraws every row once the listener has returned.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        /**
         * check is always true from this adapter.
         */
        void OnBpItemClickListener(LiveBean.DataBean infoBean,
                                   String type, boolean check);
    }

}
