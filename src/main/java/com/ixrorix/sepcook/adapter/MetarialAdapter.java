/*
 * Lists a recipe's materials, each row with a name and an amount, capped at the max given to the
 * constructor. setData stores every entry, and getItemCount reports the smaller of the list size
 * and max. RecyclerView binds only positions below that count, so rows past the cap are kept but
 * never drawn. A tapped row hands its MaterialBean to the listener.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.cpitem.MaterialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Materials of a recipe (name and amount), showing at most max rows.
 */
public class MetarialAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    /**
     * Upper bound on visible rows. With max 3 and 8 materials the list shows 3; with max 0 it
     * shows nothing.
     */
    private int max;
    private ArrayList<MaterialBean> infoBeans = new ArrayList<>();

    public MetarialAdapter(Context context, OnBpItemClickListener listener, int max) {
        this.context = context;
        this.listener = listener;
        this.max = max;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_metarial, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            MaterialBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getMname());
            contentViewHolder.amount.setText(info.getAmount());
        }
    }

    @Override
    public int getItemCount() {
        // Only the count is capped. Every position bound or clicked stays below min(size, max), so
        // infoBeans.get never goes past the list, even when max is larger than the data: 2
        // materials with max 5 gives 2 rows.
        return Math.min(infoBeans.size(), max);
    }

    /**
     * Replaces the list; rows beyond max are kept but not shown.
     */
    public void setData(List<MaterialBean> data) {
        infoBeans.clear();
        if (data != null) {
            infoBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView amount;

        public ContentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            amount = itemView.findViewById(R.id.amount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a recycled holder reports its current
                    // row. NO_POSITION during a redraw drops the click.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.OnBpItemClickListener(infoBeans.get(position), "1", true);
                    }
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(MaterialBean infoBean, String type, boolean flag);
    }

}
