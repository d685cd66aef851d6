/*
 * Shows one poem passed in by Intent and lets the user raise or lower all of its text sizes
 * together, or request a print page. onCreate inflates the layout, binds views with ButterKnife
 * and then calls initView, which reads the PoetyBO and applies the four starting sizes. Every
 * bound button goes to onViewClicked. Size buttons update the shared size fields, push them to the
 * TextViews and call judgeFont to refresh the button states. The print button calls getPrintUrl,
 * which asks the server for a URL and opens it in WebPreActivity.
 */
package com.evredex.fxy.views.chinese;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PoetyBO;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.HashMap;

public class PoeticDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.content_ly)
    ScrollView contentLy;
    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.font_reduce)
    ImageView fontReduce;
    @BindView(R.id.font_add)
    ImageView fontAdd;
    PoetyBO info;
    int screen_width;

    /**
     * ButterKnife.bind must follow setContentView so the bound ids exist, and initView runs last
     * because it writes into those bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetydetail);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // text_scale is 2.5 divided by the display's scaledDensity; for example, a scaledDensity
        // of 2.0 gives 1.25.
        text_scale = (float) (2.5/this.getResources().getDisplayMetrics().scaledDensity);
        Log.e("text_scale",text_scale+"");
        // screen_width is the display width in pixels minus 30dp, converted to pixels by
        // DisplayUtil.dip2px.
        screen_width = wm.getDefaultDisplay().getWidth()- DisplayUtil.dip2px(this,30);
        initView();
    }

    /**
     * Sizes are in sp, as TextView.setTextSize(float) uses. All four move in lockstep, so
     * name_size alone tracks the current step: 14 is the lower bound and 22 the upper.
     */
    int name_size =15;
    int content_size =13;
    int auth_size =12;
    int introduction_size =13;
    private float text_scale;
    private void initView() {
        // The launching Intent must carry a PoetyBO under "detail". An int "type" of 1 left-aligns
        // the poem body; any other value, including the default 0, keeps the layout's gravity.
        info = (PoetyBO) getIntent().getSerializableExtra("detail");
        int type = getIntent().getIntExtra("type",0);
        if (type==1){
            content.setGravity(Gravity.LEFT);
        }
        name.setText(info.getTitle());
        auth.setText(info.getAuth());
        content.setText(info.getContent());
        introduction.setText(info.getTranslation());
        name.setTextSize(name_size);
        auth.setTextSize(auth_size);
        content.setTextSize(content_size);
        introduction.setTextSize(introduction_size);

    }

    /**
     * Single handler for the five bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.print, R.id.normal, R.id.font_reduce, R.id.font_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                getPrintUrl();
                break;
            case R.id.normal:
                // Restores the defaults of 15/13/12/13 for name, content, auth and introduction.
                name_size =15;
                content_size =13;
                auth_size =12;
                introduction_size =13;
                name.setTextSize(name_size);
                auth.setTextSize(auth_size);
                content.setTextSize(content_size);
                introduction.setTextSize(introduction_size);
                judgeFont();
                break;
            case R.id.font_reduce:
                // Each press lowers all four sizes by one, so 15/13/12/13 becomes 14/12/11/12.
                // With name_size already at 14 the sizes stay put and only judgeFont runs.
                if (name_size >14){
                    name_size--;
                    auth_size--;
                    content_size--;
                    introduction_size--;
                    name.setTextSize(name_size);
                    auth.setTextSize(auth_size);
                    content.setTextSize(content_size);
                    introduction.setTextSize(introduction_size);
                }
                judgeFont();
                break;
            case R.id.font_add:
                // h is the combined pixel height of the body and translation as last laid out, so
                // it reflects the size before this press. It is passed through DisplayUtil.px2dip
                // and then DisplayUtil.pxtocm before the comparison below.
                float h = content.getHeight()+introduction.getHeight();
                float cm_h = Float.valueOf(DisplayUtil.pxtocm(this,DisplayUtil.px2dip(this,Float.valueOf(h))));
                // stop growing once the text is taller than the printable length
                if (cm_h>200){
                    // Returns before judgeFont runs, so the add icon keeps this drawable until a
                    // later size change calls judgeFont.
                    fontAdd.setImageResource(R.drawable.ic_font_add_n);
                    return;
                }
                // Raises all four sizes by one until name_size reaches 22; from the defaults,
                // seven presses give 22/20/19/20.
                if (name_size <22){
                    name_size++;
                    auth_size++;
                    content_size++;
                    introduction_size++;
                    name.setTextSize(name_size);
                    auth.setTextSize(auth_size);
                    content.setTextSize(content_size);
                    introduction.setTextSize(introduction_size);
                }
                judgeFont();
                break;
        }
    }
    /**
     * Posts the poem id as "ids", with "type" set to "1", to ServiceInterface.getPrintH5Url. The
     * callback calls dismissLoading on both outcomes and opens the returned url in WebPreActivity
     * only on success.
     */
    public void getPrintUrl(){
        String ids = info.getId();
        Log.e("ids",ids);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success,String msg,  String url) {
                dismissLoading();
                if (success){
                    Intent intent = new Intent(PoeticDetailActivity.this, WebPreActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets the button visuals from name_size alone. At 14 the reduce icon becomes ic_font_reduce_n
     * and the normal label #999999; otherwise it uses ic_font_reduce_p and #333333. At 22 the add
     * icon becomes ic_font_add_n; otherwise ic_font_add_p.
     */
    private void judgeFont(){
        if (name_size ==14){
            fontReduce.setImageResource(R.drawable.ic_font_reduce_n);
            normal.setTextColor(Color.parseColor("#999999"));
        }else {
            fontReduce.setImageResource(R.drawable.ic_font_reduce_p);
            normal.setTextColor(Color.parseColor("#333333"));
        }
        if (name_size ==22){
            fontAdd.setImageResource(R.drawable.ic_font_add_n);
        }else {
            fontAdd.setImageResource(R.drawable.ic_font_add_p);
        }
    }
}
