/*
 * Lets the user choose a print width in millimetres or inches, either by typing a number or by
 * tapping a preset label, and saves it as whole millimetres. The unit choice lives in size_type
 * and the preference "a4_size_dw". The width is kept in size as millimetre text, and inch text is
 * converted to and from it with the factor 0.0394. onCreate restores both saved values and fills
 * the edit field before initView attaches the text watcher and the label listeners, so that first
 * fill skips the watcher. Saving in onViewClicked checks the range, then writes both preferences
 * and Contants.A4_PRINT_WIDTH.
 */
package com.evredex.fxy.viewA4.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;
import com.evredex.fxy.model.A4SizeBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SetSizeActivity extends BaseActivity {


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
    @BindView(R.id.set_name_edit)
    EditText setNameEdit;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.labels_dw)
    LabelsView labelsDw;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Width in millimetres as text, whatever unit is shown; onCreate, the watcher and the preset
     * labels write it, and the save button reads it.
     */
    private String size;
    /**
     * Presets behind labels; setsizemm or setsizeinch refill it, and a tapped label's position
     * indexes it directly.
     */
    List<A4SizeBO> mClasses = new ArrayList<>();
    /**
     * The two unit entries for labelsDw, mm at position 0 and inch at 1, added once in initView.
     */
    List<A4SizeBO> mDw = new ArrayList<>();
    @BindView(R.id.tvm)
    TextView tvm;
    /**
     * "0" means millimetres and "1" inches; onCreate treats any stored value other than "0" as
     * inches.
     */
    String size_type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_size);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.a4_19));
        // The unit is restored first, because it picks the preset list and decides how the saved
        // width below is shown.
        if (!TextUtils.isEmpty(SPUtil.get(this, "a4_size_dw", "").toString())) {
            size_type = SPUtil.get(this, "a4_size_dw", "").toString();
            if (size_type.equals("0")) {
                labelsDw.setSelects(0);
                setsizemm();
            } else {
                setsizeinch();
                labelsDw.setSelects(1);
                tvm.setText("inch");
            }
        } else {
            labelsDw.setSelects(0);
            setsizemm();

        }
        if (!TextUtils.isEmpty(SPUtil.get(this, "a4_size", "").toString())) {
            size = SPUtil.get(this, "a4_size", "").toString();
            if (size_type.equals("1")){
                // The saved width is millimetres, so "210" × 0.0394 = 8.274 is shown as "8.27",
                // rounded HALF_UP to two places.
                Double  inches = Double.valueOf(size)*0.0394;
                DecimalFormat formt = new DecimalFormat("0.00");
                formt.setRoundingMode(RoundingMode.HALF_UP);
                setNameEdit.setText(formt.format(inches));
            }else {
                setNameEdit.setText(size);
            }
            setNameEdit.setSelection(setNameEdit.getText().length());

        } else {
            // With no saved width, size is 210 mm, and inch mode shows "8.27", the same figure the
            // conversion above gives for 210.
            size = "210";
            if (size_type.equals("0")){
                setNameEdit.setText("210");
            }else {
                setNameEdit.setText("8.27");
            }
            setNameEdit.setSelection(setNameEdit.getText().length());
        }

        // The watcher is attached only now, so the texts set above do not pass through
        // afterTextChanged.
        initView();
    }

    private void initView() {


        setNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves size at its last value, so clearing the field does not clear
                // the width.
                if (!TextUtils.isEmpty(setNameEdit.getText().toString())) {
                    // In inch mode these inputs keep size at 210, because the conversion below
                    // skips them. Double.valueOf would throw on them. In mm mode a comma is read
                    // as the decimal point.
                    if (setNameEdit.getText().toString().equals(".") || setNameEdit.getText().toString().contains(",")) {
                        size = "210";
                    }
                    if (size_type.equals("0")){
                        // mm mode copies the text as it is, so a lone "." ends up in size; the
                        // save button checks for that case.
                        size = setNameEdit.getText().toString().replace(',', '.');
                    }else if (!setNameEdit.getText().toString().equals(".") && !setNameEdit.getText().toString().contains(",")) {
                        // inch input is stored as millimetres
                        Double  mm = Double.valueOf(setNameEdit.getText().toString())/0.0394;
                        // Rounded to whole millimetres, so "8.27" / 0.0394 ≈ 209.9 becomes "210".
                        DecimalFormat df = new DecimalFormat("0");
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        size = df.format(mm);
                    }

                    Log.e("size", size);
                }
            }
        });

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Presets store millimetres, so size is taken straight from the entry. The setText
                // below also fires the watcher, which in inch mode converts back: "127" → 5.0038 →
                // "5.00" → 126.9 → "127".
                size = mClasses.get(position).getSize();
                if (size_type.equals("1")) {
                    Double in = Double.valueOf(mClasses.get(position).getSize())*0.0394;
                    DecimalFormat dfs = new DecimalFormat("0.00");
                    dfs.setRoundingMode(RoundingMode.HALF_UP);
                    setNameEdit.setText(dfs.format(in));
                    tvm.setText("inch");
                }else {
                    setNameEdit.setText(mClasses.get(position).getSize());
                    tvm.setText("mm");
                }
                setNameEdit.setSelection(setNameEdit.getText().length());
            }
        });

        A4SizeBO mm = new A4SizeBO();
        mm.setName("mm");
        mm.setDw(0);
        mDw.add(mm);

        A4SizeBO inch = new A4SizeBO();
        inch.setName("inch");
        inch.setDw(1);
        mDw.add(inch);
        labelsDw.setLabels(mDw, new LabelsView.LabelTextProvider<A4SizeBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, A4SizeBO data) {
                return data.getName();
            }
        });
        labelsDw.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Switching the unit swaps the preset list and clears the field. The watcher
                // ignores the empty text, so size keeps the previous millimetre value until the
                // user types or taps a preset.
                if (position == 0) {
                    setsizemm();
                    size_type = "0";
                    tvm.setText("mm");
                } else {
                    setsizeinch();
                    size_type = "1";
                    tvm.setText("inch");
                }
                setNameEdit.setText("");

            }
        });
        // The unit selection is applied again now that setLabels above has given labelsDw its
        // labels; onCreate made the same calls before those labels existed.
        if (!TextUtils.isEmpty(SPUtil.get(this, "a4_size_dw", "").toString())) {
            size_type = SPUtil.get(this, "a4_size_dw", "").toString();

            if (size_type.equals("0")) {
                labelsDw.setSelects(0);

            } else {
                labelsDw.setSelects(1);
            }

        } else {
            labelsDw.setSelects(0);

        }
    }

    /**
     * Four millimetre presets; each name is the label text and each size is the millimetre value
     * written to size.
     */
    public void setsizemm() {
        mClasses.clear();
        A4SizeBO a4sizebo = new A4SizeBO();
        a4sizebo.setName("A4 210mm");
        a4sizebo.setSize("210");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("A5 148mm");
        a4sizebo.setSize("148");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("A6 105mm");
        a4sizebo.setSize("105");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("信件 216mm");
        a4sizebo.setSize("216");
        mClasses.add(a4sizebo);
        labels.setLabels(mClasses, new LabelsView.LabelTextProvider<A4SizeBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, A4SizeBO data) {
                return data.getName();
            }
        });
    }

    /**
     * Eight presets labelled in inches whose sizes are still millimetres, so tapping "2.25inch"
     * sets size to "57".
     */
    public void setsizeinch() {
        mClasses.clear();
        A4SizeBO in = new A4SizeBO();
        in.setName("2.25inch");
        in.setSize("57");
        mClasses.add(in);

        A4SizeBO in29 = new A4SizeBO();
        in29.setName("2.95inch");
        in29.setSize("75");
        mClasses.add(in29);

        A4SizeBO in39 = new A4SizeBO();
        in39.setName("3.94inch");
        in39.setSize("100");
        mClasses.add(in39);

        A4SizeBO in50 = new A4SizeBO();
        in50.setName("5.00inch");
        in50.setSize("127");
        mClasses.add(in50);

        A4SizeBO a4sizebo = new A4SizeBO();
        a4sizebo.setName("A4 8.27inch");
        a4sizebo.setSize("210");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("A5 5.83inch");
        a4sizebo.setSize("148");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("A6 4.14inch");
        a4sizebo.setSize("105");
        mClasses.add(a4sizebo);
        a4sizebo = new A4SizeBO();
        a4sizebo.setName("Letter 8.51inch");
        a4sizebo.setSize("216");
        mClasses.add(a4sizebo);
        labels.setLabels(mClasses, new LabelsView.LabelTextProvider<A4SizeBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, A4SizeBO data) {
                return data.getName();
            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.btn_save:
                // An empty size or a lone "." cannot be parsed, so the prompt is shown instead.
                if (TextUtils.isEmpty(size)||".".equals(size)) {
                    toast(getString(R.string.a4_19));
                } else {

                    // Truncates toward zero, so "216.9" gives 216 and passes, while "217" is
                    // rejected.
                    int sizeMm = (int)Float.valueOf(size).floatValue();
                    // The accepted range is 48 to 216 mm inclusive; the unit only picks which
                    // message is shown, and the check is always made in millimetres.
                    if (sizeMm > 216) {
                        if (size_type.equals("0")){
                            toast(getString(R.string.a4_22));
                        }else {
                            toast(getString(R.string.a4_33));
                        }
                    } else {
                        if (sizeMm < 48) {
                            if (size_type.equals("0")){
                                toast(getString(R.string.a4_32));
                            }else {
                                toast(getString(R.string.a4_34));
                            }
                        } else {
                            // Stores the whole-millimetre width and the unit together, so the next
                            // visit restores both.
                            SPUtil.put(this, "a4_size", sizeMm+"");
                            SPUtil.put(this, "a4_size_dw", size_type);
                            // The in-memory width is updated as well, as text in the same form as
                            // the preference.
                            Contants.A4_PRINT_WIDTH = sizeMm+"";
                            finish();
                        }
                    }

                }

                break;
        }
    }
}
