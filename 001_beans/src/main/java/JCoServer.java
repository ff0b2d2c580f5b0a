import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

/**
* JCoServer is a simple example of a JCo Server.
*/
public class JCoServer implements JCO.ServerExceptionListener {


    /**
    * The repository stores all the metadata for the JCo server.
    */
    protected static IRepository repository;


    /**
    * Static initializer. Populates the metadata
    * for the function modules implemented
    * by this Server.
    */
    static {

        // Runs in the static initializer, so this metadata is in place before runServer passes the
        // repository to a Server.
        repository = new Repository("serverRepository");

        // RFC_CUSTOMER_GET
        JCO.MetaData metaData = new JCO.MetaData("RFC_CUSTOMER_GET");

        // parameter flags 5: optional import parameter
        metaData.addInfo("KUNNR", JCO.TYPE_CHAR, 10, 0, 0, 5, null);
        metaData.addInfo("NAME1", JCO.TYPE_CHAR, 35, 0, 0, 5, null);
        // Each row of CUSTOMER_T uses the BRFCKNA1 structure defined below.
        metaData.addInfo("CUSTOMER_T", JCO.TYPE_TABLE, 0, 0, 0, 0, "BRFCKNA1");
        repository.addFunctionInterfaceToCache(metaData);

        // BRFCKNA1
        metaData = new JCO.MetaData("BRFCKNA1");
        // Each offset is the previous offset plus the previous length. ANRED starts at 0 + 10 =
        // 10, and TELFX ends at 166 + 31 = 197.
        metaData.addInfo("KUNNR", JCO.TYPE_CHAR, 10, 0, 0);
        metaData.addInfo("ANRED", JCO.TYPE_CHAR, 15, 10, 0);
        metaData.addInfo("NAME1", JCO.TYPE_CHAR, 35, 25, 0);
        metaData.addInfo("PFACH", JCO.TYPE_CHAR, 10, 60, 0);
        metaData.addInfo("STRAS", JCO.TYPE_CHAR, 35, 70, 0);
        metaData.addInfo("PSTLZ", JCO.TYPE_CHAR, 10, 105, 0);
        metaData.addInfo("ORT01", JCO.TYPE_CHAR, 35, 115,0);
        metaData.addInfo("TELF1", JCO.TYPE_CHAR, 16, 150,0);
        metaData.addInfo("TELFX", JCO.TYPE_CHAR, 31, 166,0);
        repository.addStructureDefinitionToCache(metaData);

        // ADD METADATA FOR OTHER FUNCTION MODULES AND STRUCTURES THAT YOU WANT TO DEPLOY...
    }

    /**
    * Runs a JCo server.
    */
    public static void main(String [] argv) {

        // set JCo trace level
        JCO.setTraceLevel(7);

        // start the server
        JCoServer myserver = new JCoServer();
        myserver.runServer();

    }

    JCO.Server server = null;  // my JCo Server
    /**
    * Default constructor.
    */
    public JCoServer() {
        // connect the error listener so that we see error messages...
        JCO.addServerExceptionListener(this);
    }

    /**
    * Runs the JCO Server.
    */
    public void runServer() {
        // Arguments are gateway host, gateway service and program ID, and they register this
        // program at the SAP gateway.
        server = new Server("sapgw.example", "sapgw00", "CallJava", repository);

        try {
            // JCo tracing is also enabled globally at level 7 in main.
            server.setTrace(true);
            // start the server
            server.start();
            System.out.println("Server is Ready and Waiting...");
        } catch (Exception ex) {
            System.out.println("Server did not start: " + ex);
        }

    }

    /**
    * Exception handler method. Method receives Exceptions thrown by the server.
    */
    public void serverExceptionOccurred(JCO.Server server, Exception ex) {
        // Receives server-side errors because the constructor registers this object as a listener.
        System.out.println("Server has encountered a problem: " + ex);
        ex.printStackTrace();
    }

    /**
    * Repository class.
    */
    public static class Repository extends JCO.BasicRepository implements IRepository {
        public Repository(String name) {super(name);};
    }
    /**
    * Server class receives and processes requests.
    */
    public static class Server extends JCO.Server {
        public Server(String gwhost, String gwserv, String progid, IRepository rep) {
            super(gwhost, gwserv, progid, rep);
        }
    /**
    * Handle the JCO request function.
    */
    protected void handleRequest(JCO.Function jFunction) {

        // Stays empty for any function other than RFC_CUSTOMER_GET.
        String rNumber = "";

        System.out.println("function " + jFunction.getName() + " called from SAP");
        // Calls to any other function name return without output or error.
        if (jFunction.getName().equals("RFC_CUSTOMER_GET")) {
            JCO.Table ltable = jFunction.getTableParameterList().getTable("CUSTOMER_T");
            rNumber = jFunction.getImportParameterList().getString("KUNNR");
            System.out.println(rNumber);

            // only one hard-coded customer number is known to this example
            if(!"1234567890".equals(jFunction.getImportParameterList().getString("KUNNR"))) {
                // Reaches the SAP caller as the ABAP exception NO_RECORD_FOUND for any other
                // KUNNR, including an empty one, since the parameter is optional.
                throw new JCO.AbapException("NO_RECORD_FOUND","No Current Record could be found!!!");
            }

            // appendRow moves the table cursor to the new row, so the setValue calls below fill
            // it. ANRED, PFACH and TELFX stay empty.
            ltable.appendRow();
            ltable.setValue("1234567890","KUNNR");
            ltable.setValue("Sample Customer","NAME1");
            ltable.setValue("91607","PSTLZ");
            ltable.setValue("USA","STRAS");
            ltable.setValue("CALIFORNIA","ORT01");
            ltable.setValue("818-555-5555","TELF1");

        }
    }
    }

}
