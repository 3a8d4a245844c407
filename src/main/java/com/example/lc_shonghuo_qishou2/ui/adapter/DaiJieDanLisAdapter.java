/*
 * Adapts a list of DaiJieDanData to rows inflated from item_order_jiedan, copying nine text fields
 * into each row. The adapter keeps the caller's list itself, so changes made through loadMore,
 * refreshData or by the caller show after a notify. Each bound row stores its position as a tag on
 * the row view and on four child views. The adapter is the single click listener for all of them:
 * onClick reads the tag and passes the view, a ViewName and the position to the registered
 * OnItemClickLitener.
 */
package com.example.lc_shonghuo_qishou2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.data.DaiJieDanData;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class DaiJieDanLisAdapter extends RecyclerView.Adapter<DaiJieDanLisAdapter.ViewHolder> implements
        View.OnClickListener{
    /**
     * Tells the listener which kind of view was hit. PRACTISE is used only when the clicked view's
     * id is R.id.dataList; every other view gives ITEM.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }
    /**
     * The caller's list, not a copy. Every read goes through it, so it must not be null once the
     * RecyclerView asks for items.
     */
    public List<DaiJieDanData> datas = null;
    public Context context;
    public DaiJieDanLisAdapter(Context context, List<DaiJieDanData> datas) {
        this.datas = datas;
        this.context=context;
    }
    /**
     * Null until setOnItemClickLitener is called, and clicks are ignored while it is null.
     */
    private DaiJieDanLisAdapter.OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(DaiJieDanLisAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public DaiJieDanLisAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the RecyclerView, so the item root's layout parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_jiedan, viewGroup, false);
        //这个方法在需要使用到屏幕适配的布局代码后添加上就可以了
        ScreenAdapterTools.getInstance().loadView(view);
        return new DaiJieDanLisAdapter.ViewHolder(viewGroup.getContext(), view);
    }

    /**
     * The position tags are rewritten on each bind. After a notifyDataSetChanged the visible rows
     * therefore carry their current positions, which onClick relies on.
     */
    @Override
    public void onBindViewHolder(DaiJieDanLisAdapter.ViewHolder viewHolder, int i) {
        DaiJieDanData ds = datas.get(i);
        viewHolder.order_djd_num.setText(ds.order_djd_num);
        viewHolder.order_djd_khxm.setText(ds.order_djd_khxm);
        viewHolder.order_djd_khdh.setText(ds.order_djd_khdh);
        viewHolder.order_djd_qjsj.setText(ds.order_djd_qjsj);
        viewHolder.order_djd_bz.setText(ds.order_djd_bz);
        viewHolder.order_djd_qjmc.setText(ds.order_djd_qjmc);
        viewHolder.order_djd_qjdz.setText(ds.order_djd_qjdz);
        viewHolder.order_djd_sjmc.setText(ds.order_djd_sjmc);
        viewHolder.order_djd_sjdz.setText(ds.order_djd_sjdz);
        viewHolder.itemView.setTag(i);
        viewHolder.order_djd_qudh.setTag(i);
        viewHolder.order_djd_sjdh.setTag(i);
        viewHolder.order_djd_jd.setTag(i);
        viewHolder.order_djd_jj.setTag(i);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The view fields are filled in field initializers. Java runs these after super(v) has set
     * itemView, so findViewById already sees the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView order_djd_num=itemView.findViewById(R.id.order_djd_num);
        private TextView order_djd_khxm=itemView.findViewById(R.id.order_djd_khxm);
        private TextView order_djd_khdh=itemView.findViewById(R.id.order_djd_khdh);
        private TextView order_djd_qjsj=itemView.findViewById(R.id.order_djd_qjsj);
        private TextView order_djd_bz=itemView.findViewById(R.id.order_djd_bz);
        private TextView order_djd_qjmc=itemView.findViewById(R.id.order_djd_qjmc);
        private TextView order_djd_qjdz=itemView.findViewById(R.id.order_djd_qjdz);
        private TextView order_djd_sjmc=itemView.findViewById(R.id.order_djd_sjmc);
        private TextView order_djd_sjdz=itemView.findViewById(R.id.order_djd_sjdz);
        private ImageView order_djd_qudh=itemView.findViewById(R.id.order_djd_qudh);
        private ImageView order_djd_sjdh=itemView.findViewById(R.id.order_djd_sjdh);
        private TextView order_djd_jd=itemView.findViewById(R.id.order_djd_jd);
        private TextView order_djd_jj=itemView.findViewById(R.id.order_djd_jj);

        private Context context;
        public ViewHolder(Context context, View v) {
            super(v);
            this.context = context;

            // One adapter instance listens on the row and four child views of every holder.
            // onClick tells them apart by view id and tag.
            v.setOnClickListener(DaiJieDanLisAdapter.this);
            order_djd_qudh.setOnClickListener(DaiJieDanLisAdapter.this);
            order_djd_sjdh.setOnClickListener(DaiJieDanLisAdapter.this);
            order_djd_jd.setOnClickListener(DaiJieDanLisAdapter.this);
            order_djd_jj.setOnClickListener(DaiJieDanLisAdapter.this);
        }

        /**
         * Sets the same nine texts as onBindViewHolder but writes no position tags.
         */
        public void setData(DaiJieDanData ds) {
            order_djd_num.setText(ds.order_djd_num);
            order_djd_khxm.setText(ds.order_djd_khxm);
            order_djd_khdh.setText(ds.order_djd_khdh);
            order_djd_qjsj.setText(ds.order_djd_qjsj);
            order_djd_bz.setText(ds.order_djd_bz);
            order_djd_qjmc.setText(ds.order_djd_qjmc);
            order_djd_qjdz.setText(ds.order_djd_qjdz);
            order_djd_sjmc.setText(ds.order_djd_sjmc);
            order_djd_sjdz.setText(ds.order_djd_sjdz);
        }

    }
    public interface OnItemClickLitener {
        /**
         * view is the clicked view, so the receiver can check its id to tell the row from a child.
         */
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }
    /**
     * Appends after the existing rows and redraws all of them.
     */
    public void loadMore(List<DaiJieDanData> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Inserts at the front and keeps the given order: with [A, B] shown and [C, D] passed in, the
     * list becomes [C, D, A, B].
     */
    public void refreshData(List<DaiJieDanData> data) {
        datas.addAll(0, data);
        notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder. The cast runs before the listener null
        // check.
        int position = (Integer) v.getTag();
        if(mOnItemClickLitener!=null){
            switch (v.getId()){
                case R.id.dataList:
                    mOnItemClickLitener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickLitener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }
}
