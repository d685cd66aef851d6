/*
 * Connects TableActivity to its layout. The constructor looks up twenty-one views by id and stores
 * each one in a field of the activity. It then gives nine clickable views one shared debouncing
 * listener, which hands the tapped view to the activity's onViewClicked so the activity can tell
 * them apart by id. Every lookup is required, so the constructor throws if any view is missing
 * from the hierarchy. unbind undoes both steps and can run only once per binding.
 */
package com.evredex.fxy.views.sticker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * Binds TableActivity's views to its fields and sends the clicks of nine of them to its
 * onViewClicked. unbind clears all of it.
 */
public class TableActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, which is how a second unbind call
     * is detected.
     */
    private TableActivity target;
    /**
     * The nine views that receive the click listener, kept so that unbind can detach exactly those
     * listeners.
     */
    private View[] clickViews;

    @UiThread
    public TableActivity_ViewBinding(TableActivity target) {
        // Uses the window's decor view as the search root, so any view the activity has set as its
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TableActivity_ViewBinding(final TableActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
        target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", RelativeLayout.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.lineNum = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'lineNum'", TextView.class);
        target.listNum = Utils.findRequiredViewAsType(source, R.id.list_num, "field 'listNum'", TextView.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", ImageView.class);
        target.linePx = Utils.findRequiredViewAsType(source, R.id.line_px, "field 'linePx'", EditText.class);
        target.listPx = Utils.findRequiredViewAsType(source, R.id.list_px, "field 'listPx'", EditText.class);
        target.checkAuto = Utils.findRequiredViewAsType(source, R.id.check_auto, "field 'checkAuto'", ImageView.class);
        target.lineNumReduce = Utils.findRequiredViewAsType(source, R.id.line_num_reduce, "field 'lineNumReduce'", ImageView.class);
        target.lineNumAdd = Utils.findRequiredViewAsType(source, R.id.line_num_add, "field 'lineNumAdd'", ImageView.class);
        target.listNumReduce = Utils.findRequiredViewAsType(source, R.id.list_num_reduce, "field 'listNumReduce'", ImageView.class);
        target.listNumAdd = Utils.findRequiredViewAsType(source, R.id.list_num_add, "field 'listNumAdd'", ImageView.class);
        target.etBubbleContent = Utils.findRequiredViewAsType(source, R.id.et_bubble_content, "field 'etBubbleContent'", EditText.class);
        target.tvBubbleSure = Utils.findRequiredViewAsType(source, R.id.tv_bubble_sure, "field 'tvBubbleSure'", ImageView.class);
        target.llBubbleSure = Utils.findRequiredViewAsType(source, R.id.ll_bubble_sure, "field 'llBubbleSure'", LinearLayout.class);
        target.ivIncludeBack = Utils.findRequiredViewAsType(source, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        // One listener instance serves all nine views. ButterKnife's debouncing base ignores a
        // click that arrives before the main thread has finished with the previous one, so two
        // taps in the same main-loop pass call onViewClicked once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // These ids are looked up again without a type check because only a View is needed to
        // attach a listener; all nine are also bound to fields above.
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.tv_bubble_sure, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.check_auto, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.line_num_reduce, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.line_num_add, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.list_num_reduce, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.list_num_add, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_include_right, "method 'onViewClicked'")};
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking and then clearing the stored target makes a second call throw instead of
        // touching the activity again.
        TableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree, so any later use of
        // them in the activity fails with a NullPointerException instead of reaching detached
        // views.
        target.bottomLy = null;
        target.tableView = null;
        target.tvIncludeRight = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tableRecycleView = null;
        target.titleLy = null;
        target.lineNum = null;
        target.listNum = null;
        target.btnCreate = null;
        target.linePx = null;
        target.listPx = null;
        target.checkAuto = null;
        target.lineNumReduce = null;
        target.lineNumAdd = null;
        target.listNumReduce = null;
        target.listNumAdd = null;
        target.etBubbleContent = null;
        target.tvBubbleSure = null;
        target.llBubbleSure = null;
        target.ivIncludeBack = null;

        // Detaching the shared listener stops late clicks from calling onViewClicked on an
        // activity whose fields are now null. The array is dropped afterwards because it also
        // holds the views.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
