package com.evredex.fxy.viewsBq.sticker;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.BQBKdataBo;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Sticker editing screen: a sticker canvas plus two tabbed pagers, "bk" and "fh", whose pages are
 * filled from server lists. It also receives bubble, sticker and rotation callbacks from the
 * canvas.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;

    private BkPagerAdapter bk_adapter;
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private FhPagerAdapter fh_adapter;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    /**
     * 2 routes code input to codeEdit; any other value routes it to qrcodeEdit (see showCodeView).
     */
    public int mInputCodeType;

    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from bk_list while pages come from bk_fragments, so both lists must stay
            // the same size and in the same order.
            return bk_list.get(position).getName();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView textView = view.findViewById(R.id.number);
            textView.setText(bk_list.get(position).getName());
            return view;
        }
    }

    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView textView = view.findViewById(R.id.number);
            textView.setText(fh_list.get(position).getName());
            return view;
        }
    }

    public void getBkList() {
        showLoading("");
        // isDestroyed() only exists from API 17, hence the version guard. Below it, only the
        // request itself is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(
                BqStickerActivity.this,
                ParamUtil.requestBody(new HashMap<>()),
                ServiceInterface.bk_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        dismissLoading();
                        // On failure the previous lists and adapter stay as they were; only the
                        // loading indicator is dismissed.
                        if (success) {
                            // Both lists are cleared together so that a reload rebuilds one
                            // fragment per entry, with matching indexes, rather than appending to
                            // the old pages.
                            bk_list.clear();
                            bk_fragments.clear();
                            List<BQBKdataBo> list = JSON.parseArray(data, BQBKdataBo.class);
                            bk_list.addAll(list);
                            for (int i = 0; i < bk_list.size(); i++) {
                                BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                                bk_fragments.add(fragment);
                            }
                            // A new adapter is made on every successful load. setupWithViewPager
                            // then recreates the tabs from getPageTitle.
                            bk_adapter = new BkPagerAdapter(getSupportFragmentManager());
                            bkViewpager.setAdapter(bk_adapter);
                            bkTabLayout.setupWithViewPager(bkViewpager);
                            // Keeps up to 3 pages on each side of the current one alive, so nearby
                            // tabs are not rebuilt while swiping.
                            bkViewpager.setOffscreenPageLimit(3);
                        }
                    }

                }
        );
    }

    public void getFhList() {
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(
                BqStickerActivity.this,
                ParamUtil.requestBody(new HashMap<>()),
                ServiceInterface.fh_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        dismissLoading();
                        if (success) {
                            // Same rebuild as getBkList: fh_list and fh_fragments must stay
                            // index-aligned for FhPagerAdapter.
                            fh_list.clear();
                            fh_fragments.clear();
                            List<BQBKdataBo> list = JSON.parseArray(data, BQBKdataBo.class);
                            fh_list.addAll(list);
                            for (int i = 0; i < fh_list.size(); i++) {
                                FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(), "");
                                fh_fragments.add(fragment);
                            }
                            fh_adapter = new FhPagerAdapter(getSupportFragmentManager());
                            fhViewpager.setAdapter(fh_adapter);
                            fhTabLayout.setupWithViewPager(fhViewpager);
                            fhViewpager.setOffscreenPageLimit(3);
                        }
                    }

                }
        );
    }

    private void showInputView() {
        // The bottom bar is hidden while the text panel and keyboard are shown; hideInputView
        // reverses this.
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    private void showCodeView() {
        hideAnim(bottomLy);
        // type 2 uses the plain code field, anything else the QR code field
        if (mInputCodeType == 2){
            // The field is emptied each time the panel opens, so an earlier entry is never carried
            // over.
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, qrcodeEdit);
        }
        showAnim(codeeditLy);
    }

    private void hideInputView() {
        showAnim(bottomLy);
        // The keyboard is closed for all three fields because any of them may hold focus. Every
        // input panel, including timeLy, is hidden.
        KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit, BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, BqStickerActivity.this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    private void hideSelectView() {
        // invalidate() redraws the canvas so the deselected state shows at once.
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        // With nothing selected, rotate and resize are shown in their inactive icons and made
        // non-clickable.
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

}
