/*
 * Holds the text styling controls and talks to the editor only through EventBus. Each control
 * change posts an EventBusEntity whose id names the change. The editor's INIT_TEXT event pushes
 * the current text's size, style, alignment and line spacing back into the controls. Font entries
 * come from the saved font list in shared preferences and are reread whenever the font store
 * reports a change; bubbles come from a server request, after a built-in plain entry. The fragment
 * registers on the bus when its view is created and unregisters when the view is destroyed.
 */
package com.evredex.fxy.views.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.Bubble;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The editors' text tool page. Three panels chosen by the title icons: font (size and typeface),
 * style (alignment, bold, italic, underline, line spacing) and bubbles. Every change is posted
 * as an event to the editor ("CHANGE_FONT", "FONT_BOLD", "FONT_GRAVITY", "TYPEFACE", "ADD_BUBBLE",
 * ...), which applies it to the selected text sticker or to the canvas's own text. The editor
 * sends the current style back as "INIT_TEXT".
 */
public class TextToolFragment extends BaseSimpleFragment {
    LinearLayout mLlContent;
    ImageView mIvTitleFont;
    ImageView mIvTitleAlign;
    ImageView mIvTitleBubble;
    NestedScrollView mLlFont;
    CustomSeekBar mSbFont;
    ScrollView mLlAlign;
    ImageView mIvAlignLeft;
    ImageView mIvAlignCenter;
    ImageView mIvAlignRight;
    ImageView mIvBold;
    ImageView mIvItalic;
    ImageView mIvUnderline;
    RecyclerView mRvTypeface;
    RecyclerView mRvBubble;
    View mLineTitleFont;
    View mLineTitleAlign;
    View mLineTitleBubble;
    ImageView ivFontReduce;
    ImageView ivFontAdd;
    TextView textView2;
    TabLayout lineTab;

    private Unbinder unbinder;
    /**
     * Current toggle states. Each click flips one and posts the new value, and INIT_TEXT
     * overwrites all three.
     */
    private boolean bold, italic, underline;
    /** Set while INIT_TEXT fills the controls, so they do not echo the values back. */
    private boolean initing;
    /**
     * Line-spacing choices, one tab each, in this order. A tab's position indexes this array both
     * when posting and when matching INIT_TEXT.
     */
    private final String[] lineSpaces = {"1", "1.2", "1.5", "2", "2.5", "3"};
    /**
     * The same list object serves as the adapter's data, so clearing it, refilling it and then
     * notifying redraws the grid.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    private TypefaceAdapter ttfAdapter;
    /**
     * The plain entry added in initData comes first; server bubbles are appended after it.
     */
    private List<Bubble> bubbles = new ArrayList<>();
    private BubbleAdapter bubbleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_tool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration follows binding, so an event delivered on the main thread finds the views
        // already set.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops INIT_TEXT from reaching the seek bar and tabs after
        // their fields are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The size range is 0 to 100 at first; INIT_TEXT raises the maximum when the text is
        // larger.
        mSbFont.setMax(100);
        for (String space : lineSpaces) {
            lineTab.addTab(lineTab.newTab().setText(space));
        }
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Ttf ttf = ttfs.get(position);
                // The store entry (id -2) opens the font store instead of selecting anything, and
                // leaves the selection flags as they were.
                if (ttf.getId() == -2) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                    return;
                }
                // Selection is exclusive: every flag is cleared before the tapped entry is set.
                for (Ttf t : ttfs) {
                    t.setSelect(false);
                }
                ttf.setSelect(true);
                ttfAdapter.notifyDataSetChanged();
                // The default entry (id -1) tells the editor to drop any custom typeface; any
                // other entry sends the Ttf itself.
                if (ttf.getId() == -1) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("TYPEFACE", ttf));
                }
            }
        });
        mRvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvTypeface.setAdapter(ttfAdapter);

        bubbleAdapter = new BubbleAdapter(bubbles);
        bubbleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is exclusive. A second tap on the selected bubble posts it again
                // instead of deselecting it.
                for (Bubble b : bubbles) {
                    b.setSelect(false);
                }
                bubbles.get(position).setSelect(true);
                bubbleAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusEntity("ADD_BUBBLE", bubbles.get(position)));
            }
        });
        mRvBubble.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvBubble.setAdapter(bubbleAdapter);
        // Starts on the font panel, which also hides the other two panels and their title
        // underlines.
        showPanel(0);
    }

    @Override
    protected void initData() {
        // loadTypefaces notifies ttfAdapter, so it relies on initView having created the adapter.
        loadTypefaces();
        // The first bubble is the plain text sticker (no image); the styled ones come from
        // Robot/text.
        Bubble plain = new Bubble();
        plain.setId("0");
        bubbles.add(plain);
        bubbleAdapter.notifyDataSetChanged();
        FeioouService.postOkhttp(mActivity, ParamUtil.requestBody(new HashMap<String, String>()), ServiceInterface.text, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                // A failed request or a null parse leaves only the plain entry in the grid.
                if (status && bubbleAdapter != null) {
                    List<Bubble> list = JSON.parseArray(data, Bubble.class);
                    if (list != null) {
                        bubbles.addAll(list);
                        bubbleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, including changes made by code. Only
                // user drags post CHANGE_FONT here; the minus and plus buttons post through
                // onClick instead.
                mSbFont.setValue("" + progress);
                if (fromUser) {
                    postFontSize();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped while INIT_TEXT selects the tab, so only user choices post. The value
                // sent is the spacing string; for example, position 2 sends "1.5".
                if (!initing) {
                    EventBus.getDefault().post(new EventBusEntity("CHANGE_LINE_SPACE", lineSpaces[tab.getPosition()]));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Called by the editor when it opens this page: starts on the font panel. */
    public void init() {
        // Does nothing while the view is not bound, which is when mLlFont is null.
        if (mLlFont != null) {
            showPanel(0);
        }
    }

    /** Fonts: the default entry, the font-store entry, then the fonts downloaded in the store. */
    private void loadTypefaces() {
        // Unchecked cast, as in the font store. The two built-in rows are built here only when
        // nothing is saved, and they are not saved; once the store saves its list, those rows come
        // from that list.
        List<Ttf> stored = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        // The list is cleared and refilled in place because the adapter holds this same list
        // object.
        ttfs.clear();
        if (stored == null) {
            Ttf def = new Ttf();
            def.setId(-1);
            def.setName(getString(R.string.texttool_default));
            def.setSelect(true);
            ttfs.add(def);
            Ttf store = new Ttf();
            store.setId(-2);
            store.setName(getString(R.string.texttool_ztk));
            ttfs.add(store);
        } else {
            ttfs.addAll(stored);
        }
        ttfAdapter.notifyDataSetChanged();
    }

    private void postFontSize() {
        // Posts the seek bar's value as an Integer; for example, 24 after a reduce from 25.
        EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", mSbFont.getProgress()));
    }

    /** 0 font, 1 style, 2 bubbles. */
    private void showPanel(int panel) {
        mLlFont.setVisibility(panel == 0 ? View.VISIBLE : View.GONE);
        mLlAlign.setVisibility(panel == 1 ? View.VISIBLE : View.GONE);
        mRvBubble.setVisibility(panel == 2 ? View.VISIBLE : View.GONE);
        mLineTitleFont.setVisibility(panel == 0 ? View.VISIBLE : View.INVISIBLE);
        mLineTitleAlign.setVisibility(panel == 1 ? View.VISIBLE : View.INVISIBLE);
        mLineTitleBubble.setVisibility(panel == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void showAlign(int gravity) {
        // Only the horizontal bits are compared, so an align_type that also carries vertical
        // gravity still lights the right icon. Gravity.CENTER (0x11) masks to CENTER_HORIZONTAL
        // (0x01), which is why the center button can pass CENTER.
        int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        mIvAlignLeft.setImageResource(h == (Gravity.LEFT & Gravity.HORIZONTAL_GRAVITY_MASK) ? R.drawable.icon_align_left_p : R.drawable.icon_align_left_n);
        mIvAlignCenter.setImageResource(h == Gravity.CENTER_HORIZONTAL ? R.drawable.icon_align_center_p : R.drawable.icon_align_center_n);
        mIvAlignRight.setImageResource(h == (Gravity.RIGHT & Gravity.HORIZONTAL_GRAVITY_MASK) ? R.drawable.icon_align_right_p : R.drawable.icon_align_right_n);
    }

    private void showStyle() {
        mIvBold.setImageResource(bold ? R.drawable.ic_text_bold_p : R.drawable.ic_text_bold_n);
        mIvItalic.setImageResource(italic ? R.drawable.ic_text_italy_p : R.drawable.ic_text_italy_n);
        mIvUnderline.setImageResource(underline ? R.drawable.ic_text_underline_p : R.drawable.ic_text_underline_n);
    }

    /**
     * The title icons only switch panels. The style buttons update their own icon first and then
     * post.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_font:
                showPanel(0);
                break;
            case R.id.iv_title_align:
                showPanel(1);
                break;
            case R.id.iv_title_bubble:
                showPanel(2);
                break;
            case R.id.iv_align_left:
                showAlign(Gravity.LEFT);
                EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.LEFT));
                break;
            case R.id.iv_align_center:
                showAlign(Gravity.CENTER);
                EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.CENTER));
                break;
            case R.id.iv_align_right:
                showAlign(Gravity.RIGHT);
                EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.RIGHT));
                break;
            case R.id.iv_bold:
                // Each toggle sends the new state rather than a toggle command, so the editor
                // receives the exact value.
                bold = !bold;
                showStyle();
                EventBus.getDefault().post(new EventBusEntity("FONT_BOLD", bold));
                break;
            case R.id.iv_italic:
                italic = !italic;
                showStyle();
                EventBus.getDefault().post(new EventBusEntity("FONT_ITALIC", italic));
                break;
            case R.id.iv_underline:
                underline = !underline;
                showStyle();
                EventBus.getDefault().post(new EventBusEntity("FONT_UNDERLINE", underline));
                break;
            case R.id.iv_font_reduce:
                // The minus button stops at 1, so it never sends a size of 0, although a drag can
                // reach 0.
                if (mSbFont.getProgress() > 1) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    postFontSize();
                }
                break;
            case R.id.iv_font_add:
                // The plus button stops at the current maximum, which is 100 unless INIT_TEXT has
                // raised it.
                if (mSbFont.getProgress() < mSbFont.getMax()) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    postFontSize();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "INIT_TEXT":
                // The data of INIT_TEXT must be a TextBo; any other type throws a
                // ClassCastException here.
                TextBo textBo = (TextBo) event.getData();
                initing = true;
                // The maximum only grows: text sized 120 raises it to 120, and it stays there for
                // later texts.
                if (textBo.getTextsize() > mSbFont.getMax()) {
                    mSbFont.setMax(textBo.getTextsize());
                }
                // This setProgress does not come from the user, so the seek bar listener updates
                // the label but posts nothing.
                mSbFont.setProgress(textBo.getTextsize());
                mSbFont.setValue("" + textBo.getTextsize());
                bold = textBo.isBold();
                italic = textBo.isItalic();
                underline = textBo.isUnderline();
                showStyle();
                showAlign(textBo.getAlign_type());
                for (int i = 0; i < lineSpaces.length; i++) {
                    // The comparison is exact. A line_space that matches no entry leaves the
                    // current tab as it is.
                    if (Float.valueOf(lineSpaces[i]) == textBo.getLine_space()) {
                        lineTab.getTabAt(i).select();
                    }
                }
                // initing is cleared only after every control has been set.
                initing = false;
                break;
            case "REFRESH_TEXTSTORE":
            // Both events mean the saved font list has changed, so it is reread. The selection
            // marks then show whatever the reread list holds.
            case "TYPEFACE_SUCESS":
                loadTypefaces();
                break;
        }
    }
}
