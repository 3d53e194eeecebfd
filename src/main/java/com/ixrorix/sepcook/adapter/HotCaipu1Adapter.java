/*
 * Shows CpDetailBean items with name, tag and picture in the item_hot_caipu layout, and passes a
 * tapped item to the listener given at construction. Each setData call drops the old items and
 * shows only the new ones. notifyDataSetChanged after every change keeps the item count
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
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HotCaipu1Adapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<CpDetailBean> infoBeans = new ArrayList<>();

    public HotCaipu1Adapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_caipu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CpDetailBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getName());
            contentViewHolder.tip.setText(info.getTag());
            // DiskCacheStrategy.ALL lets Glide reuse both the original and the resized image from
            // disk when a row is rebound.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(info.getPic()).apply(options).into(contentViewHolder.img);

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * No paging here: an empty list leaves the adapter empty, and a null list makes addAll throw
     * after the old items are already cleared.
     */
    public void setData(List<CpDetailBean> data) {
        infoBeans.clear();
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
        /**
         * Shows the item's tag text in each row.
         */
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
                    // The tapped row is looked up at click time, not at bind time, so the item
                    // matches the current list; the type argument is always "1".
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Refreshes every row after the listener has run, even when nothing in the
                    // list changed.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        /**
         * check is true on every call this adapter makes.
         */
        void OnBpItemClickListener(CpDetailBean infoBean,
                                   String type, boolean check);
    }

}
