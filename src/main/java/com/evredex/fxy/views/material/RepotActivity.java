/*
 * Shows a report form for one material: the user picks one of seven reasons, may add a remark, and
 * submits both with the id taken from the launching intent. The radio listener copies the checked
 * button's label into title and either enables the submit button or greys it out. repot does
 * nothing while title is empty; otherwise it posts mm_id, title and the remark. When the reply
 * reports success it shows a confirmation dialog, and that dialog's button closes both the dialog
 * and the activity. The back image finishes the activity at once.
 */
package com.evredex.fxy.views.material;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.HashMap;

public class RepotActivity extends BaseActivity {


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
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.btn_repot)
    TextView btnRepot;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;
    @BindView(R.id.radio7)
    RadioButton radio7;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.text_number)
    TextView textNumber;

    /**
     * Held in a field so the confirm button's handler can dismiss the dialog it belongs to.
     */
    MaterialDialog dialog;
    /**
     * Read from the "mm_id" intent extra and sent unchanged with the report; it is null when the
     * extra was not supplied.
     */
    String mm_id;
    /**
     * Label of the last checked reason button; it stays null until the first selection, and repot
     * checks it before sending.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repotmaterial);
        // Binding must come after setContentView, because the views are looked up from the
        // window's decor view.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.jb_1));
        mm_id = getIntent().getStringExtra("mm_id");
        // Builds the prompt by placing the user_name extra between two string resources; a missing
        // extra shows up as the text "null".
        content.setText(getString(R.string.jb_1)+
                getIntent().getStringExtra("user_name")
                +getString(R.string.jb_2));
        initView();
    }


    private void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.e("checkedId", i + "");
                // The checked id is compared with each button's id in turn; an id that matches no
                // button leaves title at its previous value.
                if (i == radio1.getId()) {
                    title = radio1.getText().toString();
                } else if (i == radio2.getId()) {
                    title = radio2.getText().toString();
                } else if (i == radio3.getId()) {
                    title = radio3.getText().toString();
                } else if (i == radio4.getId()) {
                    title = radio4.getText().toString();
                } else if (i == radio5.getId()) {
                    title = radio5.getText().toString();
                } else if (i == radio6.getId()) {
                    title = radio6.getText().toString();
                } else if (i == radio7.getId()) {
                    title = radio7.getText().toString();
                }

                // For example, checking radio3 copies its label into title, so the submit button
                // turns theme-coloured with white text and becomes clickable; a radio button with
                // an empty label would grey it out instead.
                if (!TextUtils.isEmpty(title)) {
                    btnRepot.setBackgroundResource(R.drawable.bg_theme_c);
                    btnRepot.setTextColor(Color.parseColor("#ffffff"));
                    btnRepot.setClickable(true);
                } else {
                    btnRepot.setBackgroundResource(R.drawable.bg_gray_c);
                    btnRepot.setTextColor(Color.parseColor("#BFBFBF"));
                    btnRepot.setClickable(false);
                }
            }
        });


        //备注输入字数统计
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text instead of the change arguments, so a 12-character
                // remark shows "12/100".
                textNumber.setText(editRemark.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }


    @OnClick({R.id.iv_include_back, R.id.btn_repot})
    public void onViewClicked(View view) {
        // Both bound ids arrive through this one handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_repot:
                repot();
                break;
        }
    }


    public void repot() {

        // Stops a submission before any reason has been picked, whatever the button's clickable
        // state is.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("mm_id", mm_id);
        map.put("title", title);
        // The remark is sent exactly as typed and may be empty.
        map.put("content", editRemark.getText().toString());

        // Posts the map as a request body to the report endpoint; in this class only a true status
        // leads to the dialog, and a false status does nothing.
        FeioouService.postOkhttp(RepotActivity.this, ParamUtil.requestBody(map), ServiceInterface.tipoff_material, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    showComfrimDialog();
                }
            }
        });
    }





    /**
     * 举报成功提示
     */
    private void showComfrimDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        // The dialog wraps an inflated custom layout; its title, content and confirm views are
        // filled in below.
        dialog = new MaterialDialog.Builder(RepotActivity.this).customView(dialogView, false).build();
        // These locals shadow the title and content fields, so the title field keeps the chosen
        // reason here.
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_content);

        TextView comfirm = (TextView) dialogView.findViewById(R.id.comfirm);

        title.setText(getString(R.string.jb_10));
        content.setText(getString(R.string.jb_11));


        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog before finishing the activity, so the dialog does not stay
                // attached to the closing window.
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        dialog.show();
    }
}
