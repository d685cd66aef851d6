/*
 * Renders one bubble-style choice per list row: an item with no image URL shows the text view, and
 * one with a URL shows the image and also saves a copy into the bubble sticker folder. The row's
 * border drawable reflects the item's select flag.
 */
package com.evredex.fxy.views.sticker;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bubble;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class BubbleAdapter extends BaseQuickAdapter<Bubble,BaseViewHolder> {
    public BubbleAdapter(@Nullable List<Bubble> data) {
        super(R.layout.item_bubble, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bubble bubble) {
        // An empty or null image URL means a text-only bubble, so the image view is hidden and no
        // download starts.
        if(TextUtils.isEmpty(bubble.getImage_url())){
            helper.setVisible(R.id.tv_bubble,true).setVisible(R.id.iv_bubble,false);
        }else{
            helper.setVisible(R.id.tv_bubble,false).setVisible(R.id.iv_bubble,true);
            File dir = new File(Contants.PATH_STICKER_BUBBLE);
            if(!dir.exists()){
                dir.mkdirs();
            }
            NetWorkImageLoader.loadNetworkImage(null,bubble.getImage_url(),(ImageView) helper.getView(R.id.iv_bubble));
            // The file is saved under PATH_STICKER_BUBBLE with the bubble id as its name, tagged
            // with this adapter. This runs on every bind, so rebinding a row requests the file
            // again.
            OkGo.<File>get(bubble.getImage_url())
                    .tag(this)
                    .execute(new FileCallback(Contants.PATH_STICKER_BUBBLE,bubble.getId()+"") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.e("response",response.body().toString());
                        }
                    });
        }


        // The themed "_p" border marks the selected bubble and the plain border marks all others.
        if(bubble.isSelect()){
            helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme_p));
        }else{
            helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme));
        }

    }

}
