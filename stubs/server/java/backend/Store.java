package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's whole state: one JSON object kept in the data file. Top-level keys holding arrays
 * are tables of records (each with a string "id"); keys holding objects are settings. The file is
 * created from the seed on first start and rewritten after every change. Callers synchronize on
 * the store for a whole request.
 */
final class Store {

    private final File file;
    private final File objectDir;
    private final JSONObject root;

    Store(File file, File seed) throws IOException {
        this.file = file.getAbsoluteFile();
        String base = this.file.getName().replaceFirst("\\.json$", "");
        this.objectDir = new File(this.file.getParentFile(), base + "-objects");
        if (this.file.isFile()) {
            root = parse(this.file);
        } else {
            root = parse(seed);
            // Each area keeps its seed records in its own seed-<area>.json beside seed.json.
            File[] parts = seed.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.matches("seed-.+\\.json"));
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (Map.Entry<String, Object> e : parse(part).entrySet()) {
                    Object have = root.get(e.getKey());
                    if (have instanceof JSONArray) {
                        ((JSONArray) have).addAll((JSONArray) e.getValue());
                    } else if (have instanceof JSONObject) {
                        ((JSONObject) have).putAll((JSONObject) e.getValue());
                    } else {
                        root.put(e.getKey(), e.getValue());
                    }
                }
            }
            // Seed objects (small images the seed records point at) go into the object store once.
            JSONObject objects = (JSONObject) root.remove("seed_objects");
            if (objects != null) {
                for (Map.Entry<String, Object> e : objects.entrySet()) {
                    File f = objectFile(e.getKey());
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), Base64.getMimeDecoder().decode(e.getValue().toString()));
                }
            }
            save();
        }
    }

    private static JSONObject parse(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text, Feature.OrderedField);
    }

    /** The file of object "bucket/key"; null when the key tries to leave the object folder. */
    File objectFile(String bucketAndKey) {
        for (String part : bucketAndKey.split("/")) {
            if (part.equals("..")) {
                return null;
            }
        }
        return new File(objectDir, bucketAndKey);
    }

    JSONObject object(String name) {
        JSONObject o = root.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            root.put(name, o);
        }
        return o;
    }

    JSONArray table(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            root.put(name, a);
        }
        return a;
    }

    List<JSONObject> find(String table, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = table(table);
        for (int i = 0; i < a.size(); i++) {
            JSONObject r = a.getJSONObject(i);
            if (filter.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    JSONObject findOne(String table, Predicate<JSONObject> filter) {
        List<JSONObject> l = find(table, filter);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject byId(String table, String id) {
        return findOne(table, r -> String.valueOf(id).equals(r.getString("id")));
    }

    int count(String table, Predicate<JSONObject> filter) {
        return find(table, filter).size();
    }

    /** Appends the record with the next free id (as a string) and saves. */
    JSONObject insert(String table, JSONObject record) {
        long max = 0;
        for (JSONObject r : find(table, r -> true)) {
            try {
                max = Math.max(max, Long.parseLong(r.getString("id")));
            } catch (NumberFormatException | NullPointerException ignored) {
                // non-numeric ids (e.g. session ids) do not take part in numbering
            }
        }
        if (!record.containsKey("id")) {
            record.put("id", String.valueOf(max + 1));
        }
        table(table).add(record);
        save();
        return record;
    }

    void delete(String table, Predicate<JSONObject> filter) {
        table(table).removeIf(o -> filter.test((JSONObject) o));
        save();
    }

    void save() {
        try {
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), JSON.toJSONString(root, SerializerFeature.PrettyFormat)
                    .getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
