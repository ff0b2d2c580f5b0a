import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

/******************************************************************************

This class opens a connection to a JNDI compliant directory server and looks
up the JMS Queue connection factory and a JMS queue.  A message is created and
sent to the specified queue

******************************************************************************/

public class JMSQueueSend {

  public static void main(String[] args) {

    QueueConnection connection = null;
    try {
    // Establish a Java Naming and Directory Interface (JNDI) Context

      Hashtable prop = System.getProperties();
      // These entries go into the JVM-wide system properties, not into a private copy.
      prop.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
      prop.put(Context.PROVIDER_URL, "t3://localhost:7001");
      prop.put(Context.SECURITY_PRINCIPAL, "weblogic");
      // The principal and credentials are sent with the context and authenticate the lookups
      // below.
      prop.put(Context.SECURITY_CREDENTIALS, "password");


      InitialContext jndi = new InitialContext(prop);

    // Lookup the JMS connection factory bound as "javax.jms.QueueConnectionFactory"
    // in the Weblogic JNDI tree

    QueueConnectionFactory factory =
      (QueueConnectionFactory) jndi.lookup("javax.jms.QueueConnectionFactory");

    // establish a queue connection and session

    connection = factory.createQueueConnection();

    // Non-transacted with auto-acknowledge, so the send takes effect without a commit call.
    QueueSession session = connection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);

    // Lookup an existing JMS queue "weblogic.examples.jms.exampleQueue" bound to the JNDI tree

      Queue queue = (Queue) jndi.lookup("weblogic.examples.jms.exampleQueue");

    // create a Sender for the queue

    QueueSender sender = session.createSender(queue);

    // create a text message

    TextMessage message = session.createTextMessage();

    // connection must be started

    connection.start();

    // set message text in the message body
    message.setText("Hello JMS Queue World!");

    // send message

    sender.send(message); }

    catch(Throwable th)
   { System.out.println("Exception caught: " + th); }

    // closing the connection also closes its session and sender
    finally
   { try { if (connection != null) connection.close(); }
     catch(JMSException je) { System.out.println("Exception caught: " + je); } }
  }
}
