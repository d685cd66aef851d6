/*
 * Fills each RecyclerView row with one Theme: it loads the theme's image from the network into
 * iv_theme and starts a download of another file for the theme into the sticker theme folder,
 * named by the item's id. It also sets a border that marks whether the theme is selected. Every
 * bind of a row starts the download again.
 */
package com.evredex.fxy.views.sticker;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Theme;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<Theme, BaseViewHolder> {
    public ThemeAdapter(@Nullable List<Theme> data) {
        super(R.layout.item_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Theme item) {
        // The check skips mkdirs when the folder already exists; it must exist before FileCallback
        // writes into it.
        File file = new File(Contants.PATH_STICKER_THEME_SHOW);
        if (!file.exists()) file.mkdirs();
        NetWorkImageLoader.loadNetworkImage(null, item.getImg_url(), (ImageView) helper.getView(R.id.iv_theme));
        Log.e("thumb", item.getThumb_img());
        // The request is tagged with this adapter, so OkGo can cancel every download started here
        // as a group by that tag.
        OkGo.<File>get(item.getAn_image())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_THEME_SHOW, item.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("response", response.body().toString());
                    }
                });
        // Both branches set the border because rows are reused, so a row last showing a selected
        // theme must be reset.
        if (item.isSelect()) {
            helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme_p));
        } else {
            helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme));
        }
    }
}
