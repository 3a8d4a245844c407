/*
 * Lists YiWanChengData records in a RecyclerView, inflating item_order_yiwancheng per row and
 * copying five text fields into it with ViewHolder.setData. If a listener has been set, each bind
 * gives the row root a click handler that passes the row view and its current layout position to
 * the OnItemClickLitener. loadMore appends to the caller's list and refreshData prepends to it,
 * and both then redraw all rows.
 */
package com.example.lc_shonghuo_qishou2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.data.YiWanChengData;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class YiWanChengLisAdapter extends RecyclerView.Adapter<YiWanChengLisAdapter.ViewHolder> {

    /**
     * Shared with the caller rather than copied, so it must be non-null and support addAll.
     */
    public List<YiWanChengData> datas = null;
    public Context context;

    public YiWanChengLisAdapter(Context context, List<YiWanChengData> datas) {
        this.datas = datas;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView order_ywc_sj;
        private TextView order_ywc_qjmc;
        private TextView order_ywc_qjdz;
        private TextView order_ywc_sjmc;
        private TextView order_ywc_sjdz;
        private Context context;

        public ViewHolder(Context context, View view) {
            super(view);
            order_ywc_sj = itemView.findViewById(R.id.order_ywc_sj);
            order_ywc_qjmc = itemView.findViewById(R.id.order_ywc_qjmc);
            order_ywc_qjdz = itemView.findViewById(R.id.order_ywc_qjdz);
            order_ywc_sjmc = itemView.findViewById(R.id.order_ywc_sjmc);
            order_ywc_sjdz = itemView.findViewById(R.id.order_ywc_sjdz);

            this.context = context;

        }

        public void setData(YiWanChengData data) {
            order_ywc_sj.setText(data.order_ywc_sj);
            order_ywc_qjmc.setText(data.order_ywc_qjmc);
            order_ywc_qjdz.setText(data.order_ywc_qjdz);
            order_ywc_sjmc.setText(data.order_ywc_sjmc);
            order_ywc_sjdz.setText(data.order_ywc_sjdz);
        }
    }

    /**
     * Checked at bind time only, so it should be set before the list first binds; later rows pick
     * it up as they are bound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener li) {
        this.mOnItemClickLitener = li;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView, so the item root's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_yiwancheng, parent, false);

        // ScreenAdapterTools is applied once per created row, not per bind.
        ScreenAdapterTools.getInstance().loadView(view);

        ViewHolder viewHolder = new ViewHolder(parent.getContext(), view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.setData(datas.get(position));

        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken when the click happens, so a row that moved after a refreshData still
                    // reports its current index.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void loadMore(List<YiWanChengData> datas) {
        this.datas.addAll(datas);
        // Redraws all rows because the appended range is not reported separately.
        notifyDataSetChanged();
    }

    public void refreshData(List<YiWanChengData> datas) {
        // Puts the new batch first, in its own order: with [A, B], a call with [C] yields [C, A,
        // B], and A moves from position 0 to 1.
        this.datas.addAll(0, datas);
        notifyDataSetChanged();
    }
}
