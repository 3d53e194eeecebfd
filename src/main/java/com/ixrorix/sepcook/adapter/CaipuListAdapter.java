/*
 * Shows recipe items as rows of a name, a tag and a picture loaded by Glide, and reports taps to
 * the OnBpItemClickListener given at construction. The caller fills the list through setData. That
 * call either replaces the rows or appends only those whose id is not yet present, and clearData
 * empties the list. Every change ends in notifyDataSetChanged, so all rows rebind.
 * onBindViewHolder and the click handler both index the same infoBeans list.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CaipuListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list shared by binding, counting and clicks; in this class it is changed only
     * through setData and clearData.
     */
    private ArrayList<CpDetailBean> infoBeans = new ArrayList<CpDetailBean>();

    private Context context;
    private OnBpItemClickListener listener;

    public CaipuListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnBpItemClickListener {
        /**
         * Called on each accepted tap with the tapped item; this adapter passes the type "1" and
         * true.
         */
        void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean yes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_caipu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            CpDetailBean infoBean = infoBeans.get(position);
            viewHolder.name.setText(infoBean.getName());
            viewHolder.tip.setText(infoBean.getTag());

            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, so rows scrolled back into view can load from cache instead of the network.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(infoBean.getPic()).apply(requestOptions).into(viewHolder.img);

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        RoundImageViewUtil img = itemView.findViewById(R.id.img);
        TextView name = itemView.findViewById(R.id.name);
        TextView tip = itemView.findViewById(R.id.tip);

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // getAdapterPosition is read at click time, not captured at bind time, so a
                    // reordered list still reports the tapped item; a tap while it is NO_POSITION
                    // (-1, a layout pending) is ignored above.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Rebinds every row once the listener returns.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setData(List<CpDetailBean> data, String replace) {
        // Only the literal "yes" replaces the list; any other value, including "no", appends; a
        // null replace throws here.
        if (replace.equals("yes")) {
            clearData();
            infoBeans.addAll(data);
        } else {
            // With nothing shown yet there is no id to compare against, so data goes in whole.
            if (infoBeans.size() > 0) {
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    // ids is built once before appending and contains is a linear scan. Two
                    // entries sharing an id inside data are therefore both kept. Example: with
                    // shown ids 3 and 5 and incoming 5 and 7, only 7 is appended, giving 3, 5, 7.
                    ids.add(infoBeans.get(i).getId());
                }
                // append only items whose id is not already shown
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

    /**
     * Empties the list and rebinds; setData with "yes" calls this before refilling, so that path
     * notifies twice.
     */
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
