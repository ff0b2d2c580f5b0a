import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs the programs as the README does, each in a JVM of its own on the test classpath. */
class Programs {

    private static boolean webLogicStarted;

    /** The stand-in WebLogic server, in this JVM, once. */
    static synchronized void startWebLogic() throws Exception {
        if (!webLogicStarted) {
            weblogic.Server.main(new String[0]);
            webLogicStarted = true;
        }
    }

    static Process start(String... mainAndArguments) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(mainAndArguments));
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** Starts a server program and returns once it has printed a line that starts with ready. */
    static Process startUntil(String ready, String... mainAndArguments) throws IOException {
        Process process = start(mainAndArguments);
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = output.readLine()) != null; ) {
            if (line.startsWith(ready)) {
                return process;
            }
        }
        throw new IOException(mainAndArguments[0] + " ended before it was ready");
    }

    /** Runs a program to its end: what it printed, then "exit N". */
    static String run(String... mainAndArguments) throws Exception {
        Process process = start(mainAndArguments);
        String output = new String(process.getInputStream().readAllBytes());
        return output + "exit " + process.waitFor();
    }

    static void stop(Process process) throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
