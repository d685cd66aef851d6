package com.evredex.fxy.views.Web;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.Web;
import com.evredex.fxy.model.WebTag;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The bookmark folders of WebActivity. Each folder row shows its name, a delete button (manage
 * mode only; a child click WebActivity answers with the delete dialog) and a grid of its sites.
 * The last site of every folder is the id -1 placeholder WebActivity appends: it is the "add
 * site" cell. A tap on a site posts SHOW_WEB with its address, on the add cell ADD_WEB, and in
 * manage mode a tap on a site posts DELETE_WEB.
 */
public class WebTagAdapter extends BaseQuickAdapter<WebTag, BaseViewHolder> {

    private boolean manage;

    public WebTagAdapter(List<WebTag> data) {
        super(R.layout.item_web_tag, data);
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebTag item) {
        helper.setText(R.id.tv_tag_name, item.getName());
        helper.setVisible(R.id.iv_tag_delete, manage);
        helper.addOnClickListener(R.id.iv_tag_delete);

        RecyclerView rvWeb = helper.getView(R.id.rv_web);
        rvWeb.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvWeb.setNestedScrollingEnabled(false);
        BaseQuickAdapter<Web, BaseViewHolder> webAdapter = new BaseQuickAdapter<Web, BaseViewHolder>(R.layout.item_web, item.getWeb()) {
            @Override
            protected void convert(BaseViewHolder holder, Web web) {
                ImageView icon = holder.getView(R.id.iv_web_icon);
                if (web.getId() == -1) {
                    icon.setImageResource(R.drawable.icon_web_add);
                    holder.setText(R.id.tv_web_name, "");
                    // Nothing to delete on the add cell, and it is hidden while managing.
                    holder.setVisible(R.id.iv_web_delete, false);
                    holder.itemView.setVisibility(manage ? View.INVISIBLE : View.VISIBLE);
                } else {
                    icon.setImageResource(R.drawable.icon_web_site);
                    holder.setText(R.id.tv_web_name, web.getName());
                    holder.setVisible(R.id.iv_web_delete, manage);
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
        };
        webAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Web web = (Web) adapter.getData().get(position);
                if (web.getId() == -1) {
                    if (!manage) {
                        EventBus.getDefault().post(new EventBusEntity("ADD_WEB", web));
                    }
                } else if (manage) {
                    EventBus.getDefault().post(new EventBusEntity("DELETE_WEB", web));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("SHOW_WEB", web.getWebsite()));
                }
            }
        });
        rvWeb.setAdapter(webAdapter);
    }
}
