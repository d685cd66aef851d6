// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text;

/** Something that can be added to a Document (here: an Image). */
public interface Element {
}
