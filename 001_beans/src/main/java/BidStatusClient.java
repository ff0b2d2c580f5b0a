import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

// NOTE: This class is a client that looks up and invokes the remote server
// object.
    public class BidStatusClient {

      public static void main(String[] args) throws Exception {
        try {
		  // Expects host, port and item ID in that order. Missing or non-numeric arguments end in
		  // the catch below with exit status -1.
		  String host = args[0];
		  String port = args[1];
		  Integer itemID = new Integer(args[2]);

          Context ctx = getInitialContext("t3://" + host + ":" + port);
          // Same name that BidStatusImpl.main binds the server object under.
          BidStatus myStatus = (BidStatus) ctx.lookup("BidStatus");

          System.out.println("BidStatus RMIClient Successfully connected to WebLogic Server:\n" +
		  myStatus.getBidStatus(itemID));

        } catch (Throwable t) {
          t.printStackTrace();
		  System.exit(-1);
        }

      }

      private static InitialContext getInitialContext (String url)
            throws NamingException
      {
          Hashtable env = new Hashtable();
          env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
          env.put(Context.PROVIDER_URL, url);
          return new InitialContext(env);
      }

    }
