/*
 * Lets the user filter a list of files by name as they type, and open PDF results. initView reads
 * the list to search once from FileActivity's static searchList. Each text change then rebuilds
 * search_list from it by substring match on the stored name. FileAdapter renders search_list with
 * the typed key highlighted. Tapping a row opens PdfDetailActivity for PDF paths and shows a
 * notice otherwise; the cancel button closes the screen, and the clear button empties the box,
 * which makes the watcher clear the results.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearchActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.search_ly)
    RelativeLayout searchLy;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Source list shared with FileActivity through its static field; the code here only reads it
     * and never adds to or removes from it.
     */
    List<FileBO> fileList;
    /**
     * Last text typed into the search box, null until the first edit. It is set before each
     * refresh, so FileAdapter.convert highlights the same key that produced the current results.
     */
    private String srarch_key;
    /**
     * Backing list handed to mAdapter. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps the same list reference and a notifyDataSetChanged call is enough to
     * show new results.
     */
    List<FileBO> search_list = new ArrayList<>();
    FileAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileprint_search);
        // Binding must come before initView, which uses the bound recycleView and searchEdit.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        fileList = FileActivity.searchList;
        mAdapter = new FileAdapter(search_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // endsWith is case-sensitive, so only paths ending in lowercase ".pdf" open the
                // viewer, with the FileBO passed under the "info" extra. A path ending ".PDF",
                // ".doc" or ".txt" shows the file_notice toast instead.
                if (search_list.get(position).getFile_url().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileSearchActivity.this, PdfDetailActivity.class).putExtra("info", search_list.get(position)), false);
                } else {
                    toast(getString(R.string.file_notice));
                }
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);

        //监听输入框变化
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") done by the clear button.
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    search_list.clear();
                    // The match is a case-sensitive substring test on the stored name, which does
                    // not include the extension the adapter shows. For example, key "Rep" matches
                    // "Report" but key "rep" does not.
                    for (FileBO info : fileList) {
                        if (info.getFile_name().contains(srarch_key)) {
                            //把名称匹配的文件添加到搜索结果
                            search_list.add(info);
                        }
                    }
                    // The empty view is set only when a non-empty key found nothing;
                    // BaseQuickAdapter shows it while the data list is empty.
                    if (search_list.size() == 0) {
                        View emptyView = LayoutInflater.from(FileSearchActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty box clears the results and hides the clear icon. The empty view is
                    // set here too, so the cleared list shows it.
                    View emptyView = LayoutInflater.from(FileSearchActivity.this).inflate(R.layout.empty_view, null, false);
                    mAdapter.setEmptyView(emptyView);
                    tvDelete.setVisibility(View.GONE);
                    search_list.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.btn_cancle, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Called through the binding class for the two ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.tv_delete:
                // Clearing the text goes through afterTextChanged, which empties the results and
                // hides this icon.
                searchEdit.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * Inner, non-static class, so convert can read the activity's current srarch_key when a row is
     * bound.
     */
    public class FileAdapter extends BaseQuickAdapter<FileBO, BaseViewHolder> {

        public FileAdapter(@Nullable List<FileBO> data) {
            // Rows are inflated from item_file. The data is the activity's own search_list, so
            // refills show after notifyDataSetChanged.
            super(R.layout.item_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBO item) {
            ImageView logo = (ImageView) helper.getView(R.id.logo);
            TextView tv_name = (TextView) helper.getView(R.id.name);
            // Wraps the current key in the array form that matcherSearchContent takes. The key can
            // be null before any text is typed.
            String[] key = new String[]{srarch_key};

            // The shown name is the stored name plus the extension, e.g. "notes" + ".txt". A path
            // with any other ending shows the stored name and no icon.
            if (item.getFile_url().endsWith(".txt")) {
                String name = item.getFile_name() + ".txt";
                tv_name.setText(TextHighLight.matcherSearchContent(name, key));
                logo.setImageResource(R.drawable.ic_file_txt);
            } else if (item.getFile_url().endsWith(".doc")) {
                String name = item.getFile_name() + ".doc";
                tv_name.setText(TextHighLight.matcherSearchContent(name, key));
                logo.setImageResource(R.drawable.ic_file_word);
            } else if (item.getFile_url().endsWith(".docx")) {
                String name = item.getFile_name() + ".docx";
                tv_name.setText(TextHighLight.matcherSearchContent(name, key));
                logo.setImageResource(R.drawable.ic_file_word);
            } else if (item.getFile_url().endsWith(".pdf")) {
                String name = item.getFile_name() + ".pdf";
                tv_name.setText(TextHighLight.matcherSearchContent(name, key));
                logo.setImageResource(R.drawable.ic_file_pdf);
            } else {
                tv_name.setText(TextHighLight.matcherSearchContent(item.getFile_name(), key));
                logo.setImageDrawable(null);
            }
            // Time and size are read from the file at the stored path each time a row is bound,
            // not cached in the FileBO.
            helper.setText(R.id.time, FileUtil.getFileTime(item.getFile_url()));
            // If the size lookup throws, the stack trace is printed and the size text is not set
            // for this row.
            try {
                helper.setText(R.id.size, mContext.getString(R.string.file_size) + FileUtil.getFileSizes(new File(item.getFile_url())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
