/*
 * Reads R.java-style sources into a sorted map of type to name to id, then runs one of two
 * commands. The pin command walks a res tree and collects every resource name it defines and every
 * id its XML declares. It looks each name up in that map and writes values/public.xml with the
 * fixed ids and values/ids.xml with the declared ids. The check command compares two such maps and
 * reports every aapt entry whose id differs from R.java or is absent there. Both return 0 on
 * success and 1 on any mismatch.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Keeps the resource ids that aapt assigns equal to those of the app's R.java.
 *   pin RES R.java          writes RES/values/public.xml and ids.xml for every resource RES defines
 *   check R.java AAPT_R     fails when an id in aapt's R.java differs from (or is missing in) R.java
 */
public class ResourceIds {
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
    /**
     * A value may be hex or decimal, and Integer.decode accepts both, so "0x10" and "16" give the
     * same id.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Longer kinds come before their prefixes because \b also matches before a hyphen: with string
     * listed first, <string-array would be read as string. Only opening tags match, and group 2
     * keeps the attribute text for NAME and TYPE.
     */
    private static final Pattern VALUE = Pattern.compile("<(string-array|string|color|dimen|style|integer-array|array|bool|integer|attr|item|plurals|drawable)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    /**
     * Group 1 holds the name from an @+id/ reference and group 2 the name of an enum or flag
     * value; each match sets exactly one of them.
     */
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)|<(?:enum|flag) name=\"(\\w+)\"");

    /**
     * The exit status is the result of pin or check, or 2 when the arguments fit neither form.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 3 && args[0].equals("pin")) {
            System.exit(pin(Paths.get(args[1]), ids(Paths.get(args[2]))));
        } else if (args.length == 3 && args[0].equals("check")) {
            System.exit(check(ids(Paths.get(args[1])), ids(Paths.get(args[2]))));
        } else {
            System.err.println("usage: pin RES R.java | check R.java AAPT_R.java");
            System.exit(2);
        }
    }

    /** type -> name -> id, styleable left out */
    static Map<String, Map<String, Integer>> ids(Path r) throws IOException {
        // The last class line seen sets the type for every field after it, so fields before the
        // first class line are skipped. A name repeated within one type keeps its last value.
        Map<String, Map<String, Integer>> ids = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(r, StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            if (type != null && !type.equals("styleable") && f.find()) {
                ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Integer.decode(f.group(2)));
            }
        }
        return ids;
    }

    static int pin(Path res, Map<String, Map<String, Integer>> rIds) throws IOException {
        Map<String, TreeMap<String, Boolean>> defined = new TreeMap<>();
        TreeMap<String, Boolean> newIds = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).sorted().toList();
        }
        for (Path file : files) {
            String dir = file.getParent().getFileName().toString();
            // Everything after the first hyphen is dropped, so drawable-hdpi and drawable-xhdpi
            // both count as drawable and a name defined in both is recorded once.
            String type = dir.split("-")[0];
            String fileName = file.getFileName().toString();
            boolean xml = fileName.endsWith(".xml");
            if (type.equals("values")) {
                if (fileName.equals("public.xml") || fileName.equals("ids.xml")) {
                    // These are the files this method writes, and skipping them keeps its own
                    // output from being read back as definitions.
                    continue;
                }
                String text = Files.readString(file, StandardCharsets.UTF_8);
                Matcher v = VALUE.matcher(text);
                while (v.find()) {
                    Matcher n = NAME.matcher(v.group(2));
                    if (!n.find()) {
                        continue;
                    }
                    String t = v.group(1);
                    if (t.equals("item")) {
                        Matcher it = TYPE.matcher(v.group(2));
                        if (!it.find()) {
                            continue; // an item of a style or an array
                        }
                        t = it.group(1);
                    }
                    // string-array and integer-array both become array, the type under which their
                    // ids are looked up.
                    if (t.endsWith("-array")) {
                        t = "array";
                    }
                    // An attr named android:x refers to a framework attribute instead of defining
                    // one of the app's, so it is given no id here.
                    if (t.equals("attr") && n.group(1).startsWith("android:")) {
                        continue;
                    }
                    defined.computeIfAbsent(t, k -> new TreeMap<>()).put(n.group(1), true);
                }
            } else {
                // The extension, together with a .9 before it, is cut off: btn.9.png gives btn and
                // main.xml gives main.
                String name = fileName.replaceAll("(\\.9)?\\.[^.]+$", "");
                defined.computeIfAbsent(type, k -> new TreeMap<>()).put(name, true);
            }
            // Every XML file, values files included, is also scanned for declared ids, so a name
            // used in several layouts is recorded once.
            if (xml) {
                Matcher m = NEW_ID.matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) {
                    newIds.put(m.group(1) != null ? m.group(1) : m.group(2), true); // an attr's enum value is an id too
                }
            }
        }
        defined.computeIfAbsent("id", k -> new TreeMap<>()).putAll(newIds);

        List<String> missing = new ArrayList<>();
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by scripts/ResourceIds.java from R.java: every resource that res defines keeps its R.java id. -->\n<resources>\n");
        for (Map.Entry<String, TreeMap<String, Boolean>> e : defined.entrySet()) {
            for (String name : e.getValue().keySet()) {
                // A name that R.java lacks, or a type with no class in R.java, yields null, and
                // the resource goes into missing.
                Integer id = rIds.getOrDefault(e.getKey(), Map.of()).get(name.replace('.', '_')); // R names a style "A.B" A_B
                if (id == null) {
                    missing.add(e.getKey() + "/" + name);
                    continue;
                }
                // %08x pads the id to eight hex digits, so 0x1234 is written as 0x00001234.
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), name, id));
            }
        }
        pub.append("</resources>\n");
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by scripts/ResourceIds.java: the ids that the layouts declare. -->\n<resources>\n");
        for (String name : newIds.keySet()) {
            idsXml.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
        idsXml.append("</resources>\n");
        Path values = res.resolve("values");
        Files.createDirectories(values);
        writeIfChanged(values.resolve("public.xml"), pub.toString());
        writeIfChanged(values.resolve("ids.xml"), idsXml.toString());
        if (!missing.isEmpty()) {
            System.err.println("Resources that R.java does not name: " + missing);
            return 1;
        }
        return 0;
    }

    /**
     * The file is left untouched, including its modification time, when it already holds exactly
     * this text.
     */
    static void writeIfChanged(Path file, String text) throws IOException {
        if (!Files.exists(file) || !Files.readString(file, StandardCharsets.UTF_8).equals(text)) {
            Files.writeString(file, text, StandardCharsets.UTF_8);
        }
    }

    /**
     * Only entries in aaptIds are compared, so an id that R.java has and aapt lacks goes
     * unreported. A null want never equals a value, so a missing name counts as bad.
     */
    static int check(Map<String, Map<String, Integer>> rIds, Map<String, Map<String, Integer>> aaptIds) {
        int bad = 0;
        for (Map.Entry<String, Map<String, Integer>> e : aaptIds.entrySet()) {
            for (Map.Entry<String, Integer> f : e.getValue().entrySet()) {
                Integer want = rIds.getOrDefault(e.getKey(), Map.of()).get(f.getKey());
                if (!f.getValue().equals(want)) {
                    System.err.printf("R.%s.%s: aapt gives 0x%08x, R.java %s%n", e.getKey(), f.getKey(), f.getValue(),
                            want == null ? "lacks it" : String.format("has 0x%08x", want));
                    bad++;
                }
            }
        }
        return bad == 0 ? 0 : 1;
    }
}
