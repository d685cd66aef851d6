/*
 * Shows saved sticker drafts in two two-column grids, one for drafts and one for print history,
 * with tab buttons that switch which grid is visible. Each list is read through SPUtil under its
 * own key, and outside edit mode a tap posts a SHOW_DRAFT event carrying the tapped StickerDraft
 * and closes the screen. Edit mode is switched on for both adapters at once. Select-all sets the
 * flags in both lists, while delete removes the selected items from the visible tab's list only
 * and writes that list back. onCreate binds the views before initData builds the adapters that
 * getData later fills.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScrapPaperActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    /**
     * One flag shared by both tabs. It sets the select-all icon and decides which way the next
     * select-all tap goes.
     */
    boolean is_selectall = false;



    /**
     * This list instance is handed to mAdapter, so it must be refilled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<StickerDraft> drafts ;

    private ScrapPaperAdapter mAdapter ;

    private List<StickerDraft> historys ;

    private ScrapPaperAdapter mHisAdapter ;

    /**
     * Set by the tab buttons: true while the history tab is shown. It chooses which list the
     * delete dialog removes from and saves.
     */
    private boolean delete_history = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_paper);
        // Must run before initData, which sets layout managers and adapters on the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        initData();
        getData();


    }

    private void initData() {
        drafts = new ArrayList<>();
        mAdapter = new ScrapPaperAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles that item's selection and then rescans this list. For
                // example, with 3 drafts and 2 selected, all_selected ends false and the unchecked
                // icon is shown. Only this tab's list is scanned, although the flag is shared with
                // the history tab.
                if(mAdapter.isEdit()){
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean all_selected = true ;
                    for(int i = 0 ; i < drafts.size() ; i++){
                        if(!drafts.get(i).isSelect()){
                            all_selected = false ;
                        }
                    }
                    if(all_selected){
                        is_selectall = true ;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else{
                        is_selectall = false ;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);

                    }
                }else{
                    // The event is posted before finish so the receiver gets the selected draft
                    // object as this screen closes.
                    EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT",drafts.get(position)));
                    finish();
                }

            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(this,2));
        rvDraft.setAdapter(mAdapter);

        historys = new ArrayList<>();
        mHisAdapter = new ScrapPaperAdapter(historys);
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Same flow as the draft grid, applied to the history list and its adapter.
                if(mHisAdapter.isEdit()){
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();
                    boolean all_selected = true ;
                    for(int i = 0 ; i < historys.size() ; i++){
                        if(!historys.get(i).isSelect()){
                            all_selected = false ;
                        }
                    }
                    if(all_selected){
                        is_selectall = true ;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else{
                        is_selectall = false ;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);

                    }
                }else{
                    EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT",historys.get(position)));
                    finish();
                }

            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(this,2));
        rvHistory.setAdapter(mHisAdapter);
    }



    public void getData(){
        // SPUtil may return null, for example when nothing has been saved under the key, and that
        // case is treated as an empty list. The cast is unchecked, so the stored object must be a
        // list of StickerDraft.
        List<StickerDraft> storedDrafts = (List<StickerDraft>) SPUtil.readObject(Contants.SP_STICKER_DRAFTS);
        if(storedDrafts==null){
            storedDrafts = new ArrayList<>();
        }
        drafts.clear();
        drafts.addAll(storedDrafts);
        // The empty view is attached only when the loaded list has no items.
        if(drafts.size()<1){
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();

        // History uses the separate print key, so the two lists load and save independently.
        List<StickerDraft> storedHistory = (List<StickerDraft>) SPUtil.readObject(Contants.PRINT_STICKER_DRAFTS);
        if(storedHistory==null){
            storedHistory = new ArrayList<>();
        }
        historys.clear();
        historys.addAll(storedHistory);
        if(historys.size()<1){
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
            mHisAdapter.setEmptyView(view);
        }
        mHisAdapter.notifyDataSetChanged();


    }



    /**
     * One handler serves seven ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.draft_tv, R.id.history_tv, R.id.btn_all, R.id.btn_delete, R.id.btn_edit ,R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.draft_tv:
                // Switching tabs changes only which grid is visible and which list delete targets.
                // Edit mode and selection flags are left as they are.
                delete_history = false ;
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                break;
            case R.id.history_tv:
                delete_history = true ;
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_all:
                // Select-all applies to both lists whichever tab is shown, and both adapters are
                // refreshed afterwards.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for(StickerDraft draft : drafts){
                        draft.setSelect(false);
                    }
                    for(StickerDraft draft : historys){
                        draft.setSelect(false);
                    }

                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for(StickerDraft draft : drafts){
                        draft.setSelect(true);
                    }
                    for(StickerDraft draft : historys){
                        draft.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_edit:
                // Edit mode is set on both adapters together, so the grids stay in selection mode
                // when the user switches tabs.
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            case R.id.btn_cancle:
                // Cancel leaves edit mode on both adapters but does not clear selection flags or
                // the select-all state.
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
        }
    }




    /**
     * Confirm leaves edit mode and removes the selected items from the current tab's list only,
     * then saves that list. Cancel closes only the dialog.
     */
    public void showDeleteDialog(){
        new MaterialDialog.Builder(this)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button first restores the normal toolbar, then removes
                        // items from the list chosen by delete_history.
                        btnEdit.setVisibility(View.VISIBLE);
                        editLy.setVisibility(View.GONE);
                        btnCancle.setVisibility(View.GONE);
                        if(delete_history){
                            // The index steps back after each removal so the item that moves into
                            // slot i is still checked. For example, with [A*, B*, C], A is removed
                            // at i=0, i becomes -1 and then 0, and B is found there. Without the
                            // step back, B would be skipped.
                            for(int i = 0 ; i < historys.size() ; i++){
                                if(historys.get(i).isSelect()){
                                    historys.remove(i);
                                    i = i - 1 ;
                                }
                            }
                            // The whole remaining list is saved under the same key that getData
                            // reads, replacing what was stored.
                            SPUtil.saveObject(Contants.PRINT_STICKER_DRAFTS,historys);
                            if(historys.size()<1){
                                View view = LayoutInflater.from(ScrapPaperActivity.this).inflate(R.layout.empty_view,null,false);
                                mHisAdapter.setEmptyView(view);
                            }
                        }else{
                            for(int i = 0 ; i < drafts.size() ; i++){
                                if(drafts.get(i).isSelect()){
                                    drafts.remove(i);
                                    i = i - 1 ;
                                }
                            }
                            SPUtil.saveObject(Contants.SP_STICKER_DRAFTS,drafts);
                            if(drafts.size()<1){
                                View view = LayoutInflater.from(ScrapPaperActivity.this).inflate(R.layout.empty_view,null,false);
                               mAdapter.setEmptyView(view);
                            }
                        }
                        // Flags in the other list are left as they were.
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        mHisAdapter.setEdit(false);
                        mAdapter.setEdit(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button only closes the dialog. Edit mode and selection
                        // flags stay as they were.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
