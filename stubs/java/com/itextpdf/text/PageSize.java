// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text;

public class PageSize {
    /** 210 x 297 mm in points. */
    public static final Rectangle A4 = new Rectangle(595, 842);
}
