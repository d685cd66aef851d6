package com.evredex.fxy.views.bill;

import android.content.Intent;

import com.evredex.fxy.model.Draft;
import com.evredex.fxy.views.base.Contants;

/**
 * The bill drafts (type "1") or printed bills (any other type): the business-card drafts list over the
 * bill stores, reopening a bill in EditBillActivity. ButterKnife binds it with VisiteDraftFragment's
 * binding.
 */
public class BillDraftFragment extends VisiteDraftFragment {

    public static BillDraftFragment newInstance(String type) {
        BillDraftFragment fragment = new BillDraftFragment();
        fragment.setArguments(VisiteDraftFragment.newInstance(type).getArguments());
        return fragment;
    }

    @Override
    protected String key(boolean drafts) {
        return drafts ? Contants.SP_BILL_DRAFTS : Contants.PRINT_BILL_DRAFTS;
    }

    @Override
    protected Intent editor(Draft draft) {
        return new Intent(mActivity, EditBillActivity.class);
    }
}
