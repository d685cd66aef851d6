// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

/** Connects a Document to the stream its PDF is written to. */
public class PdfWriter {
    private final OutputStream out;

    private PdfWriter(OutputStream out) {
        this.out = out;
    }

    public static PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        document.setOutputStream(out);
        return new PdfWriter(out);
    }

    public void close() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
