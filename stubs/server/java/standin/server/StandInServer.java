// Stand-in backend (stubs/server): replaces the app's HTTP backend on 127.0.0.1 - main class and in-process start/stop.
package standin.server;

import com.sun.net.httpserver.HttpServer;

import standin.server.core.Router;
import standin.server.core.Store;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves /api/... (the Retrofit interfaces' paths), /cos/... (uploaded files) and the update JSON.
 * Data lives in memory; seed data comes from stubs/server/seed/*.json (or -Dstandin.seed=DIR).
 * Run: {@code java -cp <classes>:gson-2.8.6.jar standin.server.StandInServer [port]} (port also
 * -Dstandin.port, default 30000). Tests: {@code StandInServer.start(30000)} ... {@code stop()}.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 30000;

    /**
     * One line per area: the class with {@code public static void register(Router r, Store s)}.
     * An area whose class is not written yet is skipped.
     */
    private static final String[] AREAS = {
            "standin.server.routes.AuthRoutes",         // auth, session, own profile
            "standin.server.routes.OrgRoutes",          // users, departments, units (pickers)
            "standin.server.routes.PushRoutes",         // push messages & push settings
            "standin.server.routes.DashboardRoutes",    // home-screen counters
            "standin.server.routes.TaskRoutes",         // work tasks (task/*)
            "standin.server.routes.HiddenTroubleRoutes", // hidden troubles: audit, rectification, review, supervision
            "standin.server.routes.ScreeningRoutes",    // screening checklists & tasks, route inspection (patrols)
            "standin.server.routes.PollingRoutes",      // equipment polling, spot check, shift handover
            "standin.server.routes.RiskRoutes",         // risk areas, locations, risk ledger
            "standin.server.routes.MapRoutes",          // map: points, layers, monitoring
            "standin.server.routes.ViolationRoutes",    // three violations & points
            "standin.server.routes.NoticeRoutes",       // notices, archives/study, duty, post cards, blasting
            "standin.server.routes.JobTicketRoutes",    // job tickets
            "standin.server.routes.StatisticsRoutes",   // statistics
            "standin.server.routes.FileRoutes",         // files: COS store, credential, update JSON
            "standin.server.routes.HiddenLedgerRoutes", // hidden-danger ledger, warnings, my reports
            "standin.server.routes.NoticeBoardRoutes",  // notices
            "standin.server.routes.DocumentRoutes",     // archive files, post duties, work-flow cards
            "standin.server.routes.UnsafeBehaviorRoutes", // three-violations records
            "standin.server.routes.PickerRoutes",       // shared pickers: risk areas, locations (last: leaves a route another area serves to it)
    };

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static int port;

    private StandInServer() {
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh data; returns the port. */
    public static synchronized int start(int wantedPort) throws IOException {
        if (server != null) {
            stop();
        }
        Store s = new Store();
        s.loadSeed(findSeedDir());
        Router router = new Router(s);
        for (String area : AREAS) {
            Class<?> c;
            try {
                c = Class.forName(area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method m = c.getMethod("register", Router.class, Store.class);
                m.invoke(null, router, s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + area, e.getCause() != null ? e.getCause() : e);
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        http.createContext("/", router);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        server = http;
        store = s;
        port = http.getAddress().getPort();
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The running server's data (tests may read or seed it). */
    public static synchronized Store store() {
        return store;
    }

    public static synchronized int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT/" */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** -Dstandin.seed, else stubs/server/seed in or above the working folder, else above the compiled classes. */
    static Path findSeedDir() {
        String prop = System.getProperty("standin.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        Path found = seedAbove(Paths.get("").toAbsolutePath());
        if (found == null) {
            try {
                found = seedAbove(Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (URISyntaxException | RuntimeException ignored) {
                // no code source location
            }
        }
        return found;
    }

    private static Path seedAbove(Path dir) {
        for (; dir != null; dir = dir.getParent()) {
            Path c = dir.resolve("stubs").resolve("server").resolve("seed");
            if (Files.isDirectory(c)) {
                return c;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        int actual = start(p);
        Router.log("listening on http://127.0.0.1:" + actual + "/api/ (seed: " + store().seedDir + ")");
        System.out.println(actual);
    }
}
