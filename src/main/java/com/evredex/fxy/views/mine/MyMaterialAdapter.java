/*
 * Binds each MaterialGroup to a row that shows its tag name or a fallback label, four counts
 * shortened by StringValidator.numberToK, its create time and remark, and a four-column preview of
 * at most four pictures. An edit flag, switched by the activity through setEdit, decides whether
 * each row shows a check icon reflecting the group's select flag. Tapping any preview picture
 * opens MaterialDetailActivity for the whole group.
 */
package com.evredex.fxy.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.tools.StringValidator;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.views.material.MaterialDetailActivity;
import com.evredex.fxy.views.material.MaterialPicAdapter;
import com.maning.imagebrowserlibrary.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MyMaterialAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {

    private String groupName;
    Activity context;

    /**
     * The Activity is kept for string lookups and for the preview adapter. The list is passed to
     * the base adapter as its data.
     */
    public MyMaterialAdapter(Activity context, @Nullable List<MaterialGroup> data) {
        super(R.layout.item_my_materia_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final MaterialGroup item) {

        ImageView btn_select = (ImageView) viewHolder.getView(R.id.btn_select);
        ImageView ivType = (ImageView) viewHolder.getView(R.id.iv_type);
        // TextUtils.isEmpty treats null and "" alike, so groups without a tag name show the
        // material_other label.
        if (TextUtils.isEmpty(item.getTag_name())) {
            viewHolder.setText(R.id.sort_name, context.getString(R.string.material_other));

        } else {
            viewHolder.setText(R.id.sort_name, "" + item.getTag_name());

        }
        ivType.setVisibility(View.GONE);

        viewHolder.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()));
        viewHolder.setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()));
        viewHolder.setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()));
        viewHolder.setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()));
        viewHolder.setText(R.id.tv_time, item.getCreate_time() + "");
        viewHolder.setText(R.id.tv_title, item.getRemark() + "");


        RecyclerView recyclerView = viewHolder.getView(R.id.rv_pic);

        // only the first four pictures are shown in the preview grid
        List<Material> previewMaterials = new ArrayList<>();
        // Example: a group with 6 pictures previews the first 4, and a group with 3 previews all
        // 3. subList is a view of the group's list, but addAll copies its elements into
        // previewMaterials.
        if(item.getMaterial().size()>=4){
            List<Material> materials = item.getMaterial().subList(0, 4);
            previewMaterials.addAll(materials);

        }else{
            previewMaterials.addAll(item.getMaterial());

        }
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < item.getMaterial().size(); i++) {
            imgUrls.add(item.getMaterial().get(i).getImage_url());
        }

        // The icon is set on every bind because rows are recycled. A reused row would otherwise
        // keep the previous group's check state.
        if (isEdit()) {
            btn_select.setVisibility(View.VISIBLE);

            if (item.isSelect()) {
                btn_select.setImageResource(R.drawable.ic_check_c);
            } else {
                btn_select.setImageResource(R.drawable.ic_uncheck_c);
            }

        } else {
            btn_select.setVisibility(View.GONE);
        }

        // A new picture adapter and a four-column layout manager are created on each bind. The
        // adapter receives the preview list, the column count and the group's full picture count.
        MaterialPicAdapter materialPicAdapter = new MaterialPicAdapter(context, previewMaterials, 4, item.getMaterial().size());
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(materialPicAdapter);

        materialPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped position is not passed. Whichever picture is tapped, the detail
                // screen receives the group's status and the group itself, which putExtra requires
                // to be Serializable or Parcelable.
                Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                intent.putExtra("status", item.getStatus());
                intent.putExtra("info", item);
                mContext.startActivity(intent);
            }
        });



    }



    public void hideView(View view) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        view.setVisibility(View.INVISIBLE);
    }

    public void setGroupName(String name) {
        // Stores the name and then redraws all rows.
        this.groupName = name;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Redrawing all rows runs convert again, so each row shows or hides its check icon.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    /**
     * Rows start outside edit mode, without check icons.
     */
    private boolean edit = false;
    private WeakHashMap<RecyclerView, RecyclerView.Adapter> adapters = new WeakHashMap<>();

    private int ivSize;


    ImageEngine imageEngine = new GlideImageEngine();
}
