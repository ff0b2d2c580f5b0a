/*
 * Tests BidStatusImpl, BidStatusClient and JMSQueueSend against the WebLogic server that runs in
 * this JVM. Class setup starts that server once, creates items 1 and 2 through ItemHome and runs
 * BidStatusImpl.main. The tests then reach BidStatus either through JNDI under that name, or
 * through BidStatusClient runs in child JVMs aimed at localhost port 7001. The queue test runs
 * JMSQueueSend and then receives its message from the same queue in this JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlevex.ejbs.item.ItemHome;
import com.lanlevex.ejbs.item.ItemValue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** BidStatusImpl, BidStatusClient and JMSQueueSend against the stand-in WebLogic server. */
public class WebLogicJobsTest {

    /**
     * The line that every client run prints before the status itself.
     */
    private static final String CONNECTED = "BidStatus RMIClient Successfully connected to WebLogic Server:\n";

    @BeforeClass
    public static void startServerAndBidStatus() throws Exception {
        Programs.startWebLogic();
        ItemValue value = new ItemValue();
        value.setItemId(1);
        value.setTitle("Pocket watch");
        value.setCurrentBid(12.5f);
        value.setEndDateTime(Timestamp.valueOf("2027-01-31 18:00:00"));
        ItemHome home = (ItemHome) new InitialContext().lookup("ItemHome");
        home.create(value);
        // create has already inserted the first row, so changing the id and title of the same
        // ItemValue gives a second item with the same bid and end time.
        value.setItemId(2);
        value.setTitle("Mantel clock");
        home.create(value);
        BidStatusImpl.main(new String[0]);
    }

    @Test(timeout = 60000)
    public void clientPrintsTheBidStatusAndNoneForAnUnknownItemAfterIt() throws Exception {
        // The text must match the client's output exactly, including "Curent" and the ".0" that
        // Timestamp.toString adds.
        assertEquals(CONNECTED + "Title: Pocket watch ItemID: 1 Curent Bid: 12.5 Bid End Date: 2027-01-31 18:00:00.0\nexit 0",
                Programs.run("BidStatusClient", "localhost", "7001", "1"));
        assertEquals(CONNECTED + "No Bid Status Available For ItemID: 999\nexit 0",
                Programs.run("BidStatusClient", "localhost", "7001", "999"));
    }

    @Test(timeout = 60000)
    public void clientsAskingAtOnceEachGetTheirOwnItem() throws Exception {
        // One BidStatus object serves two threads. The 200 requests alternate between items 1 and
        // 2, so the test shows whether concurrent calls mix up their answers.
        BidStatus status = (BidStatus) new InitialContext().lookup("BidStatus");
        ExecutorService clients = Executors.newFixedThreadPool(2);
        try {
            List<Future<String>> answers = new ArrayList<>();
            for (int i = 0; i < 200; i++) {
                // Even i asks for item 1 and odd i for item 2; for example, i = 5 gives 1 + 5 % 2
                // = 2.
                Integer itemId = 1 + i % 2;
                answers.add(clients.submit(() -> status.getBidStatus(itemId)));
            }
            for (int i = 0; i < answers.size(); i++) {
                // Answers are checked in the order they were submitted, so answer i must name item
                // 1 + i % 2.
                String expected = (i % 2 == 0 ? "Title: Pocket watch" : "Title: Mantel clock") + " ItemID: " + (1 + i % 2) + " ";
                assertTrue(answers.get(i).get(), answers.get(i).get().startsWith(expected));
            }
        } finally {
            clients.shutdown();
        }
    }

    @Test(timeout = 60000)
    public void clientWithoutItemIdEndsWithStatus255() throws Exception {
        // Run without an item id, the client prints an ArrayIndexOutOfBoundsException and ends
        // with status 255.
        String output = Programs.run("BidStatusClient", "localhost", "7001");
        assertTrue(output, output.startsWith("java.lang.ArrayIndexOutOfBoundsException") && output.endsWith("exit 255"));
    }

    @Test(timeout = 60000)
    public void queueSendEndsAndLeavesItsMessageOnTheQueue() throws Exception {
        // JMSQueueSend must end on its own, leaving its message on the queue for the receive
        // below.
        assertTrue(Programs.run("JMSQueueSend").endsWith("exit 0"));

        InitialContext jndi = new InitialContext();
        QueueConnection connection = ((QueueConnectionFactory) jndi.lookup("javax.jms.QueueConnectionFactory")).createQueueConnection();
        try {
            connection.start();
            Queue queue = (Queue) jndi.lookup("weblogic.examples.jms.exampleQueue");
            // receive waits up to 10 seconds and returns null if no message arrives. getText on
            // null would then fail the test with a NullPointerException.
            TextMessage message = (TextMessage) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
                    .createReceiver(queue).receive(10000);
            assertEquals("Hello JMS Queue World!", message.getText());
        } finally {
            // Closing the connection also closes the session and receiver made from it.
            connection.close();
        }
    }
}
