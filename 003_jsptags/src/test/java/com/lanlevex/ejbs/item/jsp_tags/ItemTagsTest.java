/*
 * Tests the item JSP tags. An embedded Jetty on a free local port serves src/main/webapp and
 * src/test/webapp, and the WebLogic server runs in this JVM so the tags can reach ItemHome. get
 * returns the status code and body of one page. assertHas checks that each expected fragment
 * appears in it. The tests cover creating and finding items, a setter change that persists to the
 * next request, and a page that lacks a required tag attribute.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.junit.Test;

/** The example page and a faulty one in a JSP container, the tags reaching the stand-in WebLogic server. */
public class ItemTagsTest {

    private static String base;

    @BeforeClass
    public static void startServers() throws Exception {
        weblogic.Server.main(new String[0]);
        // Port 0 lets the system choose a free port. base is then built from the port actually
        // bound after start.
        Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
        // Adding annotation configuration makes Jetty run ServletContainerInitializers, which is
        // how the apache-jsp engine gets set up.
        Configuration.ClassList.setServerDefault(jetty).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webApp = new WebAppContext();
        webApp.setBaseResource(new ResourceCollection(Resource.newResource("src/main/webapp"), Resource.newResource("src/test/webapp")));
        // The tag library's TLD lies in target/classes/META-INF.
        webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/target/classes/|.*/apache-jsp-[^/]*\\.jar$");
        jetty.setHandler(webApp);
        jetty.start();
        base = "http://127.0.0.1:" + ((NetworkConnector) jetty.getConnectors()[0]).getLocalPort() + "/";
    }

    private static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // For codes of 400 and above, getInputStream throws, so the body is read from the error
        // stream. The 500 page of missing.jsp is read this way.
        InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return connection.getResponseCode() + " " + new String(body.readAllBytes());
    }

    private static void assertHas(String page, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + page, page.contains(part));
        }
    }

    @Test
    public void homeTagsCreateAndFindItemsThatGetterTagsRead() throws Exception {
        // The page creates item 1 with this title. The fragments come from the create result, the
        // getter tags and the lists that the finders fill.
        assertHas(get("index.jsp?id=1&title=Pocket%20watch"), "200 ",
                "Created: [ItemValue  categoryId:1 currentBid:10.0 description:Created by the example page",
                "Item 1: Pocket watch, current bid 10.0, ends 2027-06-30 12:00:00.0",
                "<li>Item 1: Pocket watch</li>", "<li>Item 1: Created by the example page</li>", "<li>Item 1: featured true</li>");
        String other = get("index.jsp?id=2&title=Mantel%20clock&keyword=clock");
        assertHas(other, "<li>Item 1: Pocket watch</li>", "<li>Item 2: Mantel clock</li>");
        // Item 1 from the first request is still listed, but its description line must not appear
        // in this request's output.
        assertTrue(other, !other.contains("<li>Item 1: Created"));
    }

    @Test
    public void setterTagChangeStaysForTheNextRequest() throws Exception {
        // The first request creates item 3 with a bid of 10.0. The second request, without a
        // title, must show 11.0, so the setter tag's change has been stored.
        assertHas(get("index.jsp?id=3&title=Brass%20lamp"), "Item 3: Brass lamp, current bid 10.0");
        assertHas(get("index.jsp?id=3"), "Item 3: Brass lamp, current bid 11.0");
    }

    @Test
    public void pageWithoutARequiredAttributeFailsToTranslate() throws Exception {
        // The page cannot be translated because the tag's TagExtraInfo rejects it, and Jetty
        // answers 500 with a message that names item:setTitle.
        assertHas(get("missing.jsp"), "500 ", "TagExtraInfo for [item:setTitle]");
    }
}
