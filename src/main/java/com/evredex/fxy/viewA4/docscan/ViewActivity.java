/*
 * Shows a cropped document image in a zoomable PhotoView, decoding it from the crop path of a
 * DocumentBo passed as the "docInfo" extra.
 */
package com.evredex.fxy.viewA4.docscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evredex.fxy.R;
import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.Serializable;

/**
 * 查看裁切的图片
 */
public class ViewActivity extends AppCompatActivity {

    private PhotoView viewPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        Intent intent = getIntent();

        Serializable dto = intent.getSerializableExtra("docInfo");
        initView();
        // instanceof also rejects a missing extra, which leaves the view empty.
        if(dto instanceof DocumentBo){
            DocumentBo docInfo = (DocumentBo) dto;

            // decodeFile returns null for an unreadable path, which leaves the PhotoView blank.
            Bitmap bitmap = BitmapFactory.decodeFile(docInfo.getCropImagePath());
            viewPhotoView.setImageBitmap(bitmap);
        }
    }
    private void initView(){
        viewPhotoView = this.findViewById(R.id.viewPhotoView);

    }
}
