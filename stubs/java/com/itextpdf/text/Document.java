// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects pages (a size and the images added to it, stacked from the top margin down) and writes
 * them as a PDF to the PdfWriter's stream on close(). As in iText, newPage() on a page that is
 * still empty only applies the page size set since.
 */
public class Document {
    private static final float MARGIN = 36;

    private Rectangle pageSize;
    private OutputStream out;
    private final List<Page> pages = new ArrayList<>();
    private boolean open;

    private static class Page {
        Rectangle size;
        final List<Image> images = new ArrayList<>();
    }

    public Document(Rectangle pageSize) {
        this.pageSize = pageSize;
    }

    /** Called by PdfWriter.getInstance. */
    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    public void open() {
        open = true;
        startPage();
    }

    private void startPage() {
        Page page = new Page();
        page.size = pageSize;
        pages.add(page);
    }

    public boolean setPageSize(Rectangle pageSize) {
        this.pageSize = pageSize;
        return true;
    }

    public boolean newPage() {
        Page current = pages.get(pages.size() - 1);
        if (current.images.isEmpty()) {
            current.size = pageSize;
            return false;
        }
        startPage();
        return true;
    }

    public boolean add(Element element) throws DocumentException {
        if (!open) {
            throw new DocumentException("The document is not open.");
        }
        pages.get(pages.size() - 1).images.add((Image) element);
        return true;
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (out == null) {
            return;
        }
        PDDocument pdf = new PDDocument();
        try {
            for (Page page : pages) {
                PDPage pdPage = new PDPage(new PDRectangle(page.size.getWidth(), page.size.getHeight()));
                pdf.addPage(pdPage);
                PDPageContentStream content = new PDPageContentStream(pdf, pdPage);
                float top = page.size.getHeight() - MARGIN;
                for (Image image : page.images) {
                    float w = image.getScaledWidth();
                    float h = image.getScaledHeight();
                    float x = image.alignment == Image.ALIGN_CENTER ? (page.size.getWidth() - w) / 2 : MARGIN;
                    content.drawImage(PDImageXObject.createFromFile(image.path, pdf), x, top - h, w, h);
                    top -= h;
                }
                content.close();
            }
            pdf.save(out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                pdf.close();
            } catch (IOException ignored) {
            }
        }
    }
}
