/*
 * Shows one composition passed in the launching intent, with a readable on-screen copy and a
 * second copy laid out at A4 print width for preview. onCreate binds the views, then computes a
 * text scale and a usable screen width that both resizing paths use, and initView fills both
 * copies from the intent's detail object. The font buttons move four shared size fields together
 * within fixed bounds, after which setTextSize repaints both copies and judgeFont updates the
 * button states. The print button posts the composition id to the server and opens the returned
 * URL in a web preview screen.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CompositionBO;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.HashMap;

public class ExcellentDetialActivity extends BaseActivity {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.print_tv)
  TextView printTv;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.auth)
  TextView auth;
  @BindView(R.id.teacher)
  TextView teacher;
  @BindView(R.id.content)
  TextView content;
  @BindView(R.id.comment)
  TextView comment;
  @BindView(R.id.font_add)
  ImageView fontAdd;
  @BindView(R.id.font_reduce)
  ImageView fontReduce;
  @BindView(R.id.print)
  ImageView print;
  @BindView(R.id.teacher_ly)
  LinearLayout teacherLy;
  @BindView(R.id.ly1)
  LinearLayout ly1;
  @BindView(R.id.teacher_ly_pre)
  LinearLayout teacherLyPre;
  @BindView(R.id.normal)
  TextView normal;
  @BindView(R.id.name_pre)
  TextView namePre;
  @BindView(R.id.auth_pre)
  TextView authPre;
  @BindView(R.id.teacher_pre)
  TextView teacherPre;
  @BindView(R.id.content_pre)
  TextView contentPre;
  @BindView(R.id.comment_pre)
  TextView commentPre;
  @BindView(R.id.ly1_pre)
  ScrollView ly1Pre;
  /**
   * The four sizes always change together by one step or reset together, so they keep fixed
   * offsets from name_size: content is one less, comment three less, auth four less.
   */
  int name_size = 14;
  int content_size = 13;
  int auth_size = 10;
  int comment_size = 11;
  @BindView(R.id.ic_print_num)
  ImageView icPrintNum;
  /**
   * Multiplier applied to every size so the sp values passed to setTextSize end up at a fixed
   * pixel size regardless of the user's font scale.
   */
  private float text_scale;
  /**
   * Screen width in pixels minus a 30dp margin, divided by 480 to pick a whole-number size
   * multiplier for the on-screen copy.
   */
  int screen_width;
  WindowManager wm1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_excellentdetail);
    ButterKnife.bind(this);
    wm1 = this.getWindowManager();
    // setTextSize takes sp, which become pixels via scaledDensity, so size times 2.5 over
    // scaledDensity gives size times 2.5 pixels; with scaledDensity 3.0, a size of 14 sp becomes
    // about 11.7 sp, which is 35 px.
    text_scale = (float) (2.5 / getResources().getDisplayMetrics().scaledDensity);
    screen_width = wm1.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(this, (float) 30.0);
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) ly1Pre.getLayoutParams();
    //取控件当前的布局参数
    layoutparams.width = Integer.valueOf(Contants.A4_PRINT_WIDTH);// 控件的宽强制设成A4打印宽度
    // On every resume the preview copy is resized with the 1.3 factor from the current sizes,
    // whatever the device_size branch in setTextSize would choose; auth, teacher, content and
    // comment are one sp smaller than the product.
    namePre.setTextSize((float) (name_size * 1.3 * text_scale));
    authPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
    teacherPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
    contentPre.setTextSize((float) (content_size * 1.3 * text_scale) - 1);
    commentPre.setTextSize((float) (comment_size * 1.3 * text_scale) - 1);
    //控件的宽度就会变了
    ly1Pre.setLayoutParams(layoutparams);
  }

  String type;
  CompositionBO info;

  /**
   * Reads the type string and the serialized CompositionBO from the intent; with no detail extra,
   * both copies keep their layout defaults.
   */
  private void initView() {
    type = getIntent().getStringExtra("type");
    info = (CompositionBO) getIntent().getSerializableExtra("detail");
    if (!TextUtils.isEmpty(type)) {
      // For english and meterial types the teacher rows are hidden in both the screen copy and the
      // preview copy.
      if (type.equals("english") || type.equals("meterial")) {
        teacherLy.setVisibility(View.GONE);
        teacherLyPre.setVisibility(View.GONE);
      }
    }
    if (info != null) {
      name.setText(info.getTitle());
      content.setText(Html.fromHtml(info.getContent().toString()));
      comment.setText(info.getComment());
      printTv.setText(info.getPrint_count());
      // The author line is built from grade_name and type_name when either is set; otherwise
      // meterial type shows the type field, and a non-null grade then overwrites that with grade
      // plus word count.
      if (info.getGrade_name() == null && info.getType_name() == null) {
        if (!TextUtils.isEmpty(type)) {
          if (type.equals("meterial")) {
            auth.setText(info.getType());
          }
        }
        if (info.getGrade() != null) {
          auth.setText(info.getGrade() + "   " + info.getWord_count() + "字" + "    ");
        }

      } else {
        auth.setText(info.getGrade_name() + "   " + info.getType_name() + "   " + info.getWord_count() + "字" + "    ");
      }
      namePre.setText(info.getTitle());
      contentPre.setText(Html.fromHtml(info.getContent()));
      commentPre.setText(info.getComment());
      if (info.getGrade_name() == null && info.getType_name() == null) {
        // The preview starts with word count and print count, then the same meterial and grade
        // rules may overwrite it, so the print count shows only when neither applies.
        authPre.setText(info.getWord_count() + "字" + "    " + info.getPrint_count() + "打印");
        if (!TextUtils.isEmpty(type)) {
          if (type.equals("meterial")) {
            authPre.setText(info.getType());
          }
        }
        if (info.getGrade() != null) {
          authPre.setText(info.getGrade() + "   " + info.getWord_count() + "字" + "    ");
        }
      } else {
        authPre.setText(info.getGrade_name() + "   " + info.getType_name() + "   " + info.getWord_count() + "字" + "    ");
      }
    }

  }

  /**
   * Handles the five bound buttons by id; back closes the screen and print starts the server
   * request.
   */
  @OnClick({R.id.back, R.id.font_add, R.id.font_reduce, R.id.normal, R.id.print})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.font_add:
        // Growth stops once name_size reaches 22, so from the default 14 there are eight steps up;
        // judgeFont still runs to refresh the button icons.
        if (name_size < 22) {
          name_size = name_size + 1;
          auth_size = auth_size + 1;
          content_size = content_size + 1;
          comment_size = comment_size + 1;
          setTextSize();
        }
        judgeFont();
        break;
      case R.id.font_reduce:
        // Shrinking stops at name_size 14, so the sizes never go below their defaults.
        if (name_size > 14) {
          name_size = name_size - 1;
          auth_size = auth_size - 1;
          content_size = content_size - 1;
          comment_size = comment_size - 1;
          setTextSize();
        }
        judgeFont();
        break;
      // Reset restores the defaults and applies them through setTextSize, which also resizes the
      // preview copy.
      case R.id.normal:
        name_size = 14;
        content_size = 13;
        auth_size = 10;
        comment_size = 11;
        name.setTextSize(screen_width / 480 * name_size * text_scale);
        auth.setTextSize(screen_width / 480 * auth_size * text_scale);
        teacher.setTextSize(screen_width / 480 * auth_size * text_scale);
        content.setTextSize(screen_width / 480 * content_size * text_scale);
        comment.setTextSize(screen_width / 480 * comment_size * text_scale);
        setTextSize();
        judgeFont();
        break;
      case R.id.print:
        getPrintUrl();
        break;
    }
  }

  public void getPrintUrl() {
    // Uses the detail loaded in initView, so the screen needs its detail extra before the print
    // button is used.
    String id = info.getId();
    Log.e("ids", id);
    HashMap<String, Object> map = new HashMap<>();
    map.put("ids", id);
    // Sends the composition id and the type code 7 as the request body; only a successful response
    // opens the returned URL.
    map.put("type", "7");
    FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
      @Override
      public void onFinish(boolean success, String msg, String url) {
        dismissLoading();
        if (success) {
          // The returned url is handed to WebPreActivity under the url extra.
          Intent intent = new Intent(ExcellentDetialActivity.this, WebPreActivity.class);
          intent.putExtra("url", url);
          startActivity(intent);

        }

      }
    });
  }

  private void setTextSize() {

    // screen_width / 480 is integer division, so a 1050 px usable width gives a multiplier of 2
    // and name size 14 becomes 2 * 14 * text_scale; any width under 480 gives 0.
    name.setTextSize(screen_width / 480 * name_size * text_scale);
    auth.setTextSize(screen_width / 480 * auth_size * text_scale);
    teacher.setTextSize(screen_width / 480 * auth_size * text_scale);
    content.setTextSize(screen_width / 480 * content_size * text_scale);
    comment.setTextSize(screen_width / 480 * comment_size * text_scale);

    // The preview factor comes from MyApplication.device_size: 0.8 for 1, 1.2 for 2, 1.3 for 3;
    // any other value leaves the preview sizes unchanged.
    if (MyApplication.device_size.equals("1")) {
      namePre.setTextSize((float) (name_size * 0.8 * text_scale));
      authPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
      teacherPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
      contentPre.setTextSize((float) (content_size * 0.8 * text_scale) - 1);
      commentPre.setTextSize((float) (comment_size * 0.8 * text_scale) - 1);
    } else if (MyApplication.device_size.equals("2")) {
      namePre.setTextSize((float) (name_size * 1.2 * text_scale));
      authPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
      teacherPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
      contentPre.setTextSize((float) (content_size * 1.2 * text_scale) - 1);
      commentPre.setTextSize((float) (comment_size * 1.2 * text_scale) - 1);
    } else if (MyApplication.device_size.equals("3")) {
      namePre.setTextSize((float) (name_size * 1.3 * text_scale));
      authPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
      teacherPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
      contentPre.setTextSize((float) (content_size * 1.3 * text_scale) - 1);
      commentPre.setTextSize((float) (comment_size * 1.3 * text_scale) - 1);
    }
  }

  /**
   * Shows the _n reduce icon and grey reset text at the smallest size, and the _n add icon at the
   * largest, matching the bounds used in onViewClicked.
   */
  private void judgeFont() {
    if (name_size == 14) {
      fontReduce.setImageResource(R.drawable.ic_font_reduce_n);
      normal.setTextColor(Color.parseColor("#999999"));
    } else {
      fontReduce.setImageResource(R.drawable.ic_font_reduce_p);
      normal.setTextColor(Color.parseColor("#333333"));
    }
    if (name_size == 22) {
      fontAdd.setImageResource(R.drawable.ic_font_add_n);
    } else {
      fontAdd.setImageResource(R.drawable.ic_font_add_p);
    }
  }
}
