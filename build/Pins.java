/*
 * Reads a generated R.java and records each `int name = number;` constant as "type/name" mapped to
 * an eight-digit hex id, where the type is the most recent `class X {` header seen. It then walks
 * each given res folder and collects the "type/name" keys those resources define. It writes an XML
 * resources file with one public entry for each collected key that also appears in R.java, so a
 * key found only in the res folders gets no entry. Arguments are the R.java path, the output path,
 * and one or more res folders.
 */
import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Build step: writes a values file of public ids so that aapt keeps the numbers of the committed R.java,
 * for the resources that the given res folders define.
 * Usage: java build/Pins.java R.java out.xml resDir...
 */
public class Pins {
    public static void main(String[] args) throws Exception {
        Map<String, String> ids = new LinkedHashMap<>();
        String type = null;
        // The first alternative fills group 1 with a class name; the second fills groups 2 and 3
        // with a field name and its decimal value. For example, `int app_name = 2131165184;` under
        // `class string {` becomes "string/app_name" mapped to "0x7f070000". Only unsigned decimal
        // literals match, so constants written any other way are not recorded.
        Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+) = (\\d+);").matcher(read(new File(args[0])));
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "/" + m.group(2), String.format("0x%08x", Long.parseLong(m.group(3))));
        }
        Set<String> defined = new LinkedHashSet<>();
        for (int i = 2; i < args.length; i++) {
            // listFiles gives null when the argument is not a readable directory, and that
            // argument is then skipped.
            File[] dirs = new File(args[i]).listFiles();
            if (dirs == null) continue;
            for (File dir : dirs) {
                // Qualifiers are dropped, so "drawable-hdpi" and "values-zh" give "drawable" and
                // "values". The same resource in several qualified folders therefore adds one key,
                // because the set ignores duplicates.
                String kind = dir.getName().split("-")[0];
                for (File f : dir.listFiles()) {
                    if (kind.equals("values")) values(f, defined);
                    else defined.add(kind + "/" + f.getName().replaceAll("\\..*$", ""));
                    // XML files in any folder, values folders included, are also scanned for
                    // `@+id/` references.
                    if (f.getName().endsWith(".xml")) {
                        Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(read(f));
                        while (id.find()) defined.add("id/" + id.group(1));
                    }
                }
            }
        }
        try (PrintWriter out = new PrintWriter(args[1], "UTF-8")) {
            out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>");
            for (String key : defined) {
                String[] parts = key.split("/");
                // R.java field names use underscores where resource names have dots, so style
                // "Theme.App" is looked up as "style/Theme_App" but written with its dot.
                String id = ids.get(parts[0] + "/" + parts[1].replace('.', '_'));
                // Keys with no R.java number get no public entry.
                if (id == null) continue;
                if (parts[0].equals("id")) out.println("    <item type=\"id\" name=\"" + parts[1] + "\"/>");
                out.println("    <public type=\"" + parts[0] + "\" name=\"" + parts[1] + "\" id=\"" + id + "\"/>");
            }
            out.println("</resources>");
        }
    }

    static void values(File f, Set<String> defined) throws Exception {
        // Only direct children of the root are examined. A declare-styleable adds its nested
        // attrs, except those named "android:…". An item uses its type attribute. Any other tag
        // names the type itself, with string-array and integer-array folded to "array", so
        // `<string-array name="x">` gives "array/x".
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            String tag = e.getTagName();
            if (tag.equals("declare-styleable")) {
                for (Node a = e.getFirstChild(); a != null; a = a.getNextSibling())
                    if (a instanceof Element && !((Element) a).getAttribute("name").startsWith("android:"))
                        defined.add("attr/" + ((Element) a).getAttribute("name"));
            } else if (tag.equals("item")) {
                defined.add(e.getAttribute("type") + "/" + e.getAttribute("name"));
            } else {
                defined.add(tag.replaceAll("^(string|integer)-array$", "array") + "/" + e.getAttribute("name"));
            }
        }
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
