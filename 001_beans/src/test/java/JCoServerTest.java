/*
 * Tests JCoServer and MaterialSearch against the com.sap.mw.jco.SapSystem program, which runs in a
 * child JVM. The first test captures System.out and starts the system program. It then runs
 * JCoServer.main and has the system call RFC_CUSTOMER_GET on the server through CallJava runs, for
 * a known and an unknown customer number. Last, it stops the system and waits for the server to
 * report a problem. The second test runs both programs with no system at all and checks how each
 * reports that.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** JCoServer at the stand-in SAP gateway, and both SAP programs while no SAP system is there. */
public class JCoServerTest {

    @Test(timeout = 60000)
    public void jcoServerAnswersRfcCustomerGetAndReportsTheLostGateway() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts each println into the buffer at once, which the polling loop further down
        // depends on.
        System.setOut(new PrintStream(printed, true));
        Process sap = Programs.startUntil("SAP system ready", "com.sap.mw.jco.SapSystem");
        try {
            JCoServer.main(new String[0]);
            assertTrue(printed.toString().contains("Server is Ready and Waiting..."));

            // Customer fields that have no value come back empty, as ANRED= and PFACH= show.
            // Programs.run adds the child's exit status after its output.
            assertEquals("CUSTOMER_T: KUNNR=1234567890 ANRED= NAME1=Sample Customer PFACH= STRAS=USA PSTLZ=91607 "
                    + "ORT01=CALIFORNIA TELF1=818-555-5555 TELFX=\nexit 0",
                    Programs.run("com.sap.mw.jco.SapSystem", "CallJava", "RFC_CUSTOMER_GET", "KUNNR=1234567890"));
            // JCoServer runs inside this JVM, so its log line is read from the captured System.out
            // rather than from the CallJava output.
            assertTrue(printed.toString().contains("function RFC_CUSTOMER_GET called from SAP"));
            assertEquals("NO_RECORD_FOUND: No Current Record could be found!!!\nexit 0",
                    Programs.run("com.sap.mw.jco.SapSystem", "CallJava", "RFC_CUSTOMER_GET", "KUNNR=42"));

            Programs.stop(sap);
            // This loop has no bound of its own. The test's 60 second timeout ends it if JCoServer
            // never prints that it hit a problem.
            while (!printed.toString().contains("Server has encountered a problem")) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(console);
            // Runs even after a failed assertion, so no system process outlives the test. On the
            // normal path the process has already ended, and waitFor returns at once.
            Programs.stop(sap);
        }
    }

    @Test(timeout = 60000)
    public void withoutTheSapSystemBothProgramsSaySo() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // runServer is called directly instead of main, and its output is captured until it
            // returns.
            new JCoServer().runServer();
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString(), printed.toString().startsWith("Server did not start: "));
        // MaterialSearch runs in its own JVM. With no system to reach, it prints an error row as
        // the last row of its table.
        assertTrue(Programs.run("myApp.beans.MaterialSearch").endsWith("<tr><td>An Error Occurred in SAP</td></tr>\nexit 0"));
    }
}
