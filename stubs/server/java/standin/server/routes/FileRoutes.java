// Stand-in backend (stubs/server): object storage for uploads (PUT/GET /cos/...), COS credential, app-update JSON.
package standin.server.routes;

import com.google.gson.JsonObject;

import standin.server.core.Json;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Files: {@code PUT /cos/<bucket>/<key>} stores the body (answers 200 with an ETag);
 * {@code GET /cos/<bucket>/<key>} (the access URL, also what LoadFileApi downloads) answers the
 * bytes, falling back to seed/files/<bucket>/<key> for seeded documents. Table cosObject
 * {cosObjectSn, bucket, key, size, contentType, accessUrl} lists what was stored.
 * Update JSON at /update-doubleDefense.json (and the -test / yn- names): versionCode from
 * {@link #setUpdate}, else -Dstandin.versionCode, else the android:versionCode of
 * src/main/AndroidManifest.xml, else 0 - so by default no update is offered.
 */
public final class FileRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile Integer updateVersionCode;
    private static volatile String updateIsForce = "false";

    private FileRoutes() {
    }

    public static void register(Router r, Store s) {
        setUpdate(null, false);
        s.table("cosObject");
        r.get("basics/cos/credential", req -> credential());
        r.rawPrefix("PUT", "/cos/", FileRoutes::putObject);
        r.rawPrefix("GET", "/cos/", FileRoutes::getObject);
        r.rawPrefix("HEAD", "/cos/", FileRoutes::getObject);
        for (String name : new String[]{"/update-doubleDefense.json", "/update-doubleDefense-test.json", "/update-yn-doubleDefense.json"}) {
            r.raw("GET", name, FileRoutes::updateJson);
        }
    }

    /** Test hook: the versionCode and isForce the update JSON announces (null versionCode = default). */
    public static void setUpdate(Integer versionCode, boolean isForce) {
        updateVersionCode = versionCode;
        updateIsForce = String.valueOf(isForce);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Temporary keys valid 30 minutes: {tmpSecretId, tmpSecretKey, sessionToken, beginTime, expiredTime} (epoch seconds). */
    static JsonObject credential() {
        // The keys are random hex made fresh on each call, and nothing in this server ever checks
        // them, unlike COS temporary keys, which COS verifies whenever they sign a request.
        long now = System.currentTimeMillis() / 1000;
        return Json.obj("tmpSecretId", "STANDIN" + hex(12), "tmpSecretKey", hex(16), "sessionToken", hex(32),
                "beginTime", now, "expiredTime", now + 1800);
    }

    /** "bucket/key" of a /cos/ path, or null. */
    private static String objectKey(String path) {
        String rest = path.substring("/cos/".length());
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        int slash = rest.indexOf('/');
        return slash <= 0 || slash == rest.length() - 1 ? null : rest;
    }

    /**
     * No Authorization header or request signature is read, so any PUT to a path with both a
     * bucket and a key is stored. COS, by contrast, refuses unsigned writes to a bucket that is
     * not open for public writing.
     */
    static void putObject(Req req) throws IOException {
        String key = objectKey(req.path);
        if (key == null) {
            Router.send(req.exchange, 400, "text/plain;charset=UTF-8", "bucket and key required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String etag = md5Hex(req.raw);
        synchronized (req.store.lock) {
            req.store.blobs.put(key, req.raw);
            String bucket = key.substring(0, key.indexOf('/'));
            String objectKey = key.substring(key.indexOf('/') + 1);
            req.store.table("cosObject").all().removeIf(r -> key.equals(Json.str(r, "bucket") + "/" + Json.str(r, "key")));
            String type = req.header("Content-Type");
            req.store.table("cosObject").insert(Json.obj("bucket", bucket, "key", objectKey, "size", req.raw.length,
                    "contentType", type, "etag", etag, "createTime", Json.now(),
                    "accessUrl", "http://" + req.header("Host") + "/cos/" + key));
        }
        req.exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        Router.send(req.exchange, 200, "text/plain;charset=UTF-8", new byte[0]);
    }

    static void getObject(Req req) throws IOException {
        String key = objectKey(req.path);
        byte[] data = key == null ? null : req.store.blobs.get(key);
        String type = null;
        if (data == null && key != null && req.store.seedDir != null) {
            Path files = req.store.seedDir.resolve("files").normalize();
            Path f = files.resolve(key).normalize();
            if (f.startsWith(files) && Files.isRegularFile(f)) {
                data = Files.readAllBytes(f);
            }
        }
        if (data == null) {
            Router.send(req.exchange, 404, "text/plain;charset=UTF-8", "no such object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (req.store.lock) {
            for (JsonObject r : req.store.table("cosObject").all()) {
                if (key.equals(Json.str(r, "bucket") + "/" + Json.str(r, "key"))) {
                    type = Json.str(r, "contentType");
                }
            }
        }
        if (Json.empty(type) || type.startsWith("application/octet-stream")) {
            String guess = URLConnection.guessContentTypeFromName(key);
            type = guess != null ? guess : (Json.empty(type) ? "application/octet-stream" : type);
        }
        Router.send(req.exchange, 200, type, data);
    }

    static void updateJson(Req req) throws IOException {
        int versionCode = updateVersionCode != null ? updateVersionCode : defaultVersionCode(req.store);
        JsonObject o = Json.obj("versionCode", versionCode, "isForce", updateIsForce,
                "url", "http://" + req.header("Host") + "/cos/app/doubleDefense-" + versionCode + ".apk",
                "updateMessage", "版本 " + versionCode);
        Router.send(req.exchange, 200, "application/json;charset=UTF-8", Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static int defaultVersionCode(Store s) {
        Integer prop = Integer.getInteger("standin.versionCode");
        if (prop != null) {
            return prop;
        }
        if (s.seedDir != null) {
            // seed folder = <project>/stubs/server/seed
            Path manifest = s.seedDir.toAbsolutePath().getParent().getParent().getParent()
                    .resolve("src/main/AndroidManifest.xml");
            try {
                Matcher m = Pattern.compile("android:versionCode\\s*=\\s*\"(\\d+)\"")
                        .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                if (m.find()) {
                    return Integer.parseInt(m.group(1));
                }
            } catch (IOException | RuntimeException ignored) {
                // no manifest: version 0
            }
        }
        return 0;
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
