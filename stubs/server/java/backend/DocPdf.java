package backend;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The PDF the service gives a document in my files: the text of a .txt file, or of a .docx, .xlsx
 * or .pptx (zip files of XML: paragraphs, sheet rows with their cells split by tabs, slides in
 * order), laid out on A4 pages. Layout, pictures and styles are not kept. The text is drawn in
 * the app's own font (src/main/assets/fonts/segoeui.ttf), embedded; a character it lacks (Chinese,
 * for one: neither this machine nor the project has a CJK font) is drawn as "?".
 */
final class DocPdf {

    private static final float MARGIN = 50;
    private static final float SIZE = 11;
    private static final float LEADING = 15;

    private DocPdf() {
    }

    static boolean converts(String suffix) {
        return Arrays.asList("txt", "docx", "xlsx", "pptx").contains(suffix);
    }

    /** Writes the PDF of the document (of the given suffix) to out. */
    static void write(File document, String suffix, File out) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            File seed = new File(System.getProperty("backend.seed", "stubs/server/seed.json")).getAbsoluteFile();
            PDFont font = PDType0Font.load(pdf, new File(seed.getParentFile(), "../../src/main/assets/fonts/segoeui.ttf"));
            PDRectangle a4 = PDRectangle.A4;
            float width = a4.getWidth() - 2 * MARGIN;
            PDPageContentStream page = null;
            float y = 0;
            for (String line : wrap(lines(document, suffix), font, width)) {
                if (page == null || y < MARGIN) {
                    if (page != null) {
                        page.endText();
                        page.close();
                    }
                    PDPage p = new PDPage(a4);
                    pdf.addPage(p);
                    page = new PDPageContentStream(pdf, p);
                    page.beginText();
                    page.setFont(font, SIZE);
                    page.newLineAtOffset(MARGIN, a4.getHeight() - MARGIN - SIZE);
                    y = a4.getHeight() - MARGIN - SIZE;
                }
                page.showText(line);
                page.newLineAtOffset(0, -LEADING);
                y -= LEADING;
            }
            if (page == null) {
                pdf.addPage(new PDPage(a4)); // an empty document is one blank page
            } else {
                page.endText();
                page.close();
            }
            out.getParentFile().mkdirs();
            pdf.save(out);
        }
    }

    /** The document's paragraphs (a sheet row is one, its cells split by tabs). */
    private static List<String> lines(File document, String suffix) throws IOException {
        if (suffix.equals("txt")) {
            return Arrays.asList(new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8).split("\r?\n", -1));
        }
        List<String> out = new ArrayList<>();
        try (ZipFile zip = new ZipFile(document)) {
            if (suffix.equals("docx")) {
                paragraphs(xml(zip, "word/document.xml"), out);
            } else if (suffix.equals("pptx")) {
                for (String slide : numbered(zip, "ppt/slides/slide")) {
                    paragraphs(xml(zip, slide), out);
                }
            } else {
                List<String> shared = new ArrayList<>();
                Element strings = zip.getEntry("xl/sharedStrings.xml") == null ? null : xml(zip, "xl/sharedStrings.xml");
                for (Element si : strings == null ? new ArrayList<Element>() : children(strings, "si")) {
                    shared.add(text(si));
                }
                for (String sheet : numbered(zip, "xl/worksheets/sheet")) {
                    for (Element row : descendants(xml(zip, sheet), "row")) {
                        StringBuilder line = new StringBuilder();
                        for (Element c : children(row, "c")) {
                            List<Element> v = children(c, "v");
                            String value = "inlineStr".equals(c.getAttribute("t")) ? text(c)
                                    : v.isEmpty() ? "" : v.get(0).getTextContent();
                            line.append(line.length() > 0 ? "\t" : "").append("s".equals(c.getAttribute("t"))
                                    ? shared.get(Integer.parseInt(value.trim())) : value);
                        }
                        out.add(line.toString());
                    }
                    out.add("");
                }
            }
        } catch (RuntimeException | javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException("not a readable " + suffix, e);
        }
        return out;
    }

    /** Entries prefix1.xml, prefix2.xml, ... in number order. */
    private static List<String> numbered(ZipFile zip, String prefix) {
        TreeMap<Integer, String> found = new TreeMap<>();
        for (ZipEntry e : java.util.Collections.list(zip.entries())) {
            if (e.getName().matches(java.util.regex.Pattern.quote(prefix) + "\\d+\\.xml")) {
                found.put(Integer.parseInt(e.getName().substring(prefix.length(), e.getName().length() - 4)), e.getName());
            }
        }
        return new ArrayList<>(found.values());
    }

    private static Element xml(ZipFile zip, String name) throws IOException, javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
        ZipEntry e = zip.getEntry(name);
        if (e == null) {
            throw new IOException("no " + name);
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        try (InputStream in = zip.getInputStream(e)) {
            return f.newDocumentBuilder().parse(in).getDocumentElement();
        }
    }

    /** Each paragraph (w:p, a:p) under the node is one line. */
    private static void paragraphs(Element node, List<String> out) {
        for (Element p : descendants(node, "p")) {
            out.add(text(p));
        }
    }

    /** The text runs (t), tabs and breaks under the node, in order. */
    private static String text(Element node) {
        StringBuilder s = new StringBuilder();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String name = n.getLocalName();
                s.append(name.equals("t") ? n.getTextContent() : name.equals("tab") ? "\t" : name.equals("br") ? "\n"
                        : name.equals("p") ? "" : text((Element) n));
            }
        }
        return s.toString();
    }

    private static List<Element> children(Element node, String localName) {
        List<Element> out = new ArrayList<>();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static List<Element> descendants(Element node, String localName) {
        List<Element> out = new ArrayList<>();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                if (localName.equals(n.getLocalName())) {
                    out.add((Element) n);
                }
                out.addAll(descendants((Element) n, localName));
            }
        }
        return out;
    }

    /** Lines cut to the width at spaces (or anywhere in a word too long), tabs as four spaces, missing glyphs as "?". */
    private static List<String> wrap(List<String> paragraphs, PDFont font, float width) throws IOException {
        List<String> out = new ArrayList<>();
        for (String para : paragraphs) {
            for (String raw : para.split("\n", -1)) {
                StringBuilder clean = new StringBuilder();
                raw.replace("\t", "    ").codePoints().forEach(cp -> clean.append(drawable(font, cp)));
                String rest = clean.toString();
                do {
                    int end = rest.length();
                    while (end > 1 && font.getStringWidth(rest.substring(0, end)) / 1000 * SIZE > width) {
                        int space = rest.lastIndexOf(' ', end - 1);
                        end = space > 0 ? space : end - 1;
                    }
                    out.add(rest.substring(0, end));
                    rest = rest.substring(end).replaceFirst("^ ", "");
                } while (!rest.isEmpty());
            }
        }
        return out;
    }

    private static String drawable(PDFont font, int cp) {
        String s = cp < 0x20 ? " " : new String(Character.toChars(cp));
        try {
            font.encode(s);
            return s;
        } catch (IOException | IllegalArgumentException e) {
            return "?";
        }
    }
}
