/*
 * Lists a recipe's steps. setData copies the ProcessBean entries into the adapter's list, and each
 * bound row gets a 1-based number from its position, the step text, and the step picture loaded
 * with Glide. Because holders are recycled, every bind sets the picture view one way or the other:
 * cleared and hidden without a picture, made visible and loaded with one. Tapping a row gives its
 * step to the listener.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.cpitem.ProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a recipe: step number, text and picture (hidden when the step has none).
 */
public class StepAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnBpItemClickListener listener;
    private ArrayList<ProcessBean> infoBeans = new ArrayList<>();

    public StepAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_step, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            ProcessBean info = infoBeans.get(position);
            // The number comes from the position, not the data, so steps are numbered in list
            // order: position 0 shows 1, position 4 shows 5.
            contentViewHolder.num.setText(String.valueOf(position + 1));
            contentViewHolder.content.setText(info.getPcontent());
            // TextUtils.isEmpty treats null and "" alike, so a step with either shows no picture.
            if (TextUtils.isEmpty(info.getPic())) {
                // Clearing cancels any load still pending on this recycled view, so a picture
                // meant for the row it showed before can't land on it after it is hidden.
                Glide.with(context).clear(contentViewHolder.img);
                contentViewHolder.img.setVisibility(View.GONE);
            } else {
                // This must be set back to VISIBLE, because the holder may come from a step row
                // that hid its picture.
                contentViewHolder.img.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk,
                // so scrolling back to a step doesn't need the network again.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(info.getPic()).apply(options).into(contentViewHolder.img);
            }
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setData(List<ProcessBean> data) {
        infoBeans.clear();
        if (data != null) {
            infoBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView num;
        TextView content;
        ImageView img;

        public ContentViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            content = itemView.findViewById(R.id.content);
            img = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.OnBpItemClickListener(infoBeans.get(position), "1", true);
                    }
                }
            });
        }
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(ProcessBean infoBean, String type, boolean flag);
    }

}
