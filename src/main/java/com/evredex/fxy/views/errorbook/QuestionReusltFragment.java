/*
 * Shows one search result page: the answer HTML in a WebView, the captured photo, and actions to
 * save into the error book, search again, open the photo full screen or submit a name and ID
 * check. It follows EventBus while its page is visible and reacts to EROORBOOK_PRINT and
 * REFRESH_ANSWER. The photo path, search mode and check flag come from QuestionResultActivity's
 * static fields rather than from this fragment's arguments. The arguments hold only the result
 * object and its tab index.
 */
package com.evredex.fxy.views.errorbook;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.AFTQuestionBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionReusltFragment extends BaseSimpleFragment {

  @BindView(R.id.vertical_view)
  WebView verticalView;
  Unbinder unbinder;
  @BindView(R.id.result_img)
  ImageView resultImg;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.ly_save)
  LinearLayout lySave;
  @BindView(R.id.ly_more)
  LinearLayout lyMore;
  @BindView(R.id.ly_bottom)
  LinearLayout lyBottom;
  String vertical;
  /**
   * Text zoom percentage for the WebView, so 110 draws text at 110% of its normal size.
   */
  private int scale = 110;
  AFTQuestionBO mQuestionEntity;
  /**
   * Copied from QuestionResultActivity.check_true when the view is created and not updated
   * afterwards in this class.
   */
  public boolean check_true;
  @BindView(R.id.btn_check)
  TextView btnCheck;
  @BindView(R.id.ly_checkd)
  LinearLayout lyCheckd;
  @BindView(R.id.result_ly)
  LinearLayout resultLy;
  private AlertDialog addDialog;
  private AlertDialog.Builder addDialogBuild;
  /**
   * Tab index from the arguments, used to match EROORBOOK_PRINT events to this page.
   */
  int now_position;

  /**
   * Storing the data in arguments lets the pager adapter recreate the fragment with the same
   * result. AFTQuestionBO must therefore be Parcelable.
   */
  public static QuestionReusltFragment newInstance(AFTQuestionBO questionDO,int position) {
    QuestionReusltFragment fragment = new QuestionReusltFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("info",questionDO);
    bundle.putInt("position",position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser){
      if(!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
        Log.e("register","register");
      }
    }else{
      EventBus.getDefault().unregister(this);
      Log.e("unregister","unregister");
    }
  }

  @OnClick({R.id.btn_check,  R.id.ly_more,R.id.ly_save,R.id.result_img})
  public void onViewClicked(View view) {
    switch (view.getId()){
      case R.id.btn_check:
        noticeDialog();
        break;
      case R.id.ly_more:
        if(ClickUtils.isFastClick()){
          // The static fast_search flag picks which camera flow a new search starts.
          if(QuestionResultActivity.fast_search){
            CameraUtil.takeFastSearchActivity(mActivity);
          }else{
            CameraUtil.takeErrorBookActivity(mActivity,true);
          }
        }
        break;
      case R.id.ly_save:
        // Passes the result's two answer HTML forms and type "3" to the save screen, along with
        // the shared photo path and is_black value.
        mActivity.jumpToOtherActivity(new Intent(mActivity, AddErrorBookActivity.class)
                .putExtra("path", QuestionResultActivity.path)
                .putExtra("is_black", QuestionResultActivity.is_black)
                .putExtra("type", "3")
                .putExtra("vertical", mQuestionEntity.getAnswer_html_content())
                .putExtra("horizontal", mQuestionEntity.getAnswer_html_content_hengban()), false);
        break;
      case R.id.result_img:
        GlideImageEngine glideImageEngine = new GlideImageEngine();
        ArrayList<String> imgList = new ArrayList<>();
        // The browser gets the original file path, so it shows the photo as captured, without the
        // rotation applied in onCreateView.
        imgList.add(QuestionResultActivity.path);
        MNImageBrowser.with(mActivity)
                .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                .setIndicatorHide(false)
                .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                .setImageEngine(glideImageEngine)
                .setImageList(imgList)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                .setFullScreenMode(false)
                .setActivityOpenAnime(R.anim.fade_in)
                .setActivityExitAnime(R.anim.fade_out)
                .show(resultImg);
        break;
    }
  }

  private void noticeDialog() {
    // A new builder and dialog are made on each tap. addDialog always points to the latest one,
    // which both the cancel button and a successful check dismiss.
    addDialogBuild = new AlertDialog.Builder(mActivity);
    View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_zxst, null);
    TextView comfirm = view.findViewById(R.id.comfirm);
    TextView cancle = view.findViewById(R.id.cancle);
    EditText et_name = view.findViewById(R.id.et_name);
    EditText et_number = view.findViewById(R.id.et_number);

    comfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Both fields must be non-empty. Otherwise a toast is shown and the dialog stays open.
        if (!TextUtils.isEmpty(et_name.getText()) && !TextUtils.isEmpty(et_number.getText())) {
          setRealName(et_name.getText().toString(),et_number.getText().toString());
        } else {
          mActivity.toast("请输入内容");
        }
      }
    });
    cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        addDialog.dismiss();
      }
    });
    addDialogBuild.setView(view);
    addDialogBuild.setCancelable(true);
    addDialog = addDialogBuild.show();
  }

  private void setRealName(String name,String idnum){
    HashMap<String, Object> map = new HashMap<>();
    map.put("name",name);
    map.put("idnum",idnum);

    // Sends name and idnum as form fields to the idcheckv2 endpoint.
    FormBody.Builder body = ParamUtil.requestBody(map);
    FeioouService.postOkhttp(mActivity, body, ServiceInterface.idcheckv2,
            new FeioouService.Listener() {
              @Override
              public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                // On failure only the loading indicator is dismissed, and the dialog stays open
                // for another try.
                if (success){
                  mActivity.toast("验证成功，下次搜题生效");
                  addDialog.dismiss();
                  // Setting the static flag lets fragments created later read true. The
                  // REFRESH_ANSWER event reaches fragments that are currently registered.
                  QuestionResultActivity.check_true = true;
                  EventBus.getDefault().post(new EventBusEntity("REFRESH_ANSWER"));
                }
              }
            });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_question_result;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void setListener() {

  }

  @Override
  @TargetApi(23)
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    // getArguments is non-null only when the fragment was made through newInstance.
    mQuestionEntity = getArguments().getParcelable("info");
    now_position = getArguments().getInt("position");
    check_true = QuestionResultActivity.check_true;
    // Registers here too when the page is already visible as its view is created. The isRegistered
    // check avoids registering twice after setUserVisibleHint.
    if (getUserVisibleHint() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    if(mQuestionEntity != null){
      vertical = mQuestionEntity.getAnswer_html_content();
      verticalView.getSettings().setTextZoom(scale);
      verticalView.getSettings().setJavaScriptEnabled(true);

      verticalView.setScrollContainer(false);
      verticalView.setVerticalScrollBarEnabled(false);
      verticalView.setHorizontalScrollBarEnabled(false);

      verticalView.getSettings().setLoadWithOverviewMode(true);
      verticalView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

      verticalView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

      // A null base URL loads the HTML string as UTF-8 with no origin for relative links.
      verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
    }

    // decodeFile returns null when the path is null or cannot be decoded. In that case no rotation
    // happens and the image view is cleared.
    Bitmap bitmap = BitmapFactory.decodeFile(QuestionResultActivity.path);

    // 竖图旋转为横图显示
    if (bitmap != null && bitmap.getHeight() > bitmap.getWidth()) {
      Matrix matrix = new Matrix();
      // Rotates 90 degrees counter-clockwise, so a 1080×1920 portrait photo becomes a 1920×1080
      // landscape bitmap.
      matrix.postRotate(-90);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    resultImg.setImageBitmap(bitmap);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops event delivery before the bound views are cleared by unbind.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  //读取assets目录下的vertical.html
  public String getFromAssetsVetical() {
    try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets()
              .open("vertical.html"));
         BufferedReader bufReader = new BufferedReader(inputReader)) {
      String line;
      StringBuilder result = new StringBuilder();
      // Each line gets a newline appended. Any failure while opening or reading the asset returns
      // an empty string.
      while ((line = bufReader.readLine()) != null)
        result.append(line + "\n");

      return result.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusEntity eventBusEntity) {
    switch (eventBusEntity.getId()) {
      case "EROORBOOK_PRINT":
        // The data is the boxed tab index from QuestionResultActivity. Every page except the one
        // whose position matches returns here.
        int printTiemPosition = (int) eventBusEntity.getData();
        if(now_position != printTiemPosition) return;
        Log.e("当前位置",""+now_position);
        Log.e("打印位置",""+printTiemPosition);
        break;
      case "REFRESH_ANSWER":
        // Reads the shared static flag, not this fragment's copy, so a check that succeeded on
        // another page also counts here.
        if (!QuestionResultActivity.check_true) {
          // Inserts an inline hiding style after each xyb_answer" attribute value. For example,
          // class="xyb_answer" becomes class="xyb_answer" style="display:none;" in the stored HTML
          // string.
          vertical = vertical.replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\" ");
          lyCheckd.setVisibility(View.VISIBLE);
        } else {
          lyCheckd.setVisibility(View.GONE);
        }
        break;
    }
  }

}
