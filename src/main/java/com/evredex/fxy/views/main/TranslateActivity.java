/*
 * Lets the user translate up to 1000 characters of typed text between two languages picked from a
 * list that the server supplies. On creation it binds the views, shows the print icon, attaches
 * the input watcher and requests the language settings. That response fills both pick lists and
 * sets the default source and target codes. Tapping translate posts the text with the two codes,
 * and the parsed result fills the output box and reveals speak icons whose URLs load into the web
 * view. The print icon sends the input and result text to PrePrintTranslatelActivity when
 * MyApplication.isConnected is true.
 */
package com.evredex.fxy.views.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.TranslateBO;
import com.evredex.fxy.model.TranslateSetBO;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.preprint.PrePrintTranslatelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.input_txt)
    EditText inputTxt;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_translate)
    TextView btnTranslate;
    @BindView(R.id.output_txt)
    EditText outputTxt;
    @BindView(R.id.ly_result)
    LinearLayout lyResult;
    @BindView(R.id.original_ly)
    LinearLayout originalLy;
    @BindView(R.id.transto_ly)
    LinearLayout transtoLy;
    @BindView(R.id.tv_oraginal)
    TextView tvOraginal;
    @BindView(R.id.tv_transto)
    TextView tvTransto;
    @BindView(R.id.music_oraginal)
    ImageView musicOraginal;
    @BindView(R.id.music_transto)
    ImageView musicTransto;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.number)
    TextView number;
    /**
     * oraginal_list holds every entry from the settings response, and transto_list holds every
     * entry except the first; getSetting fills both and the two pickers read them.
     */
    private List<TranslateSetBO> oraginal_list = new ArrayList<>();
    private List<TranslateSetBO> transto_list = new ArrayList<>();
    /**
     * These are the codes sent as source_lang and target_lang. They stay null until the settings
     * response arrives or a picker selection sets them.
     */
    private String oraginal_code, transto_code;
    /**
     * Holds the last successfully parsed translation. It is replaced on each success, and the
     * speak icons read their URLs from it.
     */
    TranslateBO info;
    /**
     * Both pickers are rebuilt on every tap of their layout, so these fields only hold the most
     * recent instance.
     */
    OptionsPickerView pvOptions;
    OptionsPickerView transtoOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        // Binding must come before initView and getSetting, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        ivIncludeRight.setVisibility(View.VISIBLE);
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        initView();
        getSetting();
    }

    private void initView() {
        inputTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input also hides the result layout and the source speak icon, so
                // stale results vanish together with the text.
                if (!TextUtils.isEmpty(inputTxt.getText().toString())) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    musicOraginal.setVisibility(View.GONE);
                    lyResult.setVisibility(View.GONE);
                    btnClear.setVisibility(View.GONE);
                }
                // Worked example: pasting 1005 characters gives length 1005, which is at least
                // 1001, so the text is cut to its first 1000. That setText fires this watcher
                // again with length 1000, which takes the else branch and shows "1000/1000". The
                // counter is only updated on that second pass.
                if (inputTxt.getText().toString().length() >= 1001) {
                    inputTxt.setText(inputTxt.getText().toString().substring(0, 1000));
                } else {
                    number.setText(inputTxt.getText().toString().length() + "/1000");
                }
            }
        });
    }

    /**
     * Every listed id is also wired in TranslateActivity_ViewBinding, and each tap lands here and
     * is routed by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_include_right, R.id.btn_clear, R.id.btn_translate, R.id.original_ly,
            R.id.transto_ly, R.id.music_oraginal, R.id.music_transto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                // When not connected, a dialog is shown and the print screen is not opened.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                    return;
                }
                Intent intent = new Intent(this, PrePrintTranslatelActivity.class);
                intent.putExtra("content", inputTxt.getText().toString());
                intent.putExtra("result", outputTxt.getText().toString());
                startActivity(intent);
                break;
            case R.id.btn_clear:
                // Clearing the input fires the watcher, which hides the clear button, the result
                // layout and the source speak icon. The output is cleared here because the watcher
                // does not touch it.
                inputTxt.setText("");
                outputTxt.setText("");
                btnClear.setVisibility(View.GONE);
                break;
            case R.id.btn_translate:
                // An empty input shows a notice and sends no request.
                if (TextUtils.isEmpty(inputTxt.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                getTranslate(inputTxt.getText().toString());
                break;
            case R.id.original_ly:
                initOraginalPop();
                break;
            case R.id.transto_ly:
                initTranstoPop();
                break;
            case R.id.music_oraginal:
                // Both speak branches do nothing until a translation has succeeded and supplied a
                // non-null URL.
                if (info != null && info.getSource_speak_url() != null) {
                    webView.loadUrl(info.getSource_speak_url());
                }
                break;
            case R.id.music_transto:
                if (info != null && info.getTarget_speak_url() != null) {
                    webView.loadUrl(info.getTarget_speak_url());
                }
                break;
            default:
                break;
        }
    }

    private void initOraginalPop() {
        // Names are added in list order, so a picker index maps directly back to oraginal_list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < oraginal_list.size(); i++) {
            list.add(oraginal_list.get(i).getName());
        }
        // select stays 0 when the shown name matches no entry. The loop also resets oraginal_code
        // from the displayed name, and if two entries share a name, the last one wins.
        int select = 0;
        for (int i = 0; i < oraginal_list.size(); i++) {
            if (oraginal_list != null) {
                if (tvOraginal.getText().toString().equals(oraginal_list.get(i).getName())) {
                    oraginal_code = oraginal_list.get(i).getCode();
                    select = i;
                }
            }
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The list is empty before the settings response arrives, so a selection made then
                // changes nothing.
                if (oraginal_list.size() > 0) {
                    if (oraginal_list.get(options1).getCode() == transto_code) {
                        toast(getString(R.string.translate_notice));
                        return;
                    }
                    oraginal_code = oraginal_list.get(options1).getCode();
                    tvOraginal.setText(oraginal_list.get(options1).getName());
                    Log.e("oraginal_code", oraginal_code);
                }
            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleText(getString(R.string.translate_orign))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.complete))
                .setTitleSize(18)
                .setSelectOptions(select)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .build();
        // The picker shows the names, and onOptionsSelect receives the chosen index as options1.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    private void initTranstoPop() {
        // This mirrors initOraginalPop but works on transto_list, tvTransto and transto_code.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < transto_list.size(); i++) {
            list.add(transto_list.get(i).getName());
        }
        int select = 0;
        for (int i = 0; i < transto_list.size(); i++) {
            if (transto_list != null) {
                if (tvTransto.getText().toString().equals(transto_list.get(i).getName())) {
                    transto_code = transto_list.get(i).getCode();
                    select = i;
                }
            }
        }
        transtoOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Returning here avoids indexing into an empty list before the settings have
                // loaded.
                if (transto_list.isEmpty()) {
                    return;
                }
                if (transto_list.get(options1).getCode() == oraginal_code) {
                    toast(getString(R.string.translate_notice));
                    return;
                }
                transto_code = transto_list.get(options1).getCode();
                tvTransto.setText(transto_list.get(options1).getName());
                Log.e("transto_code", transto_code);
            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleText(getString(R.string.translate_to))
                .setTitleSize(18)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.complete))
                .setSelectOptions(select)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .build();
        transtoOptions.setPicker(list);
        transtoOptions.show();
    }

    private void getTranslate(String words) {
        // The loading indicator is dismissed at the start of onFinish, so it closes whether or not
        // the request succeeds.
        showLoading("");
        Map<String, Object> param = new HashMap<>();
        param.put("words", words);
        param.put("source_lang", oraginal_code);
        param.put("target_lang", transto_code);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.online_translation, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    // If parsing yields null, the previous output and info-driven icons stay
                    // unchanged.
                    info = JSON.parseObject(data, TranslateBO.class);
                    if (info == null) {
                        return;
                    }
                    outputTxt.setText(info.getTranslation());
                    //改变默认光标所在位置
                    outputTxt.setSelection(outputTxt.getText().length());
                    lyResult.setVisibility(View.VISIBLE);
                    // These calls only ever make the speak icons visible. The source icon is
                    // hidden again by the input watcher when the text is emptied.
                    if (info != null && !TextUtils.isEmpty(info.getSource_speak_url())) {
                        musicOraginal.setVisibility(View.VISIBLE);
                    }
                    if (info != null && !TextUtils.isEmpty(info.getTarget_speak_url())) {
                        musicTransto.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void getSetting() {
        // The request carries an empty parameter map, so the server returns its full language
        // list.
        showLoading("");
        Map<String, Object> param = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.get_translation_setting, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    // A failed or unparsable response leaves both lists and both default codes
                    // untouched.
                    List<TranslateSetBO> list = JSON.parseArray(data, TranslateSetBO.class);
                    if (list != null) {
                        oraginal_list.clear();
                        oraginal_list.addAll(list);
                        // Worked example: with settings [A, B, C], the source list becomes A, B, C
                        // and the target list becomes B, C, so the defaults are source A and
                        // target B.
                        for (int i = 1; i < oraginal_list.size(); i++) {
                            transto_list.add(oraginal_list.get(i));
                        }
                        // Each default is set only when its list is non-empty. With a single
                        // entry, the target label and transto_code are left unset.
                        if (oraginal_list.size() > 0) {
                            tvOraginal.setText(oraginal_list.get(0).getName());
                            oraginal_code = oraginal_list.get(0).getCode();
                        }
                        if (transto_list.size() > 0) {
                            tvTransto.setText(transto_list.get(0).getName());
                            transto_code = transto_list.get(0).getCode();
                        }
                    }
                }
            }
        });
    }
}
