/*
 * Tests MaterialSearch while one SAP system process serves the material data; the process is
 * started once before the class and stopped after it. Each search builds a new MaterialSearch,
 * sets the pattern and reads getList, which returns HTML table rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import myApp.beans.MaterialSearch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** MaterialSearch against the stand-in SAP system and its materials.tsv. */
public class MaterialSearchTest {

    private static Process sap;

    @BeforeClass
    public static void startSap() throws Exception {
        sap = Programs.startUntil("SAP system ready", "com.sap.mw.jco.SapSystem");
    }

    @AfterClass
    public static void stopSap() throws Exception {
        Programs.stop(sap);
    }

    private static String search(String material) {
        MaterialSearch search = new MaterialSearch();
        search.setMaterial(material);
        return search.getList();
    }

    @Test(timeout = 60000)
    public void mainListsEveryMaterial() throws Exception {
        String output = Programs.run("myApp.beans.MaterialSearch");
        // Splitting on "<tr>" with limit -1 gives one piece more than there are rows, so 11 pieces
        // mean 10 rows.
        assertEquals(output, 10, output.split("<tr>", -1).length - 1);
        assertTrue(output, output.contains("<tr><td>WATCH-POCKET-01</td><td>Gold pocket watch</td></tr>"));
    }

    @Test(timeout = 60000)
    public void patternListsTheMaterialsItMatches() {
        // The lowercase pattern still finds uppercase material numbers, and a trailing * matches
        // any ending. When nothing matches, the result is the single "No Materials Found" row.
        assertEquals("<tr><td>ANTIQUE-CLOCK-01</td><td>Antique mantel clock, walnut case</td></tr>"
                + "<tr><td>ANTIQUE-CLOCK-02</td><td>Brass carriage clock</td></tr>", search("antique-clock*"));
        assertEquals("<tr><td>COIN-GOLD-01</td><td>Gold sovereign, 1911</td></tr>", search("coin-gold-01"));
        assertEquals("<tr><td rowspan = 2>No Materials Found</td></tr>", search("TRAIN*"));
    }

    @Test(timeout = 60000)
    public void patternLongerThanTheFieldIsAConversionError() {
        // The pattern is longer than the material field allows, so the field conversion fails.
        // getList then returns the error text instead of rows.
        assertTrue(search("ANTIQUE-CLOCK-01-AND-MORE").startsWith("Conversion Error CONVERSION: "));
    }
}
