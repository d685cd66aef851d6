package com.evredex.fxy.viewsBq.sticker;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {


    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;

    private FhPagerAdapter fh_adapter;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;

    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;

    TextSticker finalsticker;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();

    /**
     * Serves one fragment per category, titled with that category's name.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes fh_list with a page position, which relies on fh_list being at least as long
            // as fh_fragments.
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = fh_fragments.get(position);
            return fragment;
        }

        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView grid = view.findViewById(R.id.number);
            grid.setText(fh_list.get(position).getName());
            return view;
        }
    }


    public void getFhList() {
        showLoading("");
        // isDestroyed() exists only from API 17, so on older devices this guard is skipped and the
        // request always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.fh_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    // Both lists are cleared and refilled together so that page i in fh_fragments
                    // and title i in fh_list stay at the same index.
                    fh_list.clear();
                    fh_fragments.clear();
                    List<BQBKdataBo> list = JSON.parseArray(data, BQBKdataBo.class);
                    fh_list.addAll(list);
                    for (int i = 0; i < fh_list.size(); i++) {
                        FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(), "");
                        fh_fragments.add(fragment);
                    }
                    // A new adapter is built on every successful load, so a reload replaces all
                    // pages and tabs.
                    fh_adapter = new FhPagerAdapter(getSupportFragmentManager());
                    fhViewpager.setAdapter(fh_adapter);
                    fhTabLayout.setupWithViewPager(fhViewpager);
                    // Keeps up to three pages on each side of the current one alive instead of
                    // recreating them on swipe.
                    fhViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }

    public int mInputCodeType;

    private void showInputView() {
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqConStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    private void showCodeView() {
        hideAnim(bottomLy);
        // A type of 2 edits codeEdit, and any other value edits qrcodeEdit.
        if (mInputCodeType == 2) {
            // Clears the previous entry so each time the view is opened it starts empty.
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqConStickerActivity.this, codeEdit);

        } else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqConStickerActivity.this, qrcodeEdit);

        }
        showAnim(codeeditLy);
    }

    /**
     * Closes the keyboard for all three fields, since which one was last focused is not tracked.
     */
    private void hideInputView() {
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit, BqConStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, BqConStickerActivity.this);

        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    /**
     * Deselects the sticker and greys out and disables every button that needs a selection.
     */
    private void hideSelectView() {
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        // With no sticker yet, this falls to the horizontal-text icon.
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }
}
