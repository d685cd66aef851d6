// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any reachable registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker: a dialog at the bottom of the screen with a title bar
 * (cancel, title, submit) over a single-choice list. Submit reports the chosen position as
 * {@code options1}; the second and third columns are not used by this app and are reported as 0.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private final List<T> items = new ArrayList<>();
    private Dialog dialog;
    private ListView listView;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Sets the options; each is shown by its toString(). */
    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        if (listView != null) {
            fillList();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        fillList();
        dialog.show();
    }

    private void fillList() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(builder.context,
                android.R.layout.simple_list_item_single_choice, texts));
        int selected = builder.selectOption >= 0 && builder.selectOption < texts.size() ? builder.selectOption : 0;
        if (!texts.isEmpty()) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
        // Because a list stands in for the library's wheel, its height is one to five 48dp rows.
        // For example, 12 options give 5 rows (240dp) that scroll, and an empty picker still keeps
        // one row.
        int rows = Math.max(1, Math.min(texts.size(), 5));
        listView.getLayoutParams().height = rows * dp(48);
        listView.requestLayout();
    }

    /**
     * Android-PickerView 3.x draws options on scrolling wheels and, unless told to act as a
     * dialog, adds the picker to the activity's content view. This stub always builds a Dialog
     * around a plain ListView instead.
     */
    private Dialog createDialog() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barButton(builder.cancelText, builder.cancelColor);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        TextView submit = barButton(builder.submitText, builder.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    position = 0;
                }
                builder.selectOption = position;
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(position, 0, 0, v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText = "确定";
        private String cancelText = "取消";
        private int titleColor = Color.BLACK;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int titleSize = 18;
        private int dividerColor = 0xFFD5D5D5;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        /** The option shown as chosen when the picker opens. */
        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
