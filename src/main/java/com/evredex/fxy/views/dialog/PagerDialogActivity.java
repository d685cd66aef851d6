/*
 * Promo dialog showing a remote shop image with rounded corners; tapping the image opens
 * HtmlActivity on the shop page, and tapping close just closes. Clicks on both views arrive in one
 * handler through the generated binding, which tells them apart by view id.
 */
package com.evredex.fxy.views.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evredex.fxy.R;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;

public class PagerDialogActivity extends BaseActivity {
    @BindView(R.id.shop)
    ImageView shop;
    @BindView(R.id.close)
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pager_shop);
        ButterKnife.bind(this);
        // finish() does not return, so when ErrorDialogActivity.pager_dialog_show is set the image
        // load below still starts before the screen goes away.
        if (ErrorDialogActivity.pager_dialog_show){
            finish();
        }
        // Glide applies CenterCrop before GlideRoundTransform, caches the downloaded source on
        // disk, and shows url_shop_default until the image is ready; dontAnimate skips the
        // fade-in.
        Glide.with(this)
                .load(Contants.SHOP_PAGER_IMG)
                .asBitmap()
                .transform(new CenterCrop(this), new GlideRoundTransform(this, 6))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.url_shop_default)
                .dontAnimate()
                .into(shop);
    }




    @OnClick({R.id.close, R.id.shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.shop:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "商城")
                        .putExtra("witch_html", Contants.SHOP_PAGER_URL), true);
                break;
        }
    }
}
