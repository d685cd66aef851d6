/*
 * Builds one PDF from a list of image paths, with each image on its own A4 page scaled to the page
 * width. loadPaths attaches an iText writer to the file from FileUtil and opens the document. It
 * adds the images in list order, closes the document and then the writer, and returns the file
 * path.
 */
package com.evredex.fxy.utils.Pdf;

import android.util.Log;

import com.evredex.fxy.utils.FileUtil;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 将图片转为PDF
 */
public class ImgToPdfUtil {
    public static Rectangle rect;

    /**
     * 将图片转为PDF
     */
    public static String loadPaths(List<String> list) {

        File file = FileUtil.getPdfFile();
        String path = file.getPath();

        // The static rect is overwritten on every call, and its 100 by 200 size is replaced by A4
        // before each image page.
        rect = new Rectangle(100, 200);
        Document document = new Document(rect);
        PdfWriter instance = null;

        try {
            instance = PdfWriter.getInstance(document, new FileOutputStream(path));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("FileNotFoundException", e.toString());
        }

        // open() comes after getInstance so that the writer is attached before any page is
        // written.
        document.open();
        for (int i = 0; i < list.size(); i++) {

            Image image = null;
            try {
                image = Image.getInstance(list.get(i));
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An image that fails to load is skipped, so the PDF can have fewer pages than the
            // list has paths.
            if (image == null) {
                continue;
            }
            float documentWidth = PageSize.A4.getWidth();
            float documentHeight = PageSize.A4.getHeight();
            // This percent makes the image exactly page-width: an image 1190 wide on the 595-wide
            // A4 page gives 595 / 1190 * 100 = 50.
            float scalePersent = documentWidth / image.getWidth() * 100;

            document.setPageSize(new Rectangle(documentWidth, documentHeight));
            document.newPage();
            image.scalePercent(scalePersent);
            image.setAlignment(com.itextpdf.text.Image.ALIGN_CENTER);

            try {
                document.add(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
        document.close();
        instance.close();

        return path;
    }
}
