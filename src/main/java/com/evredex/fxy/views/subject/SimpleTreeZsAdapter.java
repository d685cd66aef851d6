/*
 * Builds the rows of a tree-shaped subject list for a ListView by overriding the row hook of
 * TreeListViewAdapter, and renders them the same way as SimpleTreeAdapter except for one step. A
 * top-level row's divider line is hidden while that node is expanded and shown while it is
 * collapsed. Top-level nodes split their name into a title and a subtitle and get a picture pair
 * picked from the row position. Nested nodes show their whole name beside a marker icon, and nodes
 * with children get an up or down arrow for their expand state.
 */
package com.evredex.fxy.views.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.model.SubjectBO;
import com.evredex.fxy.model.SubjectNodeBO;

import java.util.List;

public class SimpleTreeZsAdapter<T> extends TreeListViewAdapter<T> {
    Context context;
    SubjectBO mSinfo;
    /**
     * Any reflection exception thrown by the base constructor reaches the caller as is; sinfo is
     * kept only in this subclass.
     */
    public SimpleTreeZsAdapter(ListView tree, Context context, List<T> datas, SubjectBO sinfo,
            int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
        this.context = context;
        this.mSinfo = sinfo;
    }

    @Override
    public View getConvertView(SubjectNodeBO node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, the layout is inflated and its children are cached in a ViewHolder
        // set as the tag; a reused row fetches that holder and looks nothing up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_subjuct, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.img_num = (ImageView) convertView.findViewById(R.id.img_num);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.iv_down);
            holder.iv_lx = (ImageView) convertView.findViewById(R.id.iv_lx);
            holder.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
            holder.img_ly = (RelativeLayout) convertView.findViewById(R.id.img_ly);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Because rows are reused across both kinds of node, each branch sets the visibility of
        // every view it uses, or stale state from the last node bound to that row would remain.
        if(node.getParent() == null){
            // Splits on single spaces: "Unit2 Geometry" gives title "Unit2" and content
            // "Geometry"; a single word leaves length 1 and hides content; a leading space leaves
            // str[0] empty and blanks the title; words after the second are ignored.
            String[] str = node.getName().split(" ");
            if(!TextUtils.isEmpty(str[0])){

                holder.title.setText(str[0]);
            }else{
                // Cleared outright so a reused row cannot show the previous title.
                holder.title.setText("");
            }
            if(str.length>1 && !TextUtils.isEmpty(str[1])){
                holder.content.setText(str[1]);
                holder.content.setVisibility(View.VISIBLE);
            }else{
                // Content is hidden but keeps its previous text.
                holder.content.setVisibility(View.GONE);
            }
            holder.img_ly.setVisibility(View.VISIBLE);
            holder.iv_lx.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            // Unlike SimpleTreeAdapter, the divider follows the expand state: hidden while this
            // node is expanded, shown while it is collapsed; both cases are set because the row
            // may be recycled.
            if(node.isExpand()){
                holder.line.setVisibility(View.GONE);

            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
            // Images are chosen by list position, and only positions 0 to 14 show any. img_num is
            // lx(position + 1), so position 5 gives lx6. img cycles through lx_ch1 to lx_ch5, so
            // position 5 gives lx_ch3.
            switch (position){
                case 0:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx1);
                    break;
                case 1:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx2);
                    break;
                case 2:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx3);
                    break;
                case 3:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx4);
                    break;
                case 4:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx5);
                    break;
                case 5:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx6);
                    break;
                case 6:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx7);
                    break;
                case 7:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx8);
                    break;
                case 8:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx9);
                    break;
                case 9:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx10);
                    break;
                case 10:
                    holder.img.setImageResource(R.drawable.lx_ch3);
                    holder.img_num.setImageResource(R.drawable.lx11);
                    break;
                case 11:
                    holder.img.setImageResource(R.drawable.lx_ch2);
                    holder.img_num.setImageResource(R.drawable.lx12);
                    break;
                case 12:
                    holder.img.setImageResource(R.drawable.lx_ch1);
                    holder.img_num.setImageResource(R.drawable.lx13);
                    break;
                case 13:
                    holder.img.setImageResource(R.drawable.lx_ch5);
                    holder.img_num.setImageResource(R.drawable.lx14);
                    break;
                case 14:
                    holder.img.setImageResource(R.drawable.lx_ch4);
                    holder.img_num.setImageResource(R.drawable.lx15);
                    break;
                // Positions 15 and up get no pictures, and clearing both images stops a reused row
                // from keeping its old ones.
                default:
                    holder.img.setImageDrawable(null);
                    holder.img_num.setImageDrawable(null);
                    break;
            }
            // Checked against the title just set, so it sees this node's first word or the empty
            // text; a title containing 综合 hides the number image, and any other title makes it
            // visible again.
            if(holder.title.getText().toString().contains("综合")){
                holder.img_num.setVisibility(View.GONE);
            }else{
                holder.img_num.setVisibility(View.VISIBLE);
            }

        }else{
            // Nested rows drop the picture block and the divider, show the iv_lx marker, and
            // display the full name in content without splitting it.
            holder.img_ly.setVisibility(View.GONE);
            holder.iv_lx.setVisibility(View.VISIBLE);
            holder.content.setText(node.getName());
            holder.content.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);

        }

        // No children, or a null list, means no arrow; otherwise the arrow shows up while expanded
        // and down while collapsed, re-read each time the row is bound.
        if(node.getChildren() != null && node.getChildren().size()>0){
            holder.iv_down.setVisibility(View.VISIBLE);
            if(node.isExpand()){
                holder.iv_down.setImageResource(R.drawable.ic_lx_up);
            }else{
                holder.iv_down.setImageResource(R.drawable.ic_lx_down);
            }

        }else{
            holder.iv_down.setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * Caches the child views of one inflated row, stored as that row's tag.
     */
    private final class ViewHolder {
        TextView title;
        TextView content;
        ImageView img;
        ImageView img_num;
        ImageView iv_down;
        ImageView iv_lx;
        LinearLayout item_ly;
        RelativeLayout img_ly;
        View line;
    }
}
