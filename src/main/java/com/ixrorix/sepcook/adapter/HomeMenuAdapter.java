/*
 * Shows home menu entries as a name and an icon. The icon is a bundled mipmap image chosen from
 * the entry's type string and loaded through Glide. setData replaces the whole list, clearData
 * empties it, and each call rebinds all rows. A tap reports the tapped entry with type "1" and
 * true to the listener passed in at construction, then rebinds.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.HomeMenuBean;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter {
    private ArrayList<HomeMenuBean.DataBean> infoBeans = new ArrayList<HomeMenuBean.DataBean>();

    private Context context;
    private OnBpItemClickListener listener;
    private int selectPosition = -1;
    private boolean flag = true;

    public HomeMenuAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(HomeMenuBean.DataBean infoBean, String type, boolean yes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            HomeMenuBean.DataBean infoBean = infoBeans.get(position);
            viewHolder.name.setText(infoBean.getName());
            // Exact string matches pick one of eight images, menu1 to menu8. A type that matches
            // none of them makes no Glide call for that row, and a null type throws on equals.
            if (infoBean.getType().equals("223")) {
                // Glide accepts a resource id as well as a URL, so these local images go through
                // the same loader the list adapters use for network pictures.
                Glide.with(context).load(R.mipmap.menu1).into(viewHolder.img);
            } else if (infoBean.getType().equals("213")) {
                Glide.with(context).load(R.mipmap.menu2).into(viewHolder.img);
            } else if (infoBean.getType().equals("269")) {
                Glide.with(context).load(R.mipmap.menu3).into(viewHolder.img);
            } else if (infoBean.getType().equals("2")) {
                Glide.with(context).load(R.mipmap.menu4).into(viewHolder.img);
            } else if (infoBean.getType().equals("301")) {
                Glide.with(context).load(R.mipmap.menu5).into(viewHolder.img);
            } else if (infoBean.getType().equals("144")) {
                Glide.with(context).load(R.mipmap.menu6).into(viewHolder.img);
            } else if (infoBean.getType().equals("113")) {
                Glide.with(context).load(R.mipmap.menu7).into(viewHolder.img);
            } else if (infoBean.getType().equals("390")) {
                Glide.with(context).load(R.mipmap.menu8).into(viewHolder.img);
            }
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView img = itemView.findViewById(R.id.img);
        TextView name = itemView.findViewById(R.id.name);

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) means the holder has no place in the current data, for
                    // example while a layout is pending after notifyDataSetChanged. The tap is
                    // dropped instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                    // Rebinds all rows after the listener has handled the tap.
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Replaces rather than merges: previous entries are dropped before data is added, and a null
     * data throws in addAll.
     */
    public void setData(List<HomeMenuBean.DataBean> data) {
        infoBeans.clear();
        infoBeans.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Leaves an empty list and rebinds, so getItemCount returns 0 and no rows are shown.
     */
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
