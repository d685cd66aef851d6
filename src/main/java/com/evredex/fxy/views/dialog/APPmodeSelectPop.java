/*
 * Opens a popup with two image choices for the app mode. Picking one dismisses the popup, stores 0
 * for mode_study or 1 for mode_work under Contants.APP_MODE in ACache, and posts an "APP_MODE"
 * event so subscribers can react. The popup lives in one static field, so opening it again
 * replaces the reference to any earlier popup.
 */
package com.evredex.fxy.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import org.greenrobot.eventbus.EventBus;

public class APPmodeSelectPop {

    /**
     * Shared by both click handlers. It is set to null after dismiss, so a second tap does not
     * dismiss again.
     */
    private static PopupWindow popupWindow;

    public static void showDialog(BaseActivity mActivity, View view)
    {


        LanguageSet.setLang(mActivity);
        View popView = mActivity.getLayoutInflater().inflate(R.layout.pop_appmode, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, popView, view, 1, 0, 0, 0.5f, false);

        ImageView study_mode = popView.findViewById(R.id.mode_study);
        ImageView work_mode = popView.findViewById(R.id.mode_work);

        study_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                // The mode is stored before the event is posted, so a subscriber that reads ACache
                // on receiving the event sees the new value.
                ACache.get(mActivity).put(Contants.APP_MODE,0);
                EventBus.getDefault().post(new EventBusEntity("APP_MODE",""));

            }
        });


        work_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                // Same steps as the study handler, but stores 1 instead of 0.
                ACache.get(mActivity).put(Contants.APP_MODE,1);
                EventBus.getDefault().post(new EventBusEntity("APP_MODE",""));

            }
        });


    }

}
