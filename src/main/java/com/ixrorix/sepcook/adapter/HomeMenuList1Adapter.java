/*
 * Shows a paged feed of recipe entries, each as a title and a cover image loaded from its front
 * URL by Glide with full disk caching. setData takes the page number. Page 1 replaces the list,
 * and any later page appends only the entries whose id is not already present, so an overlapping
 * page adds no duplicates. A tap reports the tapped entry to the listener given at construction,
 * then rebinds every row.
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

public class HomeMenuList1Adapter extends RecyclerView.Adapter {
    /**
     * Holds every page loaded so far, in load order; binding, item count and clicks all index this
     * one list.
     */
    private ArrayList<CaiPuFragmentBean.DataBean.ListBean> infoBeans = new ArrayList<CaiPuFragmentBean.DataBean.ListBean>();

    private Context context;
    private OnBpItemClickListener listener;
    private int page = 1;
    private boolean flag = true;

    public HomeMenuList1Adapter(Context context, OnBpItemClickListener listener) {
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

            // DiskCacheStrategy.ALL stores both the original download and the sized result, so
            // revisited rows can load their cover from disk.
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

                    // A holder with NO_POSITION (-1), as during a pending layout, is no longer
                    // tied to an index, so the tap is ignored rather than reading infoBeans at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // infoBeans holds every loaded page, so the adapter position is already the list index
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);

                    // Rebinds all rows once the listener has run.
                    notifyDataSetChanged();
                }
            });
        }
    }


    public void setData(List<CaiPuFragmentBean.DataBean.ListBean> data, int page) {
        this.page = page;
        // Only page 1 resets the list; 0 or a negative page falls into the append branch like any
        // later page.
        if (page == 1) {
            clearData();
            infoBeans.addAll(data);
        } else {
            // An empty list has no ids to check, so the page is added whole.
            if (infoBeans.size() > 0) {
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    // ids is collected once before appending, so repeated ids within one page all
                    // go in. Example: with shown ids 10, 11 and 12 and a page carrying 12 and 13,
                    // only 13 is added.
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
     * Empties and rebinds; setData on page 1 calls this before adding, so that path notifies
     * twice.
     */
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
