/*
 * Shows recipe type names as a tappable list. The caller builds the adapter with a click listener,
 * then passes the entries to setData, which copies them into the adapter's own list and redraws.
 * Each row is inflated from item_all_type and bound by position to that list. A tapped row hands
 * its entry back to the listener, together with "1" and true.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.AllTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipe types by name.
 */
public class AllTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    /**
     * The adapter owns this list and refills it in place, so later changes to the caller's list
     * don't show until setData is called again.
     */
    private ArrayList<AllTypeBean.DataBean> infoBeans = new ArrayList<>();

    public AllTypeAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_type, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.name.setText(infoBeans.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * Replaces the list.
     */
    public void setData(List<AllTypeBean.DataBean> data) {
        // Clearing comes before the null check, so setData(null) leaves an empty list rather than
        // the old rows.
        infoBeans.clear();
        if (data != null) {
            infoBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ContentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than stored at bind, so a recycled
                    // holder reports the row it shows now. NO_POSITION, which holds after
                    // notifyDataSetChanged until the next layout, drops the click instead of
                    // indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.OnBpItemClickListener(infoBeans.get(position), "1", true);
                    }
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(AllTypeBean.DataBean infoBean, String type, boolean flag);
    }

}
