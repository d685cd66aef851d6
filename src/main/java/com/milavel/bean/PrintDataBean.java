/*
 * Holds one print job's settings and page images and carries them between Android components as a
 * Parcelable. Callers fill it through setters. setFilePath also sizes the per-page flag list from
 * a PDF's page count, and getBitmap applies the 180-degree rotation when the image is read rather
 * than when it is set. writeToParcel and the Parcel constructor read and write fields by position,
 * so the two must keep the same order.
 */
package com.milavel.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PageTypeEnum;
import com.milavel.enumdata.VerticalAlignment;
import com.milavel.pdf.PdfFile;
import com.milavel.utils.BitmapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings and page images for one print job. All fields travel through a Parcel.
 */
public class PrintDataBean implements Parcelable {
    private int potency;
    private int alignment;
    private PageTypeEnum pageTypeEnum;
    /**
     * Single image returned by getBitmap, rotated there when isRotate180 is set; pages in
     * bitmapList are handed back as stored, with no rotation from this class.
     */
    private Bitmap bitmap;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Fields the no-argument constructor leaves alone start at Java defaults: zero for cusWidth,
     * cusHeight and customizeWidth, false for printNeeded and isRotate180, and null for filePath,
     * fileName and bitmap.
     */
    private String filePath;
    private String fileName;
    private int cusWidth;
    private int cusHeight;
    private boolean isRotate180;
    private int blackGrade;
    private VerticalAlignment verticalAlignment;
    private boolean printNeeded;
    private int printCopies;
    private PageModeEnum pageModeEnum;
    private PageSizeEnum pageSizeEnum;
    private int customizeWidth;
    /**
     * One flag per PDF page, rebuilt all-true by setFilePath; the getter and setter share the list
     * by reference, so a caller can change single entries in place.
     */
    private List<Boolean> isNeededPrintList = new ArrayList<>();
    private int pushForPrint;

    /**
     * Defaults for a new job. The Parcel constructor does not run this; it reads every field from
     * the parcel instead.
     */
    public PrintDataBean() {
        potency = 3;
        alignment = 1;
        pageTypeEnum = PageTypeEnum.PageType200mm;
        blackGrade = 2;
        verticalAlignment = VerticalAlignment.TOP;
        printCopies = 1;
        pageModeEnum = PageModeEnum.Mode_One;
        pageSizeEnum = PageSizeEnum.A4;
        pushForPrint = 0;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up here and in
     * writeToParcel.
     */
    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    /**
     * Appends to whichever list is current, including one handed to setBitmapList; after
     * setBitmapList(null) this throws NullPointerException.
     */
    public void addBitmap(Bitmap bitmap) {
        this.bitmapList.add(bitmap);
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public List<Boolean> getIsNeededPrintList() {
        return isNeededPrintList;
    }

    public void setIsNeededPrintList(List<Boolean> isNeededPrintList) {
        this.isNeededPrintList = isNeededPrintList;
    }

    public int getBlackGrade() {
        return blackGrade;
    }

    public void setBlackGrade(int blackGrade) {
        this.blackGrade = blackGrade;
    }

    public PageTypeEnum getPageTypeEnum() {
        return pageTypeEnum;
    }

    public void setPageTypeEnum(PageTypeEnum pageTypeEnum) {
        this.pageTypeEnum = pageTypeEnum;
    }

    public PageModeEnum getPageModeEnum() {
        return pageModeEnum;
    }

    public void setPageModeEnum(PageModeEnum pageModeEnum) {
        this.pageModeEnum = pageModeEnum;
    }

    public PageSizeEnum getPageSizeEnum() {
        return pageSizeEnum;
    }

    public void setPageSizeEnum(PageSizeEnum pageSizeEnum) {
        this.pageSizeEnum = pageSizeEnum;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getCustomizeWidth() {
        return customizeWidth;
    }

    public void setCustomizeWidth(int customizeWidth) {
        this.customizeWidth = customizeWidth;
    }

    public boolean isRotate180() {
        return isRotate180;
    }

    public void setRotate180(boolean rotate180) {
        isRotate180 = rotate180;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getPotency() {
        return potency;
    }

    public void setPotency(int potency) {
        this.potency = potency;
    }

    public Bitmap getBitmap() {
        // The field itself stays unrotated and rotation runs on every call, so toggling
        // setRotate180 takes effect on the next read without setting the bitmap again.
        if (isRotate180) {
            return BitmapUtil.rotateBitmap(bitmap, 180);
        }
        return bitmap;
    }

    public int getPushForPrint() {
        return pushForPrint;
    }

    public void setPushForPrint(int pushForPrint) {
        this.pushForPrint = pushForPrint;
    }

    public int getPrintCopies() {
        return printCopies;
    }

    public void setPrintCopies(int printCopies) {
        this.printCopies = printCopies;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        // The path is stored before any PDF check, so it stays set even if page counting throws
        // below; a non-PDF path leaves isNeededPrintList as it was.
        this.filePath = filePath;
        // Only paths ending exactly in ".pdf" (case-sensitive) add entries. The list is reset,
        // then filled with one true value per page.
        if (filePath != null && filePath.endsWith(".pdf")) {
            try {
                // If this first count throws, it does so before the clear, so the previous flags
                // survive.
                PdfFile.getPdfPageCount(filePath);
                isNeededPrintList.clear();
                // Example: a three-page PDF leaves the list as [true, true, true].
                for (int i = 0; i < PdfFile.getPdfPageCount(filePath); i++) {
                    isNeededPrintList.add(true);
                }
            } catch (IOException e) {
                // The checked IOException is rethrown unchecked, so callers of setFilePath get a
                // RuntimeException whose cause is the IOException.
                throw new RuntimeException(e);
            }
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getCusWidth() {
        return cusWidth;
    }

    public void setCusWidth(int cusWidth) {
        this.cusWidth = cusWidth;
    }

    public int getCusHeight() {
        return cusHeight;
    }

    public void setCusHeight(int cusHeight) {
        this.cusHeight = cusHeight;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public boolean isPrintNeeded() {
        return printNeeded;
    }

    public void setPrintNeeded(boolean printNeeded) {
        this.printNeeded = printNeeded;
    }

    @Override
    public int describeContents() {
        return 0; // This usually returns 0 or CONTENTS_FILE_DESCRIPTOR
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: a field added, removed or moved here must
        // change the Parcel constructor at the same position, or every later read gets misaligned
        // values.
        dest.writeInt(potency);
        dest.writeInt(alignment);
        dest.writeParcelable(bitmap, flags);
        dest.writeTypedList(bitmapList); // Write bitmapList
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(cusWidth);
        dest.writeInt(cusHeight);
        dest.writeByte((byte) (isRotate180 ? 1 : 0)); // Write boolean as byte
        dest.writeInt(blackGrade);
        // Enums go through Java serialization, so the reader casts each readSerializable result
        // back to its enum type in this same order.
        dest.writeSerializable(pageTypeEnum);
        dest.writeSerializable(verticalAlignment);
        // Same byte encoding as isRotate180; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (printNeeded ? 1 : 0));
        dest.writeInt(printCopies);
        dest.writeSerializable(pageModeEnum);
        dest.writeSerializable(pageSizeEnum);
        dest.writeInt(customizeWidth);
        // Written untyped with writeList and read back with readList into the list the field
        // initializer created.
        dest.writeList(isNeededPrintList);
        dest.writeInt(pushForPrint);
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected PrintDataBean(Parcel in) {
        potency = in.readInt();
        alignment = in.readInt();
        // Bitmap's class loader lets readParcelable locate the Bitmap creator.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        bitmapList = in.createTypedArrayList(Bitmap.CREATOR); // Read bitmapList
        filePath = in.readString();
        fileName = in.readString();
        cusWidth = in.readInt();
        cusHeight = in.readInt();
        isRotate180 = in.readByte() != 0; // Read boolean
        blackGrade = in.readInt();
        pageTypeEnum = (PageTypeEnum) in.readSerializable();
        verticalAlignment = (VerticalAlignment) in.readSerializable();
        printNeeded = in.readByte() != 0;
        printCopies = in.readInt();
        pageModeEnum = (PageModeEnum) in.readSerializable();
        pageSizeEnum = (PageSizeEnum) in.readSerializable();
        customizeWidth = in.readInt();
        // Appends into the empty list from the field initializer, which runs in this constructor
        // too, so the restored list holds exactly the entries that were written.
        in.readList(isNeededPrintList, Boolean.class.getClassLoader());
        pushForPrint = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<PrintDataBean> CREATOR = new Creator<PrintDataBean>() {
        @Override
        public PrintDataBean createFromParcel(Parcel in) {
            return new PrintDataBean(in);
        }

        @Override
        public PrintDataBean[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new PrintDataBean[size];
        }
    };
}
