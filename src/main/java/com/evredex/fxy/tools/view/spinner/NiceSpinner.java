/*
 * Keeps its own copy of the entries and the selected index, and shows the entry at that index as
 * its text. The popup is built on the first tap and then reused. Each time it opens, it gets a
 * fresh adapter over the current entries and the spinner's current width, so entries attached
 * later appear in it.
 */
package com.evredex.fxy.tools.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser shown as a text view: a tap opens the list under it, and the picked entry
 * becomes the text. After attachDataSource the first entry is selected.
 */
public class NiceSpinner extends AppCompatTextView {
    /**
     * Filled from the list given to attachDataSource; later changes to the caller's list don't
     * show until it is attached again.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * -1 means no selection; changed only through select.
     */
    private int selectedIndex = -1;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void attachDataSource(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A null or empty list clears the text and sets the index to -1.
        select(items.isEmpty() ? -1 : 0);
    }

    /** Index of the selected entry, -1 when the list is empty. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void select(int index) {
        selectedIndex = index;
        // index must be -1 or a valid position in items; the popup only passes positions from an
        // adapter built over items.
        setText(index >= 0 ? items.get(index) : "");
    }

    private void showDropDown() {
        // With no entries, a tap does nothing.
        if (items.isEmpty()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            // Modal, so a tap outside closes the popup instead of reaching the views below.
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(position);
                    popup.dismiss();
                }
            });
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        // Matches the spinner's width once it is laid out; before that the width is 0 and the list
        // sizes to its content.
        popup.setWidth(getWidth() > 0 ? getWidth() : ListPopupWindow.WRAP_CONTENT);
        popup.show();
    }
}
