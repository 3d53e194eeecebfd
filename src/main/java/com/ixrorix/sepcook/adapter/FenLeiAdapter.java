/*
 * Lists categories by name and marks a single selected row by making its img view visible, while
 * every other row hides it with GONE. selectPosition starts at 0, so the first row is marked
 * before any tap. A tap reports the item and its position to the listener, then moves the mark to
 * that row and rebinds all rows. setData replaces the whole list and leaves selectPosition
 * unchanged.
 */
package com.ixrorix.sepcook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.FenLeiBean;

import java.util.ArrayList;
import java.util.List;

public class FenLeiAdapter extends RecyclerView.Adapter {
    private ArrayList<FenLeiBean.DataBean> infoBeans = new ArrayList<FenLeiBean.DataBean>();

    private Context context;
    private OnBpItemClickListener listener;
    /**
     * Index of the marked row; if it is at or past the list size after setData, no row shows the
     * mark.
     */
    private int selectPosition = 0;

    public FenLeiAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnBpItemClickListener {
        void OnBpItemClickListener(FenLeiBean.DataBean infoBean, int position, boolean yes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fenlei, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            FenLeiBean.DataBean infoBean = infoBeans.get(position);
            viewHolder.name.setText(infoBean.getName());
            // Visibility is set on both branches because holders are recycled. Without that, a
            // holder last bound as the marked row would keep its img visible at a new position.
            if (selectPosition == position) {
                viewHolder.img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView img = itemView.findViewById(R.id.img);
        TextView name = itemView.findViewById(R.id.name);

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener runs before selectPosition moves, so during the callback the
                    // previous row is still the marked one.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), getAdapterPosition(), true);
                    selectPosition = getAdapterPosition();
                    // The full rebind clears the old mark and shows the new one: tapping row 2
                    // while row 0 is marked hides row 0's img and shows row 2's.
                    notifyDataSetChanged();
                }
            });
        }
    }


    public void setData(List<FenLeiBean.DataBean> data) {
        infoBeans.clear();
        infoBeans.addAll(data);
        notifyDataSetChanged();
    }


    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
