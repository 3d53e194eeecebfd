/*
 * Shows CaiPuFragmentBean list items as rows with a title and a cover image, and reports a tapped
 * row to the listener given at construction. setData fills one backing list, and the click handler
 * reads that same list at tap time. For page 1 setData replaces the list, and for later pages it
 * appends only new ids. The list should change only through setData or clearData, since both call
 * notifyDataSetChanged and so keep the item count RecyclerView sees in step with the list.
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
import com.ixrorix.sepcook.bean.CaiPuFragmentBean;
import com.ixrorix.sepcook.view.RoundImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    /**
     * Single source for binding, item count and clicks; list order is display order.
     */
    private ArrayList<CaiPuFragmentBean.DataBean.ListBean> infoBeans = new ArrayList<>();
    private int page = 1;
    private boolean flag = true;
    public HomeMenuListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, since viewType is not checked; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CaiPuFragmentBean.DataBean.ListBean info = infoBeans.get(position);
            contentViewHolder.name.setText(info.getTitle());
            // DiskCacheStrategy.ALL makes Glide keep both the downloaded image and its resized
            // version on disk, so a row scrolled back into view can load from cache.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(info.getFrontUrl()).apply(options).into(contentViewHolder.img);

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * Example: the list holds ids 1 and 2, and setData is called with ids 2, 3, 3 on page 2. The
     * result is 1, 2, 3, 3, because the id list is built before the append loop and is not updated
     * as items are added.
     */
    public void setData(List<CaiPuFragmentBean.DataBean.ListBean> data, int page) {
        this.page = page;
        if (page == 1) {
            // clearData already notifies once; the notify at the end then reports the new items.
            clearData();

            infoBeans.addAll(data);
        } else {
            if (infoBeans.size() > 0) {
                // append only the items whose id is not already present
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < infoBeans.size(); i++) {
                    ids.add(infoBeans.get(i).getId());
                }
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

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener always receives "1" and true whatever row is tapped; a tap
                    // while a change is pending (getAdapterPosition() -1) is ignored above.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Rebinds every visible row once the listener has returned.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnBpItemClickListener {

        void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean,
                                   String type, boolean check);
    }
}
