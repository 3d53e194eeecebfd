/*
 * Shows a paged feed of recipe entries as a title and a cover image that Glide loads from the
 * front URL with full disk caching. setData takes the page number. Page 1 replaces the list, and
 * any other page appends only entries whose id is not yet shown, so overlapping pages add no
 * duplicates. A tap reports the tapped entry to the listener passed in at construction, then
 * rebinds all rows.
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
import com.ixrorix.sepcook.bean.CaiPuFragmentBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuList2Adapter extends RecyclerView.Adapter {
    /**
     * All pages loaded so far, in load order; getItemCount, binding and the click handler read
     * this same list.
     */
    private ArrayList<CaiPuFragmentBean.DataBean.ListBean> infoBeans = new ArrayList<CaiPuFragmentBean.DataBean.ListBean>();

    private Context context;
    private OnBpItemClickListener listener;
    private int page = 1;
    private boolean flag = true;

    public HomeMenuList2Adapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean, String type, boolean yes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            CaiPuFragmentBean.DataBean.ListBean infoBean = infoBeans.get(position);
            viewHolder.name.setText(infoBean.getTitle());

            // ALL caches both the fetched original and the transformed image on disk, so a cover
            // scrolled back into view need not be fetched again.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(infoBean.getFrontUrl()).apply(requestOptions).into(viewHolder.img);
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        RoundImageViewUtil img = itemView.findViewById(R.id.img);
        TextView name = itemView.findViewById(R.id.name);

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is reported while the holder is detached from the data,
                    // such as during a pending layout, so the tap returns before indexing the
                    // list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // infoBeans holds every loaded page, so the adapter position is already the list index
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Rebinds every row after the listener has handled the tap.
                    notifyDataSetChanged();
                }
            });
        }
    }


    public void setData(List<CaiPuFragmentBean.DataBean.ListBean> data, int page) {
        this.page = page;
        // Only page 1 clears the list; a page of 0 or below is treated as a later page and
        // appended.
        if (page == 1) {
            clearData();
            infoBeans.addAll(data);
        } else {
            // When nothing is shown yet there is nothing to compare, so the whole page is added.
            if (infoBeans.size() > 0) {
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    // ids is not updated while appending, so duplicate ids inside one page are all
                    // kept. Example: shown ids 4 and 5 plus a page with 5, 6 and 6 leaves 4, 5, 6,
                    // 6.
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
     * Clears and rebinds; page 1 in setData calls this first, so that path notifies twice.
     */
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
