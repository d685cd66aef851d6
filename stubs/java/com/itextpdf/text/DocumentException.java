// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(String message) {
        super(message);
    }
}
