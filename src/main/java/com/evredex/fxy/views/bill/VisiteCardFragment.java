/*
 * Shows a fixed list of four entries with ids "1" to "4" in a one-column RecyclerView and opens
 * VisiteCardEditActivity for the tapped entry, passing its id as the String extra "id". initView
 * builds the list and the adapter, and the adapter's convert picks each row's image from the id
 * and MyApplication.LANG_NAME. onCreateView binds mRvMore through ButterKnife, and onDestroyView
 * releases that binding.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.VisiteBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisiteCardFragment extends BaseSimpleFragment {

    /**
     * Package-visible because VisiteCardFragment_ViewBinding assigns it directly; it is null again
     * after onDestroyView.
     */
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    /**
     * Returned by ButterKnife.bind in onCreateView and consumed once in onDestroyView.
     */
    Unbinder unbinder;
    private ListAdapter mMoreAdapter;
    private List<VisiteBO> mMores;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the superclass, so rv_more has to be inside that
        // view.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same Unbinder throws, so this relies on one onCreateView for each
        // onDestroyView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMores = new ArrayList<>();
        mMoreAdapter = new ListAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    // position indexes mMores directly, so position 2 opens the editor with extra
                    // "3"; the concatenation makes the extra a String even for a null id, which
                    // becomes "null".
                    Intent intent = new Intent(mActivity, VisiteCardEditActivity.class);
                    intent.putExtra("id", "" + mMores.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        mRvMore.setAdapter(mMoreAdapter);
        // A span count of 1 makes the grid a single column.
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // The entries go into mMores, the list handed to ListAdapter, after the adapter is
        // attached; notifyDataSetChanged below makes the list redraw with all four.
        VisiteBO visiteBO = new VisiteBO();
        visiteBO.setId("1");
        mMores.add(visiteBO);
        VisiteBO visiteBO2 = new VisiteBO();
        visiteBO2.setId("2");
        mMores.add(visiteBO2);
        VisiteBO visiteBO3 = new VisiteBO();
        visiteBO3.setId("3");
        mMores.add(visiteBO3);
        VisiteBO visiteBO4 = new VisiteBO();
        visiteBO4.setId("4");
        mMores.add(visiteBO4);
        mMoreAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.rv_more, since the binding of mRvMore requires it.
        return R.layout.fragment_course;
    }

    /**
     * Rows are inflated from R.layout.item_bill_visite, which must contain R.id.iv_show.
     */
    public class ListAdapter extends BaseQuickAdapter<VisiteBO, BaseViewHolder> {

        private boolean manage = false;

        public ListAdapter(@Nullable List<VisiteBO> data) {
            super(R.layout.item_bill_visite, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisiteBO item) {
            ImageView imageView = helper.getView(R.id.iv_show);
            // With LANG_NAME "zh-cn", ids 1 to 4 get visite_1 to visite_4; with any other value
            // they get visite_2_en, visite_3_en, visite_4_en and visite_1_en. The comparison is
            // exact, so "zh-CN" takes the second branch. An id outside 1 to 4 leaves the image
            // unchanged, and a null id throws NullPointerException.
            if (item.getId().equals("1")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    imageView.setImageResource(R.drawable.visite_1);
                } else {
                    imageView.setImageResource(R.drawable.visite_2_en);
                }
            } else if (item.getId().equals("2")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    imageView.setImageResource(R.drawable.visite_2);
                } else {
                    imageView.setImageResource(R.drawable.visite_3_en);
                }
            } else if (item.getId().equals("3")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    imageView.setImageResource(R.drawable.visite_3);
                } else {
                    imageView.setImageResource(R.drawable.visite_4_en);
                }
            } else if (item.getId().equals("4")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    imageView.setImageResource(R.drawable.visite_4);
                } else {
                    imageView.setImageResource(R.drawable.visite_1_en);
                }
            }
        }


        public boolean isManage() {
            return manage;
        }

        /**
         * Stores the flag and rebinds every row.
         */
        public void setManage(boolean manage) {
            this.manage = manage;
            notifyDataSetChanged();
        }
    }
}
