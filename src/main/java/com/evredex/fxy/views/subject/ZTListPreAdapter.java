/*
 * Shows each ZtListBO as a row of layout item_zt_list_pre, whose only bound view is the image img,
 * filled by decoding the file path the item holds. The adapter's own row binding calls convert for
 * each position; startConvert runs the same step on a holder and item that the caller supplies.
 */
package com.evredex.fxy.views.subject;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ZtListBO;

import java.util.List;

public class ZTListPreAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {


    public ZTListPreAdapter(@Nullable List<ZtListBO> data) {
        super(R.layout.item_zt_list_pre, data);
    }

    /**
     * Public entry to the protected convert, so code outside the adapter can fill a holder; that
     * holder must contain a view with id img, as convert looks it up with no check.
     */
    public void startConvert(BaseViewHolder helper, ZtListBO item){
        convert(helper,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZtListBO item) {
        ImageView imageView = helper.getView(R.id.img);
        // With a null or empty path the image view is cleared; an undecodable file gives a
        // null bitmap, which clears it.
        if(!TextUtils.isEmpty(item.getFile())){
            Bitmap bitmap= BitmapFactory.decodeFile(item.getFile());
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(null);
        }


    }
}
