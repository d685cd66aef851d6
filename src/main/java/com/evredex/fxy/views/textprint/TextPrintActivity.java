/*
 * Hosts a four-page text printing editor: a tab bar and a view pager show one fragment per layout
 * type, and all of them share the static TextBo mText as the text being edited. The activity sends
 * to its pages through EventBus. Tab changes and loaded drafts post TEXT_REFRESH with a page index
 * and mText, print posts a per-page event that carries a snapshot, and back posts TEXT_HIDE_POP.
 * Saving writes snapshots into a draft list kept through SPUtil, newest first, and mText takes
 * each snapshot's id so the next save replaces that entry. A TEXT_DRAFT_SHOW event swaps mText for
 * a delivered draft and moves to its page.
 */
package com.evredex.fxy.views.textprint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.google.android.material.tabs.TabLayout;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextPrintActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_draft)
    ImageView llDraft;
    @BindView(R.id.ll_save)
    ImageView llSave;
    @BindView(R.id.ll_print)
    ImageView llPrint;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * mText is static, so the pages can read it and it outlives this activity. onCreate resets its
     * text, id and orientation flag for each new editor, and initData or onEvent may replace the
     * whole object.
     */
    public static TextBo mText = new TextBo();

    /**
     * Tab titles in page order; index i labels fragments.get(i).
     */
    List<String> type_list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * hava_save turns true at the first successful save in this activity. saved_text holds mText's
     * text as of the last save, for the back check.
     */
    private boolean hava_save;
    private String saved_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textprint);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mText.setText("");
        // Id 0 marks text not yet saved. saveDraft() later replaces it with a time-based id so
        // it can find the same draft again.
        mText.setId(0);
        // A new banner page shows the upright line, which its print captures only with this false.
        mText.setLy_vertical(false);
        initView();
        initData();
    }

    private void initData() {
        TextBo text = (TextBo) getIntent().getSerializableExtra("info");
        if (text != null) {
            mText = text;
            // This runs 200 ms later, after initView's 100 ms selection has already run, so the
            // loaded draft's type decides the final tab. A type outside 0 to 3 selects no tab, but
            // the refresh event is still posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mText.getType() == 0) {
                        tabLayout.getTabAt(0).select();
                    } else if (mText.getType() == 1) {
                        tabLayout.getTabAt(1).select();
                    } else if (mText.getType() == 2) {
                        tabLayout.getTabAt(2).select();
                    } else if (mText.getType() == 3) {
                        tabLayout.getTabAt(3).select();
                    }

                    // The event is posted here as well because onTabSelected skips it while the
                    // text is empty, and selecting a tab that is already selected counts as a
                    // reselect, which fires no selection.
                    EventBus.getDefault().post(new EventBusEntity("TEXT_REFRESH", mText.getType(), mText));
                }
            }, 200);
        }
    }

    private void initView() {
        type_list.add(getString(R.string.device_cg));
        type_list.add(getString(R.string.device_dhf));
        type_list.add(getString(R.string.device_dxz));
        type_list.add(getString(R.string.device_hxgd));

        for (int i = 0; i < type_list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Page indexes 0 to 3 match the type values that addInfo() writes for the selected tab.
        TextNormalFragment textNormalFragment = new TextNormalFragment();
        TextWalllFragment tiezhiFragment = new TextWalllFragment();
        TextSmallFragment smallFragment = new TextSmallFragment();
        TextOrientationFragment orientationFragment = new TextOrientationFragment();

        fragments.add(textNormalFragment);
        fragments.add(tiezhiFragment);
        fragments.add(smallFragment);
        fragments.add(orientationFragment);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myPagerAdapter);
        // With four pages, a limit of 4 keeps every page created while switching tabs, so none is
        // rebuilt.
        viewpager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewpager);
        // setupWithViewPager builds the tabs from the adapter, so the custom title views must be
        // attached after it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(myPagerAdapter.getView(i));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                TextView textView = tab.getCustomView().findViewById(R.id.number);
                textView.setTextColor(Color.parseColor("#ffffff"));

                // Nothing is posted while mText has no text. The event carries the new tab's
                // position rather than mText.getType().
                if (!TextUtils.isEmpty(mText.getText())) {
                    Log.e("mText.getText()", mText.getText());
                    EventBus.getDefault().post(new EventBusEntity("TEXT_REFRESH", tab.getPosition(), mText));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.number);
                textView.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        final int type = getIntent().getIntExtra("type", 0);
        // The first tab starts out selected, so selecting tab 0 directly would only count as a
        // reselect and skip onTabSelected. Going through tab 1 first makes selecting the requested
        // type fire the listener; when type is 1, the first select has already fired it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(1).select();
                tabLayout.getTabAt(type).select();
            }
        }, 100);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.ll_print, R.id.ll_save, R.id.ll_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // hava_save becomes true once a save succeeds. While the text still matches the
                // saved text, back closes without offering a draft.
                if (hava_save && TextUtils.equals(saved_text, mText.getText())) {
                    finish();
                } else {
                    EventBus.getDefault().post(new EventBusEntity("TEXT_HIDE_POP", mText.getType(), ""));
                    showSaveDraftDialog();
                }

                break;
            // A negative request code means no result comes back, so this works as a plain start
            // of the draft screen.
            case R.id.ll_draft:
                startActivityForResult(new Intent(this,TextdraftActivity.class),-1);
                break;
            case R.id.ll_print:
                // Without a connection, DialogUtils.initDialog is called instead and no print
                // event is posted.
                if (!MyApplication.isConnected){
                    DialogUtils.initDialog(this);
                    return;
                }
                if (viewpager.getCurrentItem() == 0) {
                    // The event name follows the current page. The payload is a fresh snapshot
                    // from addInfo(); mText keeps its draft id.
                    EventBus.getDefault().post(new EventBusEntity("TEXTNORMAO_PRINT",addInfo()));
                } else if (viewpager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTWALL_PRINT",addInfo()));
                } else if (viewpager.getCurrentItem() == 2) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTSMALL_PRINT",addInfo()));
                } else if (viewpager.getCurrentItem() == 3) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTORIENTATION_PRINT",addInfo()));

                }
                break;
            case R.id.ll_save:
                // A save needs either the main text or walltext to be non-empty; otherwise only a
                // notice is shown.
                if (TextUtils.isEmpty(mText.getText()) && TextUtils.isEmpty(mText.getWalltext())) {
                    toast(getString(R.string.notice_intput));
                } else {
                    hava_save = true;
                    saved_text = mText.getText();
                    saveDraft();
                }
                break;
        }
    }

    /**
     * Replaces this editor's previous draft: the first stored entry whose id equals mText's is
     * removed, a fresh snapshot goes to the front, and mText takes the snapshot's id. Example: a
     * first save with id 0 removes nothing when no stored entry has id 0 and stores id T1; the
     * next save removes T1 and stores T2, so this text keeps a single entry.
     */
    private void saveDraft() {
        List<TextBo> textBos = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        // A null result starts an empty list.
        if (textBos == null) textBos = new ArrayList<>();
        Log.e("mText.getId()", mText.getId() + "");
        for (int i = 0; i < textBos.size(); i++) {
            if (textBos.get(i).getId() == mText.getId()) {
                textBos.remove(i);
                Log.e("删除标识", mText.getId() + "");
                // The loop stops at the first match, so at most one entry is removed.
                break;
            }
        }

        TextBo saved = addInfo();
        mText.setId(saved.getId());
        textBos.add(0, saved);
        SPUtil.saveObject(Contants.SP_TEXT_DRAFTS, textBos);
        ToastUtil.toast(getString(R.string.save_sucess));
    }

    /**
     * Copies only the fields that the selected tab's type uses. Id and time come from two separate
     * clock reads, so they can differ by a millisecond. mText keeps its id; saveDraft() gives it
     * the saved entry's.
     */
    private TextBo addInfo() {
        TextBo textBo = new TextBo();
        textBo.setTime(System.currentTimeMillis());
        textBo.setId(System.currentTimeMillis());
        textBo.setText(mText.getText());

        // This branches on the selected tab, not on mText's type. A draft opened as one type and
        // saved from another tab is therefore stored as the new type, with that tab's fields.
        if (tabLayout.getSelectedTabPosition() == 0) {
            textBo.setBold(mText.isBold());
            textBo.setItalic(mText.isItalic());
            textBo.setUnderline(mText.isUnderline());
            textBo.setTypeface_url(mText.getTypeface_url());
            textBo.setLine_space(mText.getLine_space());
            textBo.setLine_space_position(mText.getLine_space_position());
            textBo.setAlign_type(mText.getAlign_type());
            textBo.setPading_left(mText.getPading_left());
            textBo.setTextsize(mText.getTextsize());
            textBo.setType(0);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            textBo.setItalic(mText.isItalic());
            textBo.setLy_vertical(mText.isLy_vertical());
            textBo.setTypeface_url(mText.getTypeface_url());
            textBo.setType(1);
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            // Page 2 keeps only the text and the type.
            textBo.setType(2);
        } else if (tabLayout.getSelectedTabPosition() == 3) {
            textBo.setTypeface_url(mText.getTypeface_url());
            textBo.setPage_length(mText.getPage_length());
            textBo.setTextsize(mText.getTextsize());
            textBo.setType(3);
        }
        return textBo;
    }

    /**
     * Same rule as the back icon: it closes directly only when a save has happened and the text is
     * unchanged since. Otherwise the pages get TEXT_HIDE_POP and the draft dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (hava_save && TextUtils.equals(saved_text, mText.getText())) {
            finish();
        } else {
            EventBus.getDefault().post(new EventBusEntity("TEXT_HIDE_POP", mText.getType(), ""));
            showSaveDraftDialog();
        }
    }

    public void showSaveDraftDialog() {
        // An empty main text closes without asking. Otherwise confirm saves and then closes, while
        // cancel closes without saving; either way the activity finishes.
        if (mText.getText().toString().length()<1){
            finish();
        }else{
            new MaterialDialog.Builder(this)
                    .content(R.string.save_to_draft)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            saveDraft();
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "TEXT_DRAFT_SHOW":
                mText = (TextBo) entity.getData();
                if (mText.getType() == 0) {
                    tabLayout.getTabAt(0).select();
                } else if (mText.getType() == 1) {
                    tabLayout.getTabAt(1).select();
                } else if (mText.getType() == 2) {
                    tabLayout.getTabAt(2).select();
                } else if (mText.getType() == 3) {
                    tabLayout.getTabAt(3).select();
                }
                EventBus.getDefault().post(new EventBusEntity("TEXT_REFRESH", mText.getType(), mText));
                break;
        }
    }

    /**
     * Serves the fixed fragment instances held in fragments instead of creating new ones, and
     * inflates the tab views that show the type_list titles. The numeric page titles are replaced
     * on screen by those custom views.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(TextPrintActivity.this).inflate(R.layout.view_tab_textprint, null);
            TextView t = (TextView) view.findViewById(R.id.number);
            t.setText(type_list.get(position));
            return view;
        }

    }
}
