/*
 * Shows saved sticker drafts in a two-column grid, lets the user select and delete them, and opens
 * a tapped draft in StickerActivity. The "type" argument from newInstance picks which SPUtil key
 * initData reads and showDeleteDialog writes back, so both follow the same mType. Edit mode is
 * switched from outside by the EventBus ids EDIT_BILL and EDIT_BILL_CANCLE, which is why the
 * fragment registers when its view is created and unregisters when it is destroyed. The drafts
 * list is shared by the adapter, the click handlers and the delete dialog.
 */
package com.evredex.fxy.views.draft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.ScrapPaperAdapter;
import com.evredex.fxy.views.sticker.StickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Package：com.evredex.fxy.views.draft
 * @describe: 贴纸草稿
 **/
public class StickerDraftFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    Unbinder unbinder;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    private ScrapPaperAdapter mAdapter;
    /**
     * Tracks whether every draft is selected; the btn_all branch reads it to choose between
     * clearing and selecting all, so each path that changes selection also sets or resets it.
     */
    boolean is_selectall = false;

    /**
     * Handed to ScrapPaperAdapter in initView; initData refills this same list in place so the
     * adapter keeps showing it.
     */
    private List<StickerDraft> drafts = new ArrayList<>();
    /**
     * Read from the arguments in initData; "1" selects SP_STICKER_DRAFTS, and any other value,
     * null included, selects PRINT_STICKER_DRAFTS.
     */
    private String mType;

    /**
     * Puts type in the arguments bundle under "type", the key initData reads it back from; Android
     * keeps arguments when it re-creates the fragment.
     */
    public static StickerDraftFragment newInstance(String type) {
        StickerDraftFragment fragment = new StickerDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method from the view the base class
        // inflated from getLayoutId().
        unbinder = ButterKnife.bind(this, inflate);
        // Paired with the unregister in onDestroyView, so edit-mode events only arrive while the
        // bound views exist.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can change views; EDIT_BILL shows the select/delete bar and
     * puts the adapter into edit mode, EDIT_BILL_CANCLE hides the bar and leaves edit mode, and
     * other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entityBus) {
        switch (entityBus.getId()) {
            case "EDIT_BILL":
                editLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                break;
            case "EDIT_BILL_CANCLE":
                editLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
        }
    }

    @Override
    protected void initView(View rootView, Bundle args) {

        // The adapter holds the drafts list itself, so in-place changes to drafts show after
        // notifyDataSetChanged.
        mAdapter = new ScrapPaperAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles that draft's selection; otherwise it opens the draft.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // Stays true only if no draft is unselected, e.g. with 3 drafts and 2 selected
                    // it ends false and the select-all icon shows unchecked.
                    boolean select = true;
                    for (int j = 0; j < drafts.size(); j++) {
                        if (!drafts.get(j).isSelect()) {
                            select = false;
                        }
                    }
                    if (select) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    // Counts selected drafts for the label, e.g. 2 selected gives "(" + the
                    // a4_file_12 text + "2)".
                    int num = 0;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (drafts.get(i).isSelect()) {
                            num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + num + ")");
                } else {
                    // The draft is not put in the intent; it reaches StickerActivity as the
                    // SHOW_DRAFT event payload after the delay.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, StickerActivity.class), false);
                    // Give the sticker screen time to register before handing it the draft
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT", drafts.get(position)));
                        }
                    }, 500);
                }
            }
        });

        // Two drafts per row.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        // The same layout as TextDraftFragment, supplying rv_draft, btn_all, btn_delete, edit_ly
        // and the two select labels.
        return R.layout.fragment_bill_draft;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads drafts on every resume, so drafts saved on another screen appear on return, then
        // resets select-all and clears the count label.
        initData();
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        tvSelectNum.setText("");
    }

    @Override
    protected void initData() {
        mType = getArguments().getString("type");
        List<StickerDraft> list;
        if ("1".equals(mType)) {
            list = (List<StickerDraft>) SPUtil.readObject(Contants.SP_STICKER_DRAFTS);
        } else {
            list = (List<StickerDraft>) SPUtil.readObject(Contants.PRINT_STICKER_DRAFTS);
        }
        // A null read keeps the current drafts as they are; a stored empty list clears them.
        if (list != null) {
            drafts.clear();
            drafts.addAll(list);
        }
        // The empty view is only set when no drafts remain.
        if (drafts.size() < 1) {
            View emputView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emputView);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void setListener() {

    }

    /**
     * btn_all toggles selection of every draft based on is_selectall; btn_delete opens the
     * confirmation only if something is selected.
     */
    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // When all are selected, this deselects every draft and blanks the count;
                // otherwise it selects every draft and shows the total, e.g. 4 drafts gives a
                // count of 4.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);

                    for (StickerDraft sId : drafts) {
                        sId.setSelect(false);
                    }
                    tvSelectNum.setText("");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);

                    for (StickerDraft sId : drafts) {
                        sId.setSelect(true);
                    }
                    int num = 0;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (drafts.get(i).isSelect()) {
                            num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + num + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // With no selection the a4_file_9 toast appears instead of the dialog.
                int selectNum = 0;
                for (int i = 0; i < drafts.size(); i++) {
                    if (drafts.get(i).isSelect()) {
                        selectNum++;
                    }
                }
                if (selectNum > 0) {
                    showDeleteDialog();
                } else {
                    mActivity.toast(getString(R.string.a4_file_9));
                }

                break;
        }
    }

    /**
     * Only the positive button changes anything; the negative callback does nothing.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        // Removal shifts later items down, so i steps back to recheck the same
                        // index; e.g. with items 0 and 1 selected, removing 0 moves the second to
                        // 0, and i-- makes the loop test index 0 again.
                        for (int i = 0; i < drafts.size(); i++) {
                            if (drafts.get(i).isSelect()) {
                                drafts.remove(i);
                                i--;
                            }
                        }
                        // Writes the shortened list back under the same key initData reads, again
                        // chosen by mType.
                        if ("1".equals(mType)) {
                            SPUtil.saveObject(Contants.SP_STICKER_DRAFTS, drafts);
                        } else {
                            SPUtil.saveObject(Contants.PRINT_STICKER_DRAFTS, drafts);
                        }
                        if (drafts.size() < 1) {
                            View emputView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emputView);
                        }
                        // Leaves edit mode and resets the selection UI, then posts DELETE_REFRESH
                        // so other subscribers can react to the deletion.
                        mAdapter.setEdit(false);
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        tvSelectNum.setText("");
                        EventBus.getDefault().post(new EventBusEntity("DELETE_REFRESH"));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

}
