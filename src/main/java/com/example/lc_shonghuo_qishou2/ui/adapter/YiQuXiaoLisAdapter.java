/*
 * Displays YiQuXiaoData records in a RecyclerView using the item_order_quxiao row, copying six
 * text fields per record into text views through ViewHolder.setData. When a listener is
 * registered, each bind attaches a row click handler that reports the row's current layout
 * position. The caller's list is the backing store, and loadMore and refreshData grow it at the
 * end or the front before a full redraw.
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
import com.example.lc_shonghuo_qishou2.ui.data.YiQuXiaoData;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class YiQuXiaoLisAdapter extends RecyclerView.Adapter<YiQuXiaoLisAdapter.ViewHolder> {
    public List<YiQuXiaoData> datas = null;
    public Context context;

    public YiQuXiaoLisAdapter(Context context, List<YiQuXiaoData> datas) {
        this.datas = datas;
        this.context = context;
    }
    /**
     * Static because it only finds and fills views and never touches the enclosing adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView order_yqx_sj;
        private TextView order_yqx_qjmc;
        private TextView order_yqx_qjdz;
        private TextView order_yqx_sjmx;
        private TextView order_yqx_sjdz;
        private TextView order_yqx_bz;
        private Context context;

        public ViewHolder(Context context, View view){
            super(view);
            order_yqx_sj = itemView.findViewById(R.id.order_yqx_sj);
            order_yqx_qjmc = itemView.findViewById(R.id.order_yqx_qjmc);
            order_yqx_qjdz = itemView.findViewById(R.id.order_yqx_qjdz);
            order_yqx_sjmx = itemView.findViewById(R.id.order_yqx_sjmx);
            order_yqx_sjdz = itemView.findViewById(R.id.order_yqx_sjdz);
            order_yqx_bz = itemView.findViewById(R.id.order_yqx_bz);

            this.context = context;

        }

        public void setData(YiQuXiaoData data){
            order_yqx_sj.setText(data.order_yqx_sj);
            order_yqx_qjmc.setText(data.order_yqx_qjmc);
            order_yqx_qjdz.setText(data.order_yqx_qjdz);
            order_yqx_sjmx.setText(data.order_yqx_sjmx);
            order_yqx_sjdz.setText(data.order_yqx_sjdz);
            order_yqx_bz.setText(data.order_yqx_bz);
        }
    }

    /**
     * This field is read when a row is bound, so it must be set before rows bind; rows bound
     * earlier get no handler until they are bound again.
     */
    private YiQuXiaoLisAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(YiQuXiaoLisAdapter.OnItemClickLitener li){
        this.mOnItemClickLitener = li;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view,  int position);
    }

    @Override
    public YiQuXiaoLisAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView, so the item root's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_quxiao, parent, false);

        // Each newly inflated row goes through ScreenAdapterTools once, before the holder looks up
        // its views.
        ScreenAdapterTools.getInstance().loadView(view);

        YiQuXiaoLisAdapter.ViewHolder viewHolder = new YiQuXiaoLisAdapter.ViewHolder(parent.getContext(), view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull YiQuXiaoLisAdapter.ViewHolder viewHolder, int position) {
        // setData sets all six texts, including order_yqx_bz, which has no counterpart in the
        // other row types.
        viewHolder.setData(datas.get(position));

        if (mOnItemClickLitener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind time,
                    // so it reflects any inserts laid out since then.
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

    public void loadMore(List<YiQuXiaoData> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void refreshData(List<YiQuXiaoData> datas){
        // Prepends the batch in its given order: [A] plus [B, C] becomes [B, C, A].
        this.datas.addAll(0,datas);
        notifyDataSetChanged();
    }
}
