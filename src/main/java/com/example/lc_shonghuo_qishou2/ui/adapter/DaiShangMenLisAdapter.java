/*
 * Shows DaiShangMenData records in a RecyclerView, one item_order_shangmen row each, with five
 * text views filled from the record's matching fields. The adapter itself is the click listener
 * for each row's root and its three action views. onBindViewHolder stores the row's position as
 * the tag of those four views, and onClick reads it back and forwards it with a ViewName to the
 * registered OnItemClickLitener. loadMore and refreshData grow the backing list in place, at the
 * end or the front, then redraw everything.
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
import com.example.lc_shonghuo_qishou2.ui.data.DaiShangMenData;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class DaiShangMenLisAdapter extends RecyclerView.Adapter<DaiShangMenLisAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the caller's list itself, not a copy, so it must be non-null and accept addAll, which
     * loadMore and refreshData use.
     */
    public List<DaiShangMenData> datas = null;
    public Context context;

    public DaiShangMenLisAdapter(Context context, List<DaiShangMenData> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Non-static because its constructor registers the enclosing adapter instance as the click
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView order_dsm_yysj;
        private TextView order_dsm_qjxm;
        private TextView order_dsm_qjdz;
        private TextView order_dsm_sjxm;
        private TextView order_dsm_sjdz;
        private ImageView order_dsm_qjdh;
        private ImageView order_dsm_sjdh;
        private TextView order_dsm_qrsm;
        private Context context;
        public ViewHolder(Context context, View view) {
            super(view);
            order_dsm_yysj = itemView.findViewById(R.id.order_dsm_yysj);
            order_dsm_qjxm = itemView.findViewById(R.id.order_dsm_qjxm);
            order_dsm_qjdz = itemView.findViewById(R.id.order_dsm_qjdz);
            order_dsm_sjxm = itemView.findViewById(R.id.order_dsm_sjxm);
            order_dsm_sjdz = itemView.findViewById(R.id.order_dsm_sjdz);
            order_dsm_qjdh = itemView.findViewById(R.id.order_dsm_qjdh);
            order_dsm_sjdh = itemView.findViewById(R.id.order_dsm_sjdh);
            order_dsm_qrsm = itemView.findViewById(R.id.order_dsm_qrsm);
            // Listeners are attached once per created holder and survive recycling; only the
            // position tags need rewriting on each bind.
            view.setOnClickListener(DaiShangMenLisAdapter.this);
            order_dsm_qjdh.setOnClickListener(DaiShangMenLisAdapter.this);
            order_dsm_sjdh.setOnClickListener(DaiShangMenLisAdapter.this);
            order_dsm_qrsm.setOnClickListener(DaiShangMenLisAdapter.this);

            this.context = context;
        }

        /**
         * Sets the same five texts that onBindViewHolder sets directly, but leaves the position
         * tags unchanged.
         */
        public void setData(DaiShangMenData data){
            order_dsm_yysj.setText(data.order_dsm_yysj);
            order_dsm_qjxm.setText(data.order_dsm_qjxm);
            order_dsm_qjdz.setText(data.order_dsm_qjdz);
            order_dsm_sjxm.setText(data.order_dsm_sjxm);
            order_dsm_sjdz.setText(data.order_dsm_sjdz);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener li){
        this.mOnItemClickLitener = li;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (mOnItemClickLitener != null) {
            // Any view whose id is not R.id.dataList, including all three action views, is
            // reported as ITEM; only that id yields PRACTISE.
            if (v.getId() != R.id.dataList){
                mOnItemClickLitener.onItemClick(v, ViewName.ITEM, position);
            }else {
                mOnItemClickLitener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, ViewName v, int position);
        void onItemLongClick(View view);
    }

    public  enum  ViewName {
        ITEM,
        PRACTISE
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView, so the item root's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_shangmen, parent, false);

        // Runs ScreenAdapterTools on the freshly inflated row once, before the view lookups,
        // rather than on every bind.
        ScreenAdapterTools.getInstance().loadView(view);

        ViewHolder  viewHolder = new ViewHolder(parent.getContext(), view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DaiShangMenData data = datas.get(position);
        holder.order_dsm_yysj.setText(data.order_dsm_yysj);
        holder.order_dsm_qjxm.setText(data.order_dsm_qjxm);
        holder.order_dsm_qjdz.setText(data.order_dsm_qjdz);
        holder.order_dsm_sjxm.setText(data.order_dsm_sjxm);
        holder.order_dsm_sjdz.setText(data.order_dsm_sjdz);

        // For example, the third record binds with tag 2 on all four clickable views, and onClick
        // then reports position 2.
        holder.itemView.setTag(position);
        holder.order_dsm_qjdh.setTag(position);
        holder.order_dsm_sjdh.setTag(position);
        holder.order_dsm_qrsm.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void loadMore(List<DaiShangMenData> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void refreshData(List<DaiShangMenData> datas){
        // Inserts the batch ahead of existing records in its own order: [A, B] plus [C, D] becomes
        // [C, D, A, B], shifting old positions by the batch size.
        this.datas.addAll(0,datas);
        notifyDataSetChanged();
    }


}
