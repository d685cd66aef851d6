/*
 * Builds a dialog from dialog_loading and binds its back icon, GIF view and message text. The
 * constructor must set the layout before ButterKnife.bind(this), because binding looks the ids up
 * in the content already installed.
 */
package com.evredex.fxy.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.gitview.GifMovieView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A loading dialog: a spinning GIF with a message.
 */
public class LoadingDialog extends Dialog {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_loading)
    GifMovieView ivLoading;
    @BindView(R.id.loading_msg)
    TextView loadingMsg;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
    }
}
