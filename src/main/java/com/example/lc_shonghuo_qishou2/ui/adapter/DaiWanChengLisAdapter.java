/*
 * Shows DaiWanChengData records in a RecyclerView, one item_order_wancheng row each, with five
 * text fields copied into text views. Each row's root view, two image views and one text view all
 * use the adapter as their click listener. onBindViewHolder tags those four views with the row's
 * position, and onClick turns the tag back into a position for the registered OnItemClickLitener
 * along with a ViewName. loadMore appends records and refreshData prepends them in the caller's
 * list, and each call is followed by a full redraw.
 */
package com.example.lc_shonghuo_qishou2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.data.DaiWanChengData;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class DaiWanChengLisAdapter extends RecyclerView.Adapter<DaiWanChengLisAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The list is the caller's own object, so both growth methods modify it and it must be
     * non-null and allow addAll.
     */
    public List<DaiWanChengData> datas = null;
    public Context context;

    public DaiWanChengLisAdapter(Context context, List<DaiWanChengData> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Kept as an inner class so the constructor can register DaiWanChengLisAdapter.this as the
     * listener for all four clickable views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView order_dwc_sysj;
        private TextView order_dwc_qjmc;
        private TextView order_dwc_qjdz;
        private TextView order_dwc_sjmc;
        private TextView order_dwc_sjdz;
        private ImageView order_dwc_qjdh;
        private ImageView order_dwc_sjdh;
        private TextView order_dwc_qr;
        private Context context;

        public ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            order_dwc_sysj = itemView.findViewById(R.id.order_dwc_sysj);
            order_dwc_qjmc = itemView.findViewById(R.id.order_dwc_qjmc);
            order_dwc_qjdz = itemView.findViewById(R.id.order_dwc_qjdz);
            order_dwc_sjmc = itemView.findViewById(R.id.order_dwc_sjmc);
            order_dwc_sjdz = itemView.findViewById(R.id.order_dwc_sjdz);
            order_dwc_qjdh = itemView.findViewById(R.id.order_dwc_qjdh);
            order_dwc_sjdh = itemView.findViewById(R.id.order_dwc_sjdh);
            order_dwc_qr = itemView.findViewById(R.id.order_dwc_qr);
            view.setOnClickListener(DaiWanChengLisAdapter.this);
            order_dwc_qjdh.setOnClickListener(DaiWanChengLisAdapter.this);
            order_dwc_sjdh.setOnClickListener(DaiWanChengLisAdapter.this);
            order_dwc_qr.setOnClickListener(DaiWanChengLisAdapter.this);
        }

        /**
         * Fills the same five text views as onBindViewHolder but sets no tags, so the views keep
         * the position from the last bind.
         */
        public void setData(DaiWanChengData data) {
            order_dwc_sysj.setText(data.order_dwc_sysj);
            order_dwc_qjmc.setText(data.order_dwc_qjmc);
            order_dwc_qjdz.setText(data.order_dwc_qjdz);
            order_dwc_sjmc.setText(data.order_dwc_sjmc);
            order_dwc_sjdz.setText(data.order_dwc_sjdz);
        }
    }

    private DaiWanChengLisAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(DaiWanChengLisAdapter.OnItemClickLitener li) {
        this.mOnItemClickLitener = li;
    }

    @Override
    public DaiWanChengLisAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView, so the item root's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_wancheng, parent, false);

        // ScreenAdapterTools processes each row once, when it is created; recycled rows are not
        // passed through it again.
        ScreenAdapterTools.getInstance().loadView(view);

        DaiWanChengLisAdapter.ViewHolder viewHolder = new DaiWanChengLisAdapter.ViewHolder(parent.getContext(), view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DaiWanChengLisAdapter.ViewHolder holder, int position) {
        DaiWanChengData data = datas.get(position);
        holder.order_dwc_sysj.setText(data.order_dwc_sysj);
        holder.order_dwc_qjmc.setText(data.order_dwc_qjmc);
        holder.order_dwc_qjdz.setText(data.order_dwc_qjdz);
        holder.order_dwc_sjmc.setText(data.order_dwc_sjmc);
        holder.order_dwc_sjdz.setText(data.order_dwc_sjdz);
        // The tags must be rewritten on every bind because a recycled holder still carries the
        // previous row's index.
        holder.order_dwc_qjdh.setTag(position);
        holder.order_dwc_sjdh.setTag(position);
        holder.order_dwc_qr.setTag(position);
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void loadMore(List<DaiWanChengData> datas) {
        this.datas.addAll(datas);
        // A full redraw also rebinds every row, so the tags match the grown list again.
        notifyDataSetChanged();
    }

    public void refreshData(List<DaiWanChengData> datas) {
        // Index 0 keeps the batch's order ahead of the old records; with 3 existing and 2 new, the
        // old first record moves from position 0 to 2.
        this.datas.addAll(0, datas);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Reads the position stored at the last bind, which matches the list as of that redraw.
        int position = (int) v.getTag();
        if (mOnItemClickLitener != null) {
            // Every id other than R.id.dataList is reported as ITEM, so all three action views and
            // the row root share that value; clicks are ignored when no listener is set.
            if (v.getId() != R.id.dataList) {
                mOnItemClickLitener.onItemClick(v, ViewName.ITEM, position);
            } else {
                mOnItemClickLitener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, ViewName v, int position);

        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }


}
