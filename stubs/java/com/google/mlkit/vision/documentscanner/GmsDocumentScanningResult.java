// Stand-in for the ML Kit document scanner (com.google.mlkit.vision.documentscanner), a Play services feature that
// can't be had here: only the members this app calls.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a document scan returned. It is read from the result Intent: the page images are the Uris in
 * the EXTRA_PAGES list (or the Intent's data Uri, for one page), the PDF is the EXTRA_PDF Uri.
 */
public class GmsDocumentScanningResult {

    private static final String EXTRA_PAGES = "extra_scanning_result_pages";
    private static final String EXTRA_PDF = "extra_scanning_result_pdf";

    private final List<Page> pages;
    private final Pdf pdf;

    private GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    /** The scan carried by data, or null when data is null or holds no pages and no PDF. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        List<Page> pages = new ArrayList<>();
        ArrayList<Uri> pageUris = data.getParcelableArrayListExtra(EXTRA_PAGES);
        if (pageUris != null) {
            for (Uri uri : pageUris) {
                pages.add(new Page(uri));
            }
        } else if (data.getData() != null) {
            pages.add(new Page(data.getData()));
        }
        Uri pdfUri = data.getParcelableExtra(EXTRA_PDF);
        Pdf pdf = pdfUri == null ? null : new Pdf(pdfUri);
        if (pages.isEmpty() && pdf == null) {
            return null;
        }
        return new GmsDocumentScanningResult(Collections.unmodifiableList(pages), pdf);
    }

    public List<Page> getPages() {
        return pages;
    }

    /** Null when the scan made no PDF. */
    public Pdf getPdf() {
        return pdf;
    }

    public static class Page {

        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Pdf {

        private final Uri uri;

        Pdf(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
