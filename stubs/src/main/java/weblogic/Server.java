package weblogic;

import java.rmi.MarshalledObject;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.h2.jdbcx.JdbcDataSource;

import weblogic.ejb.EntityContainer;
import weblogic.jndi.WLInitialContextFactory;

/**
 * Stand-in for the WebLogic server, on 127.0.0.1 only: the naming service at t3://localhost:7001,
 * the EJB container serving the Item bean (ItemHome) on an embedded H2 database made from
 * 002_item's schema, and JMS handed on to an embedded ActiveMQ broker.
 */
public class Server implements WLInitialContextFactory.Naming {

    public static final int PORT = 7001;
    static final String QUEUE = "weblogic.examples.jms.exampleQueue";

    /** What the server exports, held so that RMI does not collect it. */
    private static final List<Object> exported = new ArrayList<>();

    private final Map<String, MarshalledObject<?>> names = new ConcurrentHashMap<>();

    public MarshalledObject<?> lookup(String name) throws NameNotFoundException {
        MarshalledObject<?> value = names.get(name);
        if (value == null) {
            throw new NameNotFoundException(name);
        }
        return value;
    }

    public void bind(String name, MarshalledObject<?> value) throws NameAlreadyBoundException {
        if (names.putIfAbsent(name, value) != null) {
            throw new NameAlreadyBoundException(name);
        }
    }

    private void bindObject(String name, Object value) throws Exception {
        bind(name, new MarshalledObject<>(value));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        exported.add(server);
        LocateRegistry.createRegistry(PORT, null, WLInitialContextFactory.LOOPBACK)
                .bind(WLInitialContextFactory.NAMING,
                        UnicastRemoteObject.exportObject(server, 0, null, WLInitialContextFactory.LOOPBACK));

        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:item;DB_CLOSE_DELAY=-1");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("RUNSCRIPT FROM 'classpath:/com/lanlevex/ejbs/item/item.sql'");
        }
        server.bindObject("jdbc/ItemDB", dataSource.getReference());
        EntityContainer items = new EntityContainer("com.lanlevex.ejbs.item.ItemHome",
                "com.lanlevex.ejbs.item.Item", "com.lanlevex.ejbs.item.ItemBean");
        exported.add(items);
        server.bindObject("ItemHome", items.exportHome());

        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:61616");
        broker.start();
        // The client's transport thread is a daemon, so a client that never closes still ends.
        server.bindObject("javax.jms.QueueConnectionFactory",
                new ActiveMQConnectionFactory("tcp://localhost:61616?daemon=true"));
        server.bindObject(QUEUE, new ActiveMQQueue(QUEUE));

        System.out.println("Server started: t3://localhost:" + PORT);
    }
}
