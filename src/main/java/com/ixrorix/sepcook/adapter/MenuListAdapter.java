/*
 * Shows CpDetailBean items in the item_menu_list layout with name, tag, picture and content text,
 * and passes a tapped item to the listener given at construction. setData replaces the list for
 * page 1 and otherwise appends items whose id is not yet loaded. The holder looks up more views
 * than onBindViewHolder fills; top, love_box and love_img keep whatever the layout gives them.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MenuListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<CpDetailBean> infoBeans = new ArrayList<>();
    /**
     * Holds the page number from the latest setData call; it is 0 until then.
     */
    private int page;

    public MenuListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_list, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CpDetailBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getName());
            // tip shows the tag, while the content text goes into love_text below.
            contentViewHolder.tip.setText(info.getTag());
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL keeps source and resized images on disk for rows rebound after
            // scrolling.
            Glide.with(context).load(info.getPic()).apply(options).into(contentViewHolder.img);
            contentViewHolder.love_text.setText(info.getContent());

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public void setData(List<CpDetailBean> data, int page) {
        this.page = page;
        // Page 1 clears and notifies first, then the final notify reports the new items.
        if (page == 1) {
            clearData();
            infoBeans.addAll(data);
        } else {
            if (infoBeans.size() > 0) {
                // append only the items whose id is not already present
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    ids.add(infoBeans.get(i).getId());
                }
                // The id list is built once before this loop, so incoming items that repeat a new
                // id are all added; for example, existing 1, 2 and incoming 3, 3 give 1, 2, 3, 3.
                // Each contains call scans every stored id.
                for (int i = 0; i < data.size(); i++) {
                    if (!ids.contains(data.get(i).getId())) {
                        infoBeans.add(data.get(i));
                    }
                }
            } else {
                // An empty adapter takes the whole batch, which the id loop would also do.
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
        ImageView top;
        LinearLayout love_box;
        ImageView love_img;
        TextView love_text;

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            tip = itemView.findViewById(R.id.tip);
            top = itemView.findViewById(R.id.top);
            love_box = itemView.findViewById(R.id.love_box);
            love_img = itemView.findViewById(R.id.love_img);
            love_text = itemView.findViewById(R.id.love_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Redraws every row after the listener returns.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        /**
         * Receives "1" and true on every call from this adapter.
         */
        void OnBpItemClickListener(CpDetailBean infoBean,
                                   String type, boolean check);
    }

}
