/*
 * Tool panel for editing a picture that holds no image itself: each control posts an
 * EventBusEntity with a string tag and a value to the default EventBus, and whichever subscriber
 * edits the picture acts on it. Mirror, rotate, add, enhance and crop post their tag with a null
 * value; filter words post their index. The brightness and saturation bars post a scaled number
 * when the finger lifts, and the saturation title opens a hidden bar panel that the down arrow
 * closes again. initData configures bars that initView finds, so initView has to run first.
 */
package com.evredex.fxy.viewA4.brand;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.PicFilterBean;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicToolEditFragment extends BaseSimpleFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LinearLayout llContent;
    private CustomSeekBar sbLight;
    private CustomSeekBar sbSaturation;
    private RelativeLayout lySaturation;
    private LinearLayout ivCamera;
    private LinearLayout ivMirror;
    private LinearLayout ivCrop;
    private LinearLayout ivRotate;
    private LinearLayout ivTextmode;
    private LinearLayout ivTitleSaturation;
    private ImageView downSaturation;
    private List<PicFilterBean> filter_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_tool_edit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        sbLight = view.findViewById(R.id.sb_light);
        lySaturation = view.findViewById(R.id.ly_saturation);
        ivCamera = view.findViewById(R.id.iv_camera);
        ivMirror = view.findViewById(R.id.iv_mirror);
        ivCrop = view.findViewById(R.id.iv_crop);
        ivRotate = view.findViewById(R.id.iv_rotate);
        ivTitleSaturation = view.findViewById(R.id.iv_title_saturation);
        ivCamera.setOnClickListener(this);
        ivMirror.setOnClickListener(this);
        ivCrop.setOnClickListener(this);
        ivRotate.setOnClickListener(this);
        ivTitleSaturation.setOnClickListener(this);
        downSaturation = view.findViewById(R.id.down_saturation);
        downSaturation.setOnClickListener(this);
        ivTextmode = view.findViewById(R.id.iv_textmode);
        ivTextmode.setOnClickListener(this);
        sbSaturation = view.findViewById(R.id.sb_saturation);
        // The filter row's n-th word posts filter type n (0 is the original picture).
        LinearLayout lyFilter = view.findViewById(R.id.ly_filter);
        for (int i = 0; i < lyFilter.getChildCount(); i++) {
            // The lambda cannot capture the loop counter itself, so each pass copies it into a
            // final local.
            final int type = i;
            lyFilter.getChildAt(i).setOnClickListener(v -> EventBus.getDefault().post(new EventBusEntity("PIC_EDIT", type)));
        }
    }

    public void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        int min = Integer.parseInt("-10");
        int max = Integer.parseInt("10");
        //0参数：seekBar滚动的最大范围为0到（max-min），在0到（max-min）范围滚动一个数之后，这个数会在onProgressChanged回调方法的progress参数中回传
        //1参数：默认值0，消除min，让min成为max - min的相对于0的偏移量
        //2参数：调整min增加或减少offset
        final String offset = String.valueOf(0 - min);
        // With min -10 and max 10 the bar runs 0 to 20 and starts at 10, shown as 0.
        sbLight.setMax(max - min);
        sbLight.setProgress(Integer.parseInt("0") + Integer.parseInt(offset));
        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the bar position as -10 to 10 while dragging; nothing is posted until the
                // finger lifts.
                sbLight.setValue(String.valueOf(seekBar.getProgress() - Integer.parseInt(offset)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sbLight.setValue(String.valueOf((seekBar.getProgress() - Integer.parseInt(offset))));
                // Scales the shifted position by 0.1, giving -1.0 to 1.0; for example position 15
                // gives (15 - 10) * 0.1 = 0.5.
                double v = (Double.valueOf(seekBar.getProgress()) - Integer.parseInt(offset)) * 0.1;
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_LIGHT", v));
            }
        });
        // Saturation 0.1 to 2.0 (1.0 leaves the colours; the editor takes 0 as no change), shown as
        // -9 to 10 around the start at 0, and posted on release like the brightness.
        sbSaturation.setMax(19);
        sbSaturation.setProgress(9);
        sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 9 shows 0, position 0 shows -9 and position 19 shows 10.
                sbSaturation.setValue(String.valueOf(progress - 9));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Posts (position + 1) * 0.1; for example position 4 posts 0.5 and the start
                // position 9 posts 1.0.
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_SATURATION", (seekBar.getProgress() + 1) * 0.1));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bindings when the view goes.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Subscribers match these tags character for character, so the strings must stay exactly
        // as written, spelling included.
        switch (view.getId()) {
            case R.id.iv_mirror:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_MIRROR", null));
                break;
            case R.id.iv_rotate:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_ROTETA", null));
                break;
            case R.id.iv_camera:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_ADD", null));
                break;
            case R.id.iv_textmode:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_ENHANCH", null));
                break;
            case R.id.iv_crop:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_CROP", null));
                break;
            case R.id.iv_title_saturation:
                onClickSaturation();
                break;
            case R.id.down_saturation:
                // Restores the title's white background as the panel hides, undoing the highlight
                // onClickSaturation sets.
                ivTitleSaturation.setBackgroundColor(Color.parseColor("#ffffff"));
                lySaturation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void onClickSaturation() {
        // The light grey background marks the saturation title as open while its bar panel is
        // visible.
        ivTitleSaturation.setBackgroundColor(Color.parseColor("#f8f8f8"));
        lySaturation.setVisibility(View.VISIBLE);
    }
}
