/*
 * Lets the user choose the app's language from a list of rows, each paired with an icon, and then
 * applies the choice by restarting at LoadingActivity. In onCreate, ButterKnife binds the title
 * bar, most rows and icons, and the click handler; initView then looks up the rest. initView reads
 * MyApplication.LANG_NAME, shows the icon of the matching row and sets lang_type to that row's
 * number code. A row tap in onClick repeats the same pattern: every icon but the tapped row's is
 * hidden and lang_type is updated, so the shown icon and the stored code stay in step. Nothing is
 * saved until the complete text in the title bar is tapped. That tap stores lang_type in the
 * "language" preferences, drops the print connection and a cached entry, calls
 * ActivityManagerUtil.closeAll and starts LoadingActivity.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.login.LoadingActivity;

/**
 * Holds one piece of selection state, lang_type, plus two parallel sets of views: tappable rows
 * and their icons. ButterKnife fills the annotated fields during onCreate, but the unannotated
 * private fields stay null until initView has run, so no code may touch those earlier.
 */
public class SetLangActivity extends BaseActivity {

    /**
     * Views of the shared title bar. onCreate sets the title text, shows the right-hand text as
     * the complete button and hides the right-hand image, so the text view is the one that
     * receives the save tap.
     */
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    /**
     * Bound along with the other title views although no code here uses it directly; ButterKnife
     * still needs R.id.title_ly to be present in activity_set_lang.
     */
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;


    @BindView(R.id.ly_zh)
    LinearLayout lyZh;
    @BindView(R.id.ly_en)
    LinearLayout lyEn;
    @BindView(R.id.ly_jp)
    LinearLayout lyJp;

    @BindView(R.id.ly_ko)
    LinearLayout lyKo;
    @BindView(R.id.ly_th)
    LinearLayout lyTh;
    /**
     * The row with id ly_zh_tw pairs with the icon ic_tw, not an ic_zh_tw id. Row and icon ids do
     * not always share a suffix, so use the onClick case, which names both, to find a pair.
     */
    @BindView(R.id.ly_zh_tw)
    LinearLayout lyZhTw;
    @BindView(R.id.ly_de)
    LinearLayout lyDe;
    @BindView(R.id.ly_fr)
    LinearLayout lyFr;

    /**
     * Row for the code 9 case in onClick; its icon is icRus.
     */
    @BindView(R.id.ly_rus)
    LinearLayout lyRus;

    /**
     * Row for the code 10 case in onClick; its icon is icEs, and the matching name checked in
     * initView is "spa".
     */
    @BindView(R.id.ly_es)
    LinearLayout lyEs;
    private LinearLayout lyVi;
    private LinearLayout lyMs;
    private LinearLayout lyId;
    private LinearLayout lyIt;
    private LinearLayout lyPt;
    private LinearLayout lyPl;
    private LinearLayout lyNl;


    /**
     * Per-language icons. Every branch in initView and every row case in onClick sets exactly one
     * of these VISIBLE and all the others GONE, so only one row looks chosen. GONE, unlike
     * INVISIBLE, also frees the space the icon took in the row layout.
     */
    @BindView(R.id.ic_zh)
    ImageView icZh;

    @BindView(R.id.ic_en)
    ImageView icEn;
    @BindView(R.id.ic_jp)
    ImageView icJp;
    @BindView(R.id.ic_ko)
    ImageView icKo;
    @BindView(R.id.ic_th)
    ImageView icTh;
    /**
     * Icon paired with the ly_zh_tw row; the "ft-cn" branch in initView and the ly_zh_tw case in
     * onClick both show it and set code 6.
     */
    @BindView(R.id.ic_tw)
    ImageView icTw;
    @BindView(R.id.ic_de)
    ImageView icDe;
    @BindView(R.id.ic_fr)
    ImageView icFr;

    @BindView(R.id.ic_rus)
    ImageView icRus;

    @BindView(R.id.ic_es)
    ImageView icEs;
    /**
     * Icons found with findViewById in initView. The comparison chain there calls setVisibility on
     * them in every branch, so the lookups must stay above that chain. Otherwise the first call on
     * one of them would throw a NullPointerException.
     */
    private ImageView icVi;
    private ImageView icMs;
    private ImageView icId;
    private ImageView icIt;
    private ImageView icPt;
    private ImageView icPl;
    private ImageView icNl;


    /**
     * Number code of the row now shown as chosen, 1 to 17. It is package-private and starts at 0
     * until initView sets it. Only the complete case reads it and writes it as the "lang" int. For
     * example, tapping the ly_jp row sets 3, and then tapping complete stores 3.
     */
    int lang_type;

    /**
     * Order matters here: set the layout, bind views, fill the title bar, then run initView, which
     * needs both the bound icons and the views it looks up itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because bind looks up the annotated
        // ids in this activity's view tree; binding first would find nothing and fail.
        setContentView(R.layout.activity_set_lang);
        // After this call the @BindView fields hold their views and the @OnClick handler is
        // attached to all nineteen listed ids. The title views used on the next lines depend on
        // it.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_yyqh));
        // The right-hand title text becomes the complete button. Its id, tv_include_right, is in
        // the @OnClick list and leads to the save-and-restart path.
        tvIncludeRight.setText(getString(R.string.complete));
        tvIncludeRight.setVisibility(View.VISIBLE);
        // The image slot on the right is removed so that only the complete text shows in that
        // corner.
        ivIncludeRight.setVisibility(View.GONE);
        // Runs last so the icons it hides and shows already exist, whether ButterKnife bound them
        // or initView looks them up.
        initView();
    }

    /**
     * Finishes the view lookup, then marks the current language. MyApplication.LANG_NAME is
     * compared in order with fixed names, and the first match picks the VISIBLE icon and the code
     * stored in lang_type. A name that matches none of them falls to the final else, which shows
     * icEn and sets code 2.
     */
    private void initView(){
        // Fields without @BindView are filled here by id; the casts assume the layout declares
        // these ids as LinearLayout.
        lyVi = (LinearLayout) findViewById(R.id.ly_vi);
        lyMs = (LinearLayout) findViewById(R.id.ly_ms);
        lyId = (LinearLayout) findViewById(R.id.ly_id);
        lyIt = (LinearLayout) findViewById(R.id.ly_it);
        lyPt = (LinearLayout) findViewById(R.id.ly_pt);
        lyPl = (LinearLayout) findViewById(R.id.ly_pl);
        lyNl = (LinearLayout) findViewById(R.id.ly_nl);

        // These lookups run before the comparison chain below, which uses every one of these icons
        // in each branch.
        icVi = (ImageView) findViewById(R.id.ic_vi);
        icMs = (ImageView) findViewById(R.id.ic_ms);
        icId = (ImageView) findViewById(R.id.ic_id);
        icIt = (ImageView) findViewById(R.id.ic_it);
        icPt = (ImageView) findViewById(R.id.ic_pt);
        icPl = (ImageView) findViewById(R.id.ic_pl);
        icNl = (ImageView) findViewById(R.id.ic_nl);

        // equals is case-sensitive, so a name differing only in case does not match and falls
        // through to the final else. Each branch sets the same code that the matching row tap sets
        // in onClick, e.g. "zh-cn" gives 1 here and the ly_zh case gives 1 there.
        if (MyApplication.LANG_NAME.equals("zh-cn")) {
            icZh.setVisibility(View.VISIBLE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);    //俄语
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            // Same code as case R.id.ly_zh. If the user opens this screen and taps complete
            // without choosing a row, the code stored for the current language is stored again.
            lang_type=1;
        } else if (MyApplication.LANG_NAME.equals("jap")) {
            // Name "jap" selects the ly_jp icon and code 3, the same pair as the ly_jp case in
            // onClick.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.VISIBLE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=3;
        } else if (MyApplication.LANG_NAME.equals("korean")) {
            // Name "korean" selects icKo and code 4, matching the ly_ko case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.VISIBLE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=4;
        } else if (MyApplication.LANG_NAME.equals("thai")) {
            // Name "thai" selects icTh and code 5, matching the ly_th case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.VISIBLE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=5;
        } else if (MyApplication.LANG_NAME.equals("ft-cn")) {
            // Name "ft-cn" selects icTw, the icon of the ly_zh_tw row, and code 6, matching that
            // case in onClick.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.VISIBLE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=6;
        } else if (MyApplication.LANG_NAME.equals("ger")) {
            // Name "ger" selects icDe and code 7, matching the ly_de case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.VISIBLE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=7;
        } else if (MyApplication.LANG_NAME.equals("fr")) {
            // Name "fr" selects icFr and code 8, matching the ly_fr case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.VISIBLE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=8;
        } else if (MyApplication.LANG_NAME.equals("rus")) {  //俄语
            // Name "rus" selects icRus and code 9, matching the ly_rus case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.VISIBLE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=9;
        } else if (MyApplication.LANG_NAME.equals("spa")) { //西班牙语
            // Name "spa" selects icEs and code 10, matching the ly_es case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.VISIBLE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=10;
        } else  if (MyApplication.LANG_NAME.equals("vi")) {
            // Name "vi" selects icVi, one of the icons looked up above, and code 11, matching the
            // ly_vi case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.VISIBLE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=11;
        } else if (MyApplication.LANG_NAME.equals("ms")) {
            // Name "ms" selects icMs and code 12, matching the ly_ms case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.VISIBLE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=12;
        }  else if (MyApplication.LANG_NAME.equals("id")) {
            // Name "id" selects icId and code 13, matching the ly_id case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.VISIBLE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=13;
        } else if (MyApplication.LANG_NAME.equals("it")) {
            // Name "it" selects icIt and code 14, matching the ly_it case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.VISIBLE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=14;
        } else if (MyApplication.LANG_NAME.equals("pt")) {
            // Name "pt" selects icPt and code 15, matching the ly_pt case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.VISIBLE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            lang_type=15;
        } else if (MyApplication.LANG_NAME.equals("pl")) {
            // Name "pl" selects icPl and code 16, matching the ly_pl case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.VISIBLE);
            icNl.setVisibility(View.GONE);
            lang_type=16;
        } else if (MyApplication.LANG_NAME.equals("nl")) {
            // Name "nl" selects icNl and code 17, the highest code in use, matching the ly_nl
            // case.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.GONE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.VISIBLE);
            lang_type=17;
        }
        else {
            // Reached for any LANG_NAME not listed above. The English row is shown as chosen, so
            // some row is always marked when the screen opens.
            icZh.setVisibility(View.GONE);
            icKo.setVisibility(View.GONE);
            icJp.setVisibility(View.GONE);
            icEn.setVisibility(View.VISIBLE);
            icTh.setVisibility(View.GONE);
            icDe.setVisibility(View.GONE);
            icFr.setVisibility(View.GONE);
            icTw.setVisibility(View.GONE);
            icRus.setVisibility(View.GONE);
            icEs.setVisibility(View.GONE);
            icVi.setVisibility(View.GONE);
            icMs.setVisibility(View.GONE);
            icId.setVisibility(View.GONE);
            icIt.setVisibility(View.GONE);
            icPt.setVisibility(View.GONE);
            icPl.setVisibility(View.GONE);
            icNl.setVisibility(View.GONE);
            // Code 2 is also what the ly_en case sets. If the name matched no branch and the user
            // taps complete without choosing a row, 2 is what gets stored.
            lang_type=2;
        }
    }



    /**
     * One handler covers the back icon, all seventeen rows and the complete text. ButterKnife
     * attaches it by id during bind, which is why the rows held only in plain fields still respond
     * to taps.
     */
    @OnClick({R.id.iv_include_back, R.id.ly_zh, R.id.ly_en, R.id.ly_jp, R.id.ly_ko,
            R.id.ly_th, R.id.ly_zh_tw, R.id.ly_de, R.id.ly_fr, R.id.ly_rus, R.id.ly_es,
            R.id.ly_vi, R.id.ly_ms, R.id.ly_id,
            R.id.ly_it, R.id.ly_pt, R.id.ly_pl, R.id.ly_nl, R.id.tv_include_right})
    public void onClick(View view) {
        // Row cases change only the icons and lang_type. Nothing is stored or applied until the
        // tv_include_right case runs, so a tap followed by back is discarded.
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Closes only this screen. lang_type is dropped and the "lang" preference stays as
                // it was.
                finish();
                break;
            // Each row case repeats the full set of seventeen visibility calls, so whichever icon
            // was shown before is hidden. Dropping one of these lines would leave two icons
            // visible after some tap sequences.
            case R.id.ly_zh:
                icZh.setVisibility(View.VISIBLE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=1;
                break;
            // Sets code 2, the same code the final else in initView uses.
            case R.id.ly_en:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.VISIBLE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=2;
                break;
            // Code 3, matching the "jap" branch in initView.
            case R.id.ly_jp:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.VISIBLE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=3;
                break;
            // Code 4, matching the "korean" branch in initView.
            case R.id.ly_ko:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.VISIBLE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=4;
                break;
            // Code 5, matching the "thai" branch in initView.
            case R.id.ly_th:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.VISIBLE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=5;
                break;
            // The row id ly_zh_tw pairs with icTw and code 6, as the "ft-cn" branch does in
            // initView.
            case R.id.ly_zh_tw:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.VISIBLE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=6;
                break;
            // Code 7, matching the "ger" branch in initView.
            case R.id.ly_de:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.VISIBLE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=7;
                break;
            // Code 8, matching the "fr" branch in initView.
            case R.id.ly_fr:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.VISIBLE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=8;
                break;
                // Code 9, matching the "rus" branch in initView.
                case R.id.ly_rus:
                    icZh.setVisibility(View.GONE);
                    icKo.setVisibility(View.GONE);
                    icJp.setVisibility(View.GONE);
                    icEn.setVisibility(View.GONE);
                    icTh.setVisibility(View.GONE);
                    icDe.setVisibility(View.GONE);
                    icFr.setVisibility(View.GONE);
                    icTw.setVisibility(View.GONE);
                    icRus.setVisibility(View.VISIBLE);
                    icEs.setVisibility(View.GONE);
                    icVi.setVisibility(View.GONE);
                    icMs.setVisibility(View.GONE);
                    icId.setVisibility(View.GONE);
                    icIt.setVisibility(View.GONE);
                    icPt.setVisibility(View.GONE);
                    icPl.setVisibility(View.GONE);
                    icNl.setVisibility(View.GONE);
                    lang_type=9;
                break;
            // Code 10, matching the "spa" branch in initView.
            case R.id.ly_es:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.VISIBLE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=10;
                break;
            // This row comes from findViewById, not @BindView, but its id is listed in @OnClick,
            // so the tap arrives here. Code 11.
            case R.id.ly_vi:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.VISIBLE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=11;
                break;
            // Code 12, matching the "ms" branch in initView.
            case R.id.ly_ms:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.VISIBLE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=12;
                break;
            // Code 13, matching the "id" branch in initView.
            case R.id.ly_id:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.VISIBLE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=13;
                break;
            // Code 14, matching the "it" branch in initView.
            case R.id.ly_it:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.VISIBLE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=14;
                break;
            // Code 15, matching the "pt" branch in initView.
            case R.id.ly_pt:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.VISIBLE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.GONE);
                lang_type=15;
                break;
            // Code 16, matching the "pl" branch in initView.
            case R.id.ly_pl:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.VISIBLE);
                icNl.setVisibility(View.GONE);
                lang_type=16;
                break;
            // Code 17, matching the "nl" branch in initView.
            case R.id.ly_nl:
                icZh.setVisibility(View.GONE);
                icKo.setVisibility(View.GONE);
                icJp.setVisibility(View.GONE);
                icEn.setVisibility(View.GONE);
                icTh.setVisibility(View.GONE);
                icDe.setVisibility(View.GONE);
                icFr.setVisibility(View.GONE);
                icTw.setVisibility(View.GONE);
                icRus.setVisibility(View.GONE);
                icEs.setVisibility(View.GONE);
                icVi.setVisibility(View.GONE);
                icMs.setVisibility(View.GONE);
                icId.setVisibility(View.GONE);
                icIt.setVisibility(View.GONE);
                icPt.setVisibility(View.GONE);
                icPl.setVisibility(View.GONE);
                icNl.setVisibility(View.VISIBLE);
                lang_type=17;
                break;
            // Applies the current lang_type in a fixed order: call LanguageSet.setLang, persist
            // the code, drop the print connection, call closeAll, remove a cached entry, then
            // start LoadingActivity. The row chosen last, or the one marked by initView if none
            // was tapped, decides the stored code.
            case R.id.tv_include_right:
                //这里重新启动一个activity
                LanguageSet.setLang(this);
                // The code is stored as an int under "lang" in the private "language" file. commit
                // writes synchronously and returns only after the write, so the value is already
                // on disk when closeAll and the restart below run.
                SharedPreferences myPreferences = getSharedPreferences("language", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPreferences.edit();
                editor.putInt("lang", lang_type);
                editor.commit();
                // Both conditions are checked because the flag alone does not guarantee the object
                // exists; calling disconnect on a null bluetoothApi would throw a
                // NullPointerException.
                if (MyApplication.isConnected && LihuPrintUtil.bluetoothApi != null){
                    LihuPrintUtil.bluetoothApi.disconnect();
                }
                // Runs before the new LoadingActivity is started, so whatever it closes cannot
                // include that new instance.
                ActivityManagerUtil.getInstance().closeAll();
                SPUtil.remove(this, Contants.SP_LIST_TEXTTYPE); //重启时删除缓存数据
                Intent intent = new Intent(this, LoadingActivity.class);
                // A boolean extra keyed "restart" set to true marks this launch. A receiver that
                // reads it with a default of false will see true only for starts made from here.
                intent.putExtra("restart",true);
                // FLAG_ACTIVITY_CLEAR_TOP: if a LoadingActivity instance is still in this task,
                // the activities above it are finished and it is brought forward; otherwise a new
                // instance is created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
