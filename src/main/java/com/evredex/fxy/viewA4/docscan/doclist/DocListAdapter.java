/*
 * Shows scanned pages and an add tile in a RecyclerView from a list of DocItemVo that setData
 * replaces as a whole. Each holder gets its click handlers once, at creation. The handlers look up
 * the item by the holder's current adapter position at click time, so they stay correct after rows
 * are rebound or moved. Clicks are only forwarded to the registered listeners, which must do the
 * real work such as opening or deleting a page.
 */
package com.evredex.fxy.viewA4.docscan.doclist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 文档列表适配器
public class DocListAdapter extends RecyclerView.Adapter<DocListAdapter.VH>{

    public interface OnItemClickListener{
        void onItemClick(int position,DocItemVo data);
    }

    public interface OnCloseClickListener{
        void onCloseClick(int position,DocItemVo data);
    }

    private OnItemClickListener listener;
    private OnCloseClickListener closeListener;
    /**
     * The adapter's own list of item references, changed only through setData and read through
     * getData.
     */
    private final List<DocItemVo> dataList=new ArrayList<>(); // 底下放的全部是数据

    public static class VH extends RecyclerView.ViewHolder{
        ImageView imageView;
        ImageView closeView;
        ImageView addView;
        TextView tvNum;

        public VH(@NonNull View itemView) {
            super(itemView); // 父类的itemView相当于这里的view
            imageView =itemView.findViewById(R.id.itemPreviewImage);
            closeView=itemView.findViewById(R.id.deleteBtn);
            addView=itemView.findViewById(R.id.addBtn);
            tvNum=itemView.findViewById(R.id.tv_num);
        }
    }

    // 用于创建这个layout_doc_item的ViewHolder，同时设置点击事件(整个layout是一个点击事件)、关闭键的点击事件
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_doc_item,parent,false);
        VH holder=new VH(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is being removed or
                // before layout, so getData yields null and the click is dropped.
                int position=holder.getAdapterPosition();
                DocItemVo data=getData(position);
                if(data==null) return;
                if(listener!=null){
                    listener.onItemClick(position,data); // 注意：只是**通知**调用了点击事件的监听器，自己还要根据关键数据去执行点击事件
                }
            }
        });

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position=holder.getAdapterPosition();
                DocItemVo data=getData(position);
                if(data==null) return;
                // The close button is set GONE on the add tile, and this check keeps any click on
                // it from reaching the delete listener.
                if(data.isAdd()) return; // 只有有图的页，其关闭键才生效
                if(closeListener!=null){
                    closeListener.onCloseClick(position,data); // 注意：只是**通知**调用了点击事件的监听器，自己还要根据关键数据去执行点击事件
                }
            }
        });
        return holder;
    }

    // 获取DocList的数据总量
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // 对整个ViewHolder数据进行设置，类型不同（增加按钮、有图页），其设置的内容不同
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        DocItemVo data=getData(position);
        if(data==null) return;
        // Both branches set every view's visibility because a holder is recycled between add tiles
        // and pages.
        if(data.isAdd()){
            holder.imageView.setVisibility(View.GONE);
            holder.closeView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE); //只显示"+"按钮
            holder.tvNum.setVisibility(View.GONE);
        } else if(data.getDocItem()!=null){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.closeView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE); // 显示ImageView和关闭按钮ImageView
            holder.tvNum.setVisibility(View.VISIBLE);
            // The label uses the 1-based adapter position, e.g. position 2 shows 第3页, so numbering
            // follows list order and not any stored id.
            holder.tvNum.setText("第"+(position+1)+"页");
            // Clearing first keeps a recycled holder from showing the previous page's image until
            // Picasso finishes loading the new file.
            holder.imageView.setImageBitmap(null);
            Picasso.with(holder.imageView.getContext())
                    .load(new File(data.getDocItem().getCropImagePath()))
                    .into(holder.imageView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener closeListener){
        this.closeListener=closeListener;
    }

    // 将数据整合进Adapter中进行管理
    public void setData(List<DocItemVo> list){
        // Clears and then copies, so later adds or removals in the caller's list do not reach the
        // adapter; the full notifyDataSetChanged rebinds every row, which also refreshes all page
        // labels.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public DocItemVo getData(int position){
        // The bounds check returns null for -1 and out-of-range positions instead of throwing, and
        // both click handlers and onBindViewHolder rely on that.
        if(position>=0&&position<dataList.size()){
            return dataList.get(position);
        }
        return null;
    }
}
