/*
 * Shows filter options as cards in a RecyclerView and keeps a single selection: a click marks only
 * that item selected, rebinds every row, then notifies the listener. onBindViewHolder paints
 * selected cards with the theme color and bold white text, and all others with the divider and
 * secondary colors. getSelected reads the current choice back from the same list.
 */
package com.evredex.fxy.viewA4.docscan.filterlist;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 图片滤镜列表的RecycleView适配器
public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.VH>{

    public interface OnItemClickListener{
        void onItemClick(int position,FilterItemVo item);
    }

    private final List<FilterItemVo> dataList=new ArrayList<>();
    private OnItemClickListener listener;

    static class VH extends RecyclerView.ViewHolder{
        CardView cardView;
        ImageView imageView;
        TextView textView;

        VH(View view){
            super(view);
            // The inflated layout's root must be a CardView, or this cast throws
            // ClassCastException when the holder is created.
            cardView=(CardView)view;
            imageView=view.findViewById(R.id.imageViewFilterItem);
            textView=view.findViewById(R.id.textViewFilterItem);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_image_filter_item,parent,false);
        VH holder=new VH(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A -1 position while the holder is detached makes getData return null, and the
                // click is ignored.
                int position=holder.getAdapterPosition();
                FilterItemVo item=getData(position);
                if(item==null) return;
                // Selection changes before the listener runs, so getSelected called inside
                // onItemClick already returns the clicked item.
                selectOnly(item);
                if(listener!=null){
                    listener.onItemClick(position,item); // 注意：只是**通知**调用了点击事件的监听器，自己还要根据关键数据去执行点击事件
                }
            }
        });
        return holder;
    }

    /**
     * Clears every flag and then sets one, so clicking the item that is already selected leaves it
     * selected; the full notifyDataSetChanged is what repaints the previously selected card in the
     * unselected style.
     */
    private void selectOnly(FilterItemVo item) {
        for(FilterItemVo filterItemVo:dataList) { // 全部将图片暂时置为不被选中
            filterItemVo.setSelected(false);
        }
        item.setSelected(true);
        notifyDataSetChanged();
    }

    private FilterItemVo getData(int position){
        if(position>=0&&position<dataList.size()){
            return dataList.get(position);
        }
        return null;
    }

    // 更新适配器中图片滤镜列表的数据
    public void setData(List<FilterItemVo> list){
        // Only references are copied, so selectOnly changes the selected flags on the caller's
        // own FilterItemVo objects.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public FilterItemVo getSelected(){
        // Returns the first selected item in list order, or null when none is selected or the list
        // is empty.
        for(FilterItemVo item:dataList){
            if(item.isSelected()) return item;
        }
        return null;
    }

    @Override
    public int getItemCount(){
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(FilterListAdapter.VH holder,int position){
        FilterItemVo item=getData(position);
        if(item==null) return;

        Picasso.with(holder.imageView.getContext())
                .load(new File(item.getImageUrl()))
                .into(holder.imageView);
        holder.textView.setText(item.getTitleText());

        // Both branches set all four styles because a recycled holder may still carry the other
        // state's colors and typeface.
        if(item.isSelected()){
            holder.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(holder.cardView.getContext(),R.color.theme1));
            holder.textView.setBackgroundColor(
                    ContextCompat.getColor(holder.cardView.getContext(),R.color.theme1));
            holder.textView.setTextColor(
                    ContextCompat.getColor(holder.cardView.getContext(),R.color.white));
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            holder.textView.setBackgroundColor(
                    ContextCompat.getColor(holder.cardView.getContext(), R.color.dividerColor));
            holder.cardView.setCardBackgroundColor(ContextCompat
                            .getColor(holder.cardView.getContext(), R.color.dividerColor));
            holder.textView.setTextColor(
                    ContextCompat.getColor(holder.cardView.getContext(), R.color.secondaryColor));
            holder.textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and with null the selection still
     * updates but nothing is notified.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

}
