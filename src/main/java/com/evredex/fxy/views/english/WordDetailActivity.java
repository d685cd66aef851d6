/*
 * Shows the detail of one English word named by the "word" intent extra. onCreate binds views and
 * builds the example list and WebView, then getList posts the word to the server; a successful,
 * non-empty reply is parsed into mWord and drawn by initData, while an empty one switches to the
 * empty layout. Taps on the pronunciation rows load the stored speak URL into the WebView, the
 * print button opens a fetched page, and the add button toggles the word between collected and
 * not. ic_collcet tracks that state: adding goes through NewWordBookActivity and a result, while
 * removal is a direct request followed by an EventBus post.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.EnglishExampleBO;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.MyScrollview;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WordDetailActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.y_fayin)
    TextView yFayin;
    @BindView(R.id.y_pronunciation_ly)
    LinearLayout yPronunciationLy;
    @BindView(R.id.m_fayin)
    TextView mFayin;
    @BindView(R.id.m_pronunciation_ly)
    LinearLayout mPronunciationLy;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_ly)
    MyScrollview contentLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.example_ly)
    LinearLayout exampleLy;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Backing list handed to the adapter once in initView; initData refills this same list in
     * place and notifies, so the adapter never needs a new list.
     */
    List<EnglishExampleBO> example_list = new ArrayList<>();
    ExampleAdapter mAdapter;
    @BindView(R.id.null_ly)
    RelativeLayout nullLy;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Stays null until the first successful load; onViewClicked refuses every action but back
     * while it is null.
     */
    WordBO mWord;
    /**
     * Kept so onActivityResult can reload the same word.
     */
    String word;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_worddetail);
        // Must precede initView, which uses webView and recycleView.
        ButterKnife.bind(this);
        word = getIntent().getStringExtra("word");
        initView();
        // With a missing or empty extra no request is made and the screen keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(word)) {
            getList(word);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {


        // Runs on every successful load, so the font is loaded from assets each time.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");
        yFayin.setTypeface(fontFace);
        mFayin.setTypeface(fontFace);
        if (mWord != null) {
            titleTv.setText(mWord.getWord());
            name.setText(mWord.getWord());
            content.setText(mWord.getTranslate());
            if (!TextUtils.isEmpty(mWord.getY_pronunciation())) {
                yPronunciationLy.setVisibility(View.VISIBLE);
                // Concatenating with a String turns the Spanned from Html.fromHtml back into plain
                // text, so entities are decoded but any markup styling is not kept.
                yFayin.setText("英" + Html.fromHtml(mWord.getY_pronunciation()));
            } else {
                yPronunciationLy.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mWord.getM_pronunciation())) {
                mPronunciationLy.setVisibility(View.VISIBLE);
                mFayin.setText("美" + Html.fromHtml(mWord.getM_pronunciation()));
            } else {
                mPronunciationLy.setVisibility(View.GONE);
            }
            // A null or empty example list hides the whole example section.
            if(mWord.getExample()!=null&&mWord.getExample().size()>0){

                example_list.clear();
                example_list.addAll(mWord.getExample());
                exampleLy.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }else{
                exampleLy.setVisibility(View.GONE);
            }

            // Exactly "0" means not collected; any other value is treated as collected.
            if(mWord.getIs_collect().equals("0")){
                ic_collcet = false;
                btnAdd.setImageResource(R.drawable.ic_english_unsc);
            }else{
                ic_collcet = true;
                btnAdd.setImageResource(R.drawable.ic_english_sc);
            }


        }


    }

    private void getList(String word) {
        // The loading indicator is dismissed on every reply, successful or not.
        showLoading("");

        //在页面是搜索界面进入到这里要保存历史记录，如果是收藏的话就不保存历史记录
        if(getIntent().getStringExtra("type")!=null&&getIntent().getStringExtra("type").equals("search"))
            addHistory(word);

        // On a failed reply nothing but the loading indicator changes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("words", word);
        map.put("type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_word_detail, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String content) {
                dismissLoading();

                if (success) {
                    mWord = JSON.parseObject(content,WordBO.class);

                    // A reply without a word hides the content and the print button and shows the
                    // empty layout instead.
                    if(mWord!=null&&!TextUtils.isEmpty(mWord.getWord())){
                        initData();
                    }else{
                        nullLy.setVisibility(View.VISIBLE);
                        contentLy.setVisibility(View.GONE);
                        btnPrint.setVisibility(View.GONE);
                    }


                }

            }



        });
    }

    /**
     * Reads the stored history and prepends the word only when no exact, case-sensitive match
     * exists, then saves. With a stored list of [apple], "book" gives [book, apple]. Searching
     * "apple" again leaves the list as it is and does not move it to the front, so reloads through
     * onActivityResult add nothing.
     */
    public void addHistory(String word){
        List<WordBO> list = (List<WordBO>) SPUtil.readObject(Contants.SP_ENGLISH_SEARCH_HISTORY);
        if(list==null){
            list = new ArrayList<>();
        }
        boolean isAdd = true;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getWord().equals(word)){
                isAdd = false;
            }
        }
        if(isAdd){
            WordBO historyWord = new WordBO();
            historyWord.setWord(word);
            list.add(0,historyWord);
            SPUtil.saveObject(Contants.SP_ENGLISH_SEARCH_HISTORY,list);
        }
    }

    private void initView() {
        // JavaScript and autoplay without a user gesture let a speak URL start playing as soon as
        // onViewClicked loads it. The plain WebViewClient keeps any navigation inside this
        // WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);



        mAdapter = new ExampleAdapter(example_list);
        // A span count of 1 lays the examples out as a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this,1));
        recycleView.setAdapter(mAdapter);

    }

    @OnClick({R.id.back, R.id.btn_print,R.id.y_pronunciation_ly, R.id.m_pronunciation_ly, R.id.btn_add})
    public void onViewClicked(View view) {
        // Until a word has loaded there is nothing to print, play, file or remove.
        if (mWord == null && view.getId() != R.id.back) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_print:
                getPrintUrl();
                break;
            case R.id.y_pronunciation_ly:
                // A null speak URL makes the tap do nothing.
                if (mWord.getY_speakurl()!=null) {
                    String mediafileurl = mWord.getY_speakurl();
                    webView.loadUrl(mediafileurl);
                }
                break;
            case R.id.m_pronunciation_ly:
                if (mWord.getM_speakurl()!=null) {
                    String mediafileurl = mWord.getM_speakurl();
                    webView.loadUrl(mediafileurl);
                }
                break;
            case R.id.btn_add:
                // Not collected: opens NewWordBookActivity to add the word, passing the WordBO as
                // an extra; the outcome comes back through onActivityResult.
                if(!ic_collcet){
                    Intent intent = new Intent(WordDetailActivity.this,NewWordBookActivity.class);
                    intent.putExtra("type","add");
                    intent.putExtra("word",mWord);
                    startActivityForResult(intent,0);

                }else{
                    // Collected: removes it using the word's ws_id and word_id.
                    delectWords(mWord.getWs_id(),mWord.getWord_id());
                }
                break;
        }
    }

    /**
     * Sends the word id with type "4" and opens the returned content as a URL in WebPreActivity;
     * nothing happens on failure.
     */
    public void getPrintUrl() {
        Log.e("ids",mWord.getId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", mWord.getId());
        map.put("type", "4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String content) {
                dismissLoading();

                if (success) {

                    Intent intent = new Intent(WordDetailActivity.this, WebPreActivity.class);
                    intent.putExtra("url", content);
                    startActivity(intent);

                }
            }


        });
    }

    /**
     * Set from is_collect in initData, to true on an OK result, and to false after a successful
     * removal.
     */
    boolean ic_collcet ;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result marks the word collected. The word is
        // then fetched again so initData redraws from the server's reply.
        if(resultCode == RESULT_OK){
            ic_collcet = true;
            btnAdd.setImageResource(R.drawable.ic_english_sc);
            if (!TextUtils.isEmpty(word)) {
                getList(word);
            }
        }
    }

    private void delectWords(String studyId,String ids) {
        Log.e("study_id",studyId);
        Log.e("word_ids",ids);
        HashMap<String, Object> map = new HashMap<>();
        map.put("study_id", studyId);
        map.put("word_ids", ids);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_my_book_words, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String content) {


                // Only a successful removal flips the icon. The event carries the word ids so
                // subscribers elsewhere can update their own lists.
                if (success) {
                    ic_collcet = false;
                    btnAdd.setImageResource(R.drawable.ic_english_unsc);
                    EventBus.getDefault().post(new EventBusEntity("ENGLISH_WORD_UNSC", ids));

                }
            }


        });
    }

    public class ExampleAdapter extends BaseQuickAdapter<EnglishExampleBO, BaseViewHolder> {

        public ExampleAdapter(@Nullable List<EnglishExampleBO> data) {
            super(R.layout.item_example, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishExampleBO item) {

            TextView en_tv = helper.getView(R.id.en_example);
            TextView ch_tv = helper.getView(R.id.ch_example);

            // Highlights the current word in both the English and Chinese example text; mWord is
            // set whenever rows exist, because examples come only from it in initData.
            String[] searchWords = {mWord.getWord()};

            en_tv.setText(TextHighLight.matcherSearchContent(item.getEn_example(),searchWords));
            ch_tv.setText(TextHighLight.matcherSearchContent(item.getCh_example(),searchWords));

        }

    }

    /**
     * Returns true as soon as any character of str falls in the pattern's range, since find scans
     * the whole string; a null str throws.
     */
    public static boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


}
