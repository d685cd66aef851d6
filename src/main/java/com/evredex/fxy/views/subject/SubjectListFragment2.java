/*
 * Shows a subject's chapter tree in a RecyclerView, loading it from a SharedPreferences cache or
 * from the choose_chapter_init endpoint and caching the result per ctype and qCourse. lazyLoad
 * reads the arguments set by newInstance and calls readAcacheData. It then either renders cached
 * data after a Handler delay or requests it through getList (ctype "0", chapter_list categories)
 * or getZSList (any other ctype, chapter_list_zsd); these paths end in setData or setData2. For
 * ctype "0", tapping techmaterail_ly opens a two-level popup: choosing a first-level entry fetches
 * its second level through choose, and choosing a second-level entry replaces the rows of
 * myAdapter and the version label. Rows with sub-categories expand in place, while leaf rows and
 * child rows start TopicActivity with the subject, course id, ctype and row id.
 */
package com.evredex.fxy.views.subject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.model.AllChapterBO;
import com.evredex.fxy.model.ChapterInitBO;
import com.evredex.fxy.model.ChapterListBO;
import com.evredex.fxy.model.SubjectBO;
import com.evredex.fxy.tools.ExpandUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.base.LazyLoadFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends LazyLoadFragment, whose setContentView hook supplies the layout and whose lazyLoad hook
 * starts loading; mActivity is inherited from it.
 */
public class SubjectListFragment2 extends LazyLoadFragment {

    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    Unbinder unbinder;

    /**
     * Subject passed through newInstance; its qCourse keys the cache entries and every request,
     * and its name and catalog ids go into the TopicActivity intents.
     */
    SubjectBO mSinfo;
    /**
     * "0" selects the chapter path (getList, setData, popup); any other value selects the
     * chapter_list_zsd path (getZSList, setData2).
     */
    private String cType;
    private PopupWindow popupWindow;
    SecondAdapter mSecondAdater;
    FristAdapter mFristAdater;
    String frist_name;
    /**
     * Index into frist_list of the selected first-level entry; it starts at 0 and is kept across
     * popup openings, so showPopView re-checks the last chosen entry.
     */
    int frist_position;
    /**
     * Backing lists handed to FristAdapter and SecondAdapter; they are cleared and refilled in
     * place, so the adapters keep pointing at the same list objects.
     */
    List<Bean> frist_list = new ArrayList<>();
    List<Bean> second_list = new ArrayList<>();
    @BindView(R.id.chapter_name)
    TextView chapterName;

    /**
     * Parsed chapter data, filled by readAcacheData or getList and read by lazyLoad and the popup;
     * getZSList parses into a local, so it leaves this field unchanged.
     */
    public ChapterInitBO info;
    private boolean isFirstLoad = true; // 第一次加载
    /**
     * Rows for myAdapter on the ctype "0" path; the popup's second-level click rewrites this list
     * and then notifies myAdapter.
     */
    List<Bean> list_data = new ArrayList<>();
    /**
     * Rows for myAdapter2 on the other ctype path.
     */
    List<Bean> list_data2 = new ArrayList<>();
    SubjectAdapter myAdapter;
    SubjectAdapter myAdapter2;
    @BindView(R.id.techmaterail_ly)
    LinearLayout techmaterailLy;

    /**
     * Stores the subject and ctype in the arguments; lazyLoad reads them back under the keys
     * "info" and "ctype", so a fragment created without this factory has no arguments to read.
     */
    public static SubjectListFragment2 newInstance(SubjectBO sinfo, String type) {
        SubjectListFragment2 fragment = new SubjectListFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", sinfo);
        bundle.putString("ctype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so Handler and network callbacks that arrive after this
        // see null fields or a null view and return early.
        unbinder.unbind();
        isFirstLoad = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContentView() {
        Log.e("setContentView", "setContentView");
        return R.layout.fragment_subjectlist2;
    }

    @Override
    protected void lazyLoad() {
        Log.e("lazyLoad", "lazyLoad");
        // The arguments must be read before readAcacheData, which matches cache entries against
        // cType and mSinfo.
        mSinfo = (SubjectBO) getArguments().getSerializable("info");
        cType = getArguments().getString("ctype");
        readAcacheData();
        // Requires a non-null ctype argument; "0" takes the chapter branch, and any other value
        // takes the chapter_list_zsd branch.
        if (cType.equals("0")) {
            // A cache hit needs a non-null chapter list; otherwise the data is requested from the
            // server and getList renders it.
            if (info == null || info.getChapter_list() == null) {//需要初始化
                getList();
            } else {//从本地获取
                // An empty cached chapter list renders nothing and leaves the version label unset.
                if (info.getChapter_list().size() > 0) {
                    List<Bean> chapterList = info.getChapter_list().get(0).getCategories();
                    if (chapterList == null || mActivity.isDestroyed()) {
                        return;
                    }
                    // Rendering is posted 1000 ms later on a Handler bound to the calling thread's
                    // looper; by then the view may be gone, which setData and the techmaterailLy
                    // check guard against.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setData(chapterList);
                            if (techmaterailLy == null) {
                                return;
                            }
                            techmaterailLy.setVisibility(View.VISIBLE);
                            // The label is the fixed prefix followed by the first big chapter name
                            // of the first all_chapter entry and the first chapter_list name, with
                            // no separator: names "Grade7" and "Vol1" give the prefix then
                            // "Grade7Vol1".
                            chapterName.setText("当前版本：" + info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName() +
                                    info.getChapter_list().get(0).getName());
                        }
                    }, 1000);
                }
            }
        } else {
            // The cache test looks at chapter_list, but the rows come from chapter_list_zsd; a
            // null chapter_list_zsd renders nothing.
            if (info == null || info.getChapter_list() == null) {//先初始化
                getZSList();
            } else {//从本地获取
                final List<Bean> chapterList = info.getChapter_list_zsd();
                if (chapterList == null || chapterList == null || mActivity.isDestroyed()) {
                    return;
                }
                // Posted 800 ms later; setData2 returns if the views were unbound in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData2(chapterList);
                    }
                }, 800);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view built by the superclass;
        // they stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Scans every cached ChapterListBO and takes the data of the entry whose ctype and qCourse
     * both match; if several match, the last one wins, and if none match, info keeps its previous
     * value.
     */
    private void readAcacheData() {
        // One list under Contants.SP_SUBJECT_LIST holds the entries for all subjects and ctypes.
        List<ChapterListBO> mList = (List<ChapterListBO>) SPUtil.readObject(Contants.SP_SUBJECT_LIST);
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // The ctype and qCourse of each cached entry are assumed non-null here.
                if (mList.get(i).getCtype().equals(cType) && mList.get(i).getqCourse().equals(mSinfo.getqCourse())) {
                    info = mList.get(i).getData();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts qCourse and ctype to choose_chapter_init; on success it stores the parsed
     * ChapterInitBO in info, caches it, and renders the categories of its first chapter.
     */
    private void getList() {
        Log.e("qCourse", mSinfo.getqCourse());
        HashMap<String, Object> params = new HashMap<>();
        params.put("qCourse", mSinfo.getqCourse());
        params.put("ctype", cType);
        FormBody.Builder mBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity, mBody, ServiceInterface.choose_chapter_init, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isOk, String msg, String data) {
                // A null view means the fragment's view is gone, so the response is dropped.
                if (getView() == null) {
                    return;
                }
                if (isOk) {
                    info = JSON.parseObject(data, ChapterInitBO.class);
                    if (info == null) {
                        return;
                    }
                    // Caching happens before the size check, so a response with an empty chapter
                    // list is still stored, and later lazyLoad calls read it instead of requesting
                    // again.
                    setAcacheData(info);
                    if (info.getChapter_list().size() > 0) {
                        final List<Bean> chapterList = info.getChapter_list().get(0).getCategories();
                        if (chapterList == null || mActivity.isDestroyed()) {
                            return;
                        }
                        // Only the rows are delayed by 500 ms; the label below is set at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setData(chapterList);
                            }
                        }, 500);
                        chapterName.setText("当前版本：" + info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName() +
                                info.getChapter_list().get(0).getName());
                    }

                }
            }
        });
    }

    /**
     * Appends an entry for the current ctype and qCourse only when none exists; an existing entry
     * is never replaced, so a newer response for the same pair does not overwrite the cached one.
     * The list is saved in either case.
     */
    private void setAcacheData(ChapterInitBO info) {
        List<ChapterListBO> mList = (List<ChapterListBO>) SPUtil.readObject(Contants.SP_SUBJECT_LIST);
        if (mList == null)
            mList = new ArrayList<>();
        boolean is_data = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCtype().equals(cType) && mList.get(i).getqCourse().equals(mSinfo.getqCourse())) {
                is_data = true;
            }
        }
        if (!is_data) {
            ChapterListBO bo = new ChapterListBO();
            bo.setCtype(cType);
            bo.setData(info);
            bo.setqCourse(mSinfo.getqCourse());
            mList.add(bo);
        }
        SPUtil.saveObject(Contants.SP_SUBJECT_LIST, mList);
        Log.e("list.size()", "" + mList.size());
    }

    /**
     * Copies data into list_data and rebuilds the list with a fresh layout manager and a
     * SubjectAdapter over list_data; the popup later edits list_data and relies on myAdapter
     * pointing at it.
     */
    private void setData(List<Bean> data) {
        if (recycleView == null) {
            return;
        }
        list_data.clear();
        for (int i = 0; i < data.size(); i++) {
            list_data.add(data.get(i));
        }

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        myAdapter = new SubjectAdapter(R.layout.item_subject, list_data);
        recycleView.setAdapter(myAdapter);
        // Leaf rows, which have no categories, open TopicActivity; rows with categories do nothing
        // here and are expanded by SubjectAdapter's own item_ly listener.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list_data.get(position).getCategories() == null || list_data.get(position).getCategories().size() < 1) {
                    Intent intent = new Intent(mActivity, TopicActivity.class);
                    intent.putExtra("subject", mSinfo.getName());
                    intent.putExtra("title", list_data.get(position).getName());
                    intent.putExtra("sid", mSinfo.getqCourse());
                    intent.putExtra("cType", cType);
                    intent.putExtra("cid", list_data.get(position).getId() + "");
                    startActivity(intent);
                }
            }
        });

        // The listener stays registered, so every later layout pass also stops the refresh spinner
        // and shows the list, and each call to setData adds another one.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != srCommon) {
                    srCommon.setRefreshing(false);
                }
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (null != recycleView) {
                    recycleView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Same as setData but over list_data2 and myAdapter2 for the non-"0" ctype; the popup never
     * touches these.
     */
    private void setData2(List<Bean> data) {
        if (recycleView == null) {
            return;
        }
        list_data2.clear();
        for (int i = 0; i < data.size(); i++) {
            list_data2.add(data.get(i));
        }
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        myAdapter2 = new SubjectAdapter(R.layout.item_subject, list_data2);
        recycleView.setAdapter(myAdapter2);
        myAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list_data2.get(position).getCategories() == null || list_data2.get(position).getCategories().size() < 1) {
                    Intent intent = new Intent(mActivity, TopicActivity.class);
                    intent.putExtra("subject", mSinfo.getName());
                    intent.putExtra("title", list_data2.get(position).getName());
                    intent.putExtra("sid", mSinfo.getqCourse());
                    intent.putExtra("cType", cType);
                    intent.putExtra("cid", list_data2.get(position).getId() + "");
                    startActivity(intent);
                }
            }
        });

        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != srCommon) {
                    srCommon.setRefreshing(false);
                }
                if (mActivity.isDestroyed()) {
                    return;
                }

                if (null != recycleView) {
                    recycleView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests the same endpoint with the current ctype and renders chapter_list_zsd; the spinner
     * is stopped before the result is checked, whether or not the call succeeded.
     */
    private void getZSList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("qCourse", mSinfo.getqCourse());
        params.put("ctype", cType);
        FormBody.Builder mBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity, mBody, ServiceInterface.choose_chapter_init, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isOk, String msg, String data) {
                if (getView() == null) {
                    return;
                }
                if (srCommon != null)
                    srCommon.setRefreshing(false);
                if (isOk) {
                    // The parsed value is kept in a local that hides the field, so info itself
                    // stays as it was and only the cache gets the new data.
                    ChapterInitBO info = JSON.parseObject(data, ChapterInitBO.class);
                    if (info == null) {
                        return;
                    }
                    setAcacheData(info);
                    // Rendering depends on chapter_list being non-empty, even though the rows come
                    // from chapter_list_zsd.
                    if (info.getChapter_list().size() > 0) {
                        final List<Bean> chapterList = info.getChapter_list_zsd();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setData2(chapterList);
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    /**
     * Builds the two-level version picker inside a PopupWindow anchored on v. It needs info with
     * at least one all_chapter entry and a non-empty chapter_list, and frist_position must be in
     * range of that entry's big_chapter_list.
     */
    private void showPopView(View v) {
        View pview = mActivity.getLayoutInflater().inflate(R.layout.pop_subject_material, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, pview, v,
                1, 0, 0, 0.5f, true);
        RecyclerView recycle_view1 = pview.findViewById(R.id.recycle_view1);
        RecyclerView recycle_view2 = pview.findViewById(R.id.recycle_view2);
        ImageView close = pview.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // addAll copies references, so the is_check changes below mark the Bean objects inside
        // info and carry over to the next popup.
        frist_list.clear();
        frist_list.addAll(info.getAll_chapter().get(0).getBig_chapter_list());
        // With frist_position 2, the third big chapter is checked and its name becomes frist_name
        // for the label.
        frist_list.get(frist_position).setIs_check(true);
        frist_name = frist_list.get(frist_position).getName();
        second_list.clear();
        // Each opening reloads the second level from info.getChapter_list(), not from the last
        // choose result.
        second_list.addAll(info.getChapter_list());

        // If no second-level entry is checked yet, the first one is checked, so the popup opens
        // with one highlighted row.
        int num = 0;
        for (int i = 0; i < second_list.size(); i++) {
            if (second_list.get(i).is_check) {
                num++;
            }
        }
        if (num == 0) {
            second_list.get(0).setIs_check(true);
        }

        mFristAdater = new FristAdapter(frist_list);
        mFristAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The second list is emptied and redrawn right away; choose refills it when the
                // response arrives, so a failed request leaves it empty.
                frist_position = position;
                second_list.clear();
                mSecondAdater.notifyDataSetChanged();

                frist_name = frist_list.get(position).getName();
                choose(frist_list.get(position).getId() + "");
                // Only the tapped first-level entry stays checked.
                for (int i = 0; i < frist_list.size(); i++) {
                    frist_list.get(i).setIs_check(false);
                }
                frist_list.get(position).setIs_check(true);
                mFristAdater.notifyDataSetChanged();
            }
        });
        recycle_view1.setLayoutManager(new GridLayoutManager(mActivity, 1));
        recycle_view1.setAdapter(mFristAdater);
        mSecondAdater = new SecondAdapter(second_list);
        mSecondAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Replaces the main list's rows with the chosen entry's categories; null
                // categories leave the main list empty.
                list_data.clear();
                if (second_list.get(position).getCategories() != null) {
                    for (int i = 0; i < second_list.get(position).getCategories().size(); i++) {
                        list_data.add(second_list.get(position).getCategories().get(i));
                    }
                }
                // myAdapter exists only after setData has run, so this relies on the ctype "0"
                // path having rendered.
                myAdapter.notifyDataSetChanged();

                Log.e("CHOOSE_SUBJECT", JSON.toJSONString(second_list.get(position)));
                for (int i = 0; i < second_list.size(); i++) {
                    second_list.get(i).setIs_check(false);
                }
                second_list.get(position).setIs_check(true);
                // The label uses frist_name, the name of the selected first-level entry, followed
                // by the chosen second-level name.
                chapterName.setText("当前版本：" + frist_name + second_list.get(position).getName());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        recycle_view2.setLayoutManager(new GridLayoutManager(mActivity, 1));
        recycle_view2.setAdapter(mSecondAdater);

    }

    /**
     * Opens the picker anchored on the version row.
     */
    @OnClick(R.id.techmaterail_ly   )
    public void onViewClicked() {
        showPopView(techmaterailLy);
    }

    /**
     * 条件选择
     */
    public void choose(String id) {
        // Fetches the second level for the given first-level id and appends it to second_list,
        // which the click handler has already cleared; ctype is sent as "0" whatever cType holds.
        HashMap<String, Object> params = new HashMap<>();
        params.put("qCourse", mSinfo.getqCourse());
        params.put("id", id);
        params.put("ctype", "0");
        FormBody.Builder mBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity, mBody, ServiceInterface.choose_chapter, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isOk, String msg, String data) {
                if (isOk) {
                    List<Bean> list = JSON.parseArray(data, Bean.class);
                    // A null or empty result shows empty_view in the second list; a failed request
                    // changes nothing.
                    if (list == null || list.size() < 1) {
                        View noView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mSecondAdater.setEmptyView(noView);
                    } else {
                        second_list.addAll(list);
                        if (second_list.size() > 0) {
                            // The first returned entry is checked, so the new second level shows a
                            // highlight.
                            second_list.get(0).setIs_check(true);
                        }
                        mSecondAdater.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Renders first-level entries: the checked one shows select_view, theme1 text and a white
     * background, while the rest hide select_view and use c6 text on f4.
     */
    public class FristAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {

        public FristAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name = helper.getView(R.id.name);
            View select_view = helper.getView(R.id.select_view);
            LinearLayout ly = helper.getView(R.id.ly);
            name.setText(item.getName());
            if (item.is_check()) {
                select_view.setVisibility(View.VISIBLE);
                name.setTextColor(getResources().getColor(R.color.theme1));
                ly.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                select_view.setVisibility(View.GONE);
                name.setTextColor(getResources().getColor(R.color.c6));
                ly.setBackgroundColor(getResources().getColor(R.color.f4));
            }
        }
    }

    /**
     * Renders second-level names, colouring the checked one with theme1 and the rest with c6.
     */
    public class SecondAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {

        public SecondAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name = helper.getView(R.id.name);

            name.setText(item.getName());
            if (item.is_check()) {
                name.setTextColor(getResources().getColor(R.color.theme1));
            } else {
                name.setTextColor(getResources().getColor(R.color.c6));
            }

        }
    }

    /**
     * Renders one chapter row with a split title, a position-based icon pair, and a nested list of
     * its categories that expands on tap.
     */
    private class SubjectAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public SubjectAdapter(@LayoutRes int itemRes, @Nullable List<Bean> data) {
            super(itemRes, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Bean item) {
            final LinearLayout detail_ly = helper.getView(R.id.detail_ly);
            final RelativeLayout item_ly = helper.getView(R.id.item_ly);
            final ImageView iv_down = helper.getView(R.id.iv_down);
            final RecyclerView child_recycleview = helper.getView(R.id.child_recycleview);
            final ImageView img = helper.getView(R.id.img);
            final ImageView img_num = helper.getView(R.id.img_num);
            final TextView title = helper.getView(R.id.title);
            final TextView content = helper.getView(R.id.content);

            // The name is split on single spaces. The first token is the title and the second is
            // the content, and any further tokens are dropped. For example, "Unit1 Sets" gives
            // title "Unit1" and content "Sets". " Sets", with a leading space, gives an empty
            // first token, so the title is left empty.
            String[] strs = item.getName().split(" ");
            if (!TextUtils.isEmpty(strs[0])) {
                title.setText(strs[0]);
            } else {
                title.setText("");
            }
            if (strs.length > 1 && !TextUtils.isEmpty(strs[1])) {
                content.setText(strs[1]);
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
            if (item.getCategories() != null && item.getCategories().size() >= 1) {
                iv_down.setVisibility(View.VISIBLE);
            } else {
                iv_down.setVisibility(View.GONE);
            }

            // Icons depend on adapter position and are set only for positions 0 to 18. Rows at
            // position 19 and later show no icon.
            switch (helper.getAdapterPosition()) {
                case 0:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx1);
                    break;
                case 1:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx2);
                    break;
                case 2:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx3);
                    break;
                case 3:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx4);
                    break;
                case 4:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx5);
                    break;
                // From position 5 onward the img drawable cycles back through lx_ch3, lx_ch2,
                // lx_ch1, lx_ch5 and lx_ch4, while img_num keeps counting upward.
                case 5:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx6);
                    break;
                case 6:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx7);
                    break;
                case 7:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx8);
                    break;
                case 8:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx9);
                    break;
                case 9:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx10);
                    break;
                case 10:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx11);
                    break;
                case 11:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx12);
                    break;
                case 12:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx13);
                    break;
                case 13:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx14);
                    break;
                case 14:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                // Positions 14 and 15 both use lx15, so positions 16 to 18 show lx16 to lx18.
                case 15:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 16:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx16);
                    break;
                case 17:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx17);
                    break;
                case 18:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx18);
                    break;
                default:
                    // Clearing the drawables keeps a recycled view from showing the icons of its
                    // earlier position.
                    img.setImageDrawable(null);
                    img_num.setImageDrawable(null);
                    break;
            }
            // Rows whose title contains the checked text hide the number icon.
            if (title.getText().toString().contains("综合")) {
                img_num.setVisibility(View.GONE);
            } else {
                img_num.setVisibility(View.VISIBLE);
            }

            // A new child adapter is built on every bind, directly over the item's categories
            // list.
            ChildSubjectAdapter childSubjectAdapter = new ChildSubjectAdapter(R.layout.item_subject_child, item.getCategories());
            child_recycleview.setLayoutManager(new GridLayoutManager(child_recycleview.getContext(), 1));
            child_recycleview.setAdapter(childSubjectAdapter);

            // The flag is created on every bind and starts as false, so the row is shown collapsed
            // on every bind to match it.
            final boolean[] is_expand = {false};
            detail_ly.setVisibility(View.GONE);
            iv_down.setImageResource(R.drawable.ic_lx_down);
            item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaf rows open TopicActivity with catalog_ids added; rows with categories
                    // toggle the detail panel and the arrow, using is_expand for this bind only.
                    if (item.getCategories() == null || item.getCategories().size() < 1) {
                        Intent intent = new Intent(mActivity, TopicActivity.class);
                        intent.putExtra("subject", mSinfo.getName());
                        intent.putExtra("title", item.getName());
                        intent.putExtra("sid", mSinfo.getqCourse());
                        intent.putExtra("cType", cType);
                        intent.putExtra("cid", item.getId() + "");
                        intent.putExtra("catalog_ids", mSinfo.getCatalog_ids() + "");
                        startActivity(intent);
                    } else {
                        if (!is_expand[0]) {
                            is_expand[0] = true;
                            ExpandUtil.expand(detail_ly);
                            iv_down.setImageResource(R.drawable.ic_lx_up);
                        } else {
                            is_expand[0] = false;
                            ExpandUtil.collapse(detail_ly);
                            iv_down.setImageResource(R.drawable.ic_lx_down);
                        }
                    }
                }
            });
        }
    }


    /**
     * Renders each category name; only the iv_lx image starts TopicActivity, and the text itself
     * has no click handler.
     */
    private class ChildSubjectAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public ChildSubjectAdapter(@LayoutRes int itemRes, @Nullable List<Bean> data) {
            super(itemRes, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Bean item) {
            final ImageView iv_lx = helper.getView(R.id.iv_lx);
            final TextView content = helper.getView(R.id.content);

            content.setText(item.getName());
            iv_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TopicActivity.class);
                    intent.putExtra("subject", mSinfo.getName());
                    intent.putExtra("title", item.getName());
                    intent.putExtra("sid", mSinfo.getqCourse());
                    intent.putExtra("cType", cType);
                    intent.putExtra("cid", item.getId() + "");
                    intent.putExtra("catalog_ids", mSinfo.getCatalog_ids() + "");
                    startActivity(intent);
                }
            });
        }
    }

}
