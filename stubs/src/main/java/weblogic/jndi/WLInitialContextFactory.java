package weblogic.jndi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;

/**
 * Stand-in for WebLogic's JNDI client: a context for t3://host:port that looks up and binds names
 * in the naming service of the stand-in server (weblogic.Server) over Java RMI. A java.rmi.Remote
 * object that is bound is exported first, so that callers in other JVMs invoke it where it lives.
 */
public class WLInitialContextFactory implements InitialContextFactory {

    /** Name of the naming service in the RMI registry at the server's port. */
    public static final String NAMING = "weblogic.jndi";

    /** Exported objects listen on the loopback address only. */
    public static final RMIServerSocketFactory LOOPBACK =
            port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());

    /** The objects that bind exported, held so that RMI does not collect them. */
    private static final List<Remote> exported = new CopyOnWriteArrayList<>();

    static {
        // Stubs carry this address: keep every exporting JVM on loopback.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    }

    /** The server's naming service; values travel as MarshalledObjects, so it needs none of their classes. */
    public interface Naming extends Remote {
        MarshalledObject<?> lookup(String name) throws NamingException, RemoteException;

        void bind(String name, MarshalledObject<?> value) throws NamingException, RemoteException;
    }

    public Context getInitialContext(Hashtable<?, ?> env) throws NamingException {
        URI url = URI.create((String) env.get(Context.PROVIDER_URL));
        try {
            return new T3Context((Naming) LocateRegistry.getRegistry(url.getHost(), url.getPort()).lookup(NAMING));
        } catch (Exception e) {
            throw failure("no server at " + url, e);
        }
    }

    static NamingException failure(String message, Exception cause) {
        NamingException e = new ServiceUnavailableException(message);
        e.setRootCause(cause);
        return e;
    }

    static class T3Context extends InitialContext {
        private final Naming naming;

        T3Context(Naming naming) throws NamingException {
            super(true);
            this.naming = naming;
        }

        /** The bound object; a Reference, such as a DataSource's, becomes the object it refers to. */
        public Object lookup(String name) throws NamingException {
            try {
                return NamingManager.getObjectInstance(naming.lookup(name).get(), null, null, null);
            } catch (NamingException e) {
                throw e;
            } catch (Exception e) {
                throw failure("lookup of " + name + " failed", e);
            }
        }

        public void bind(String name, Object obj) throws NamingException {
            try {
                if (obj instanceof Remote) {
                    exported.add((Remote) obj);
                    obj = UnicastRemoteObject.exportObject((Remote) obj, 0, null, LOOPBACK);
                }
                naming.bind(name, new MarshalledObject<>(obj));
            } catch (IOException e) {
                throw failure("bind of " + name + " failed", e);
            }
        }

        public void close() {
        }
    }
}
