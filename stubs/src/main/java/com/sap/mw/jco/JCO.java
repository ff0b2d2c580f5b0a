package com.sap.mw.jco;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for SAP JCo 2 (com.sap.mw.jco): field types, client pools, server exception listeners
 * and the trace level, and the nested classes that the code calls. It talks to the stand-in SAP system (SapSystem) over a socket.
 */
public class JCO {

    public static final int TYPE_CHAR = 0;
    public static final int TYPE_INT = 8;
    public static final int TYPE_TABLE = 99;

    static int traceLevel;

    private static final List<ServerExceptionListener> listeners = new CopyOnWriteArrayList<>();
    private static final PoolManager clientPoolManager = new PoolManager();

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    public static void addServerExceptionListener(ServerExceptionListener listener) {
        listeners.add(listener);
    }

    static void serverError(Server server, java.lang.Exception exception) {
        for (ServerExceptionListener listener : listeners) {
            listener.serverExceptionOccurred(server, exception);
        }
    }

    public static PoolManager getClientPoolManager() {
        return clientPoolManager;
    }

    /** The login holds jco.client.ashost and jco.client.sysnr, the system's host and number. */
    public static void addClientPool(String name, int maxConnections, Properties login) {
        clientPoolManager.add(new Pool(name, maxConnections, login));
    }

    public static Client getClient(String poolName) {
        return clientPoolManager.getPool(poolName).getClient();
    }

    public static void releaseClient(Client client) {
        client.pool.release(client);
    }

    /** The gateway port of a system number ("00") or gateway service ("sapgw00"): 3300 plus the number. */
    static int port(String systemNumber) {
        return 3300 + Integer.parseInt(systemNumber.substring(systemNumber.length() - 2));
    }

    /**
     * An error of the JCo library or of the SAP system, with its group and key.
     */
    public static class Exception extends RuntimeException {

        static final int COMMUNICATION = 1;
        static final int SYSTEM_FAILURE = 2;
        /** No free connection in a client pool: the group that MaterialSearch tests for. */
        static final int RESOURCE = 106;

        private final int group;
        private final String key;

        public Exception(int group, String key, String message) {
            super(message);
            this.group = group;
            this.key = key;
        }

        public int getGroup() {
            return group;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * An exception raised in ABAP, identified by its key.
     */
    public static class AbapException extends Exception {

        static final int ABAP_EXCEPTION = 4;

        public AbapException(String key, String message) {
            super(ABAP_EXCEPTION, key, message);
        }
    }

    /**
     * A value that does not fit the type of its field.
     */
    public static class ConversionException extends Exception {

        static final int CONVERSION = 3;

        public ConversionException(String message) {
            super(CONVERSION, "CONVERSION", message);
        }
    }

    /**
     * Values by field name, such as a function's parameter list or a
     * structure.
     */
    public static class Record implements Serializable {

        final MetaData metaData;
        private final Object[] values;

        Record(MetaData metaData) {
            this.metaData = metaData;
            values = new Object[metaData.fields.size()];
        }

        /** The values that the field names refer to; a table's are those of its current row. */
        Object[] values() {
            return values;
        }

        public void setValue(Object value, String field) {
            values()[metaData.indexOf(field)] = value;
        }

        /** The value as text; an unset field is empty. */
        public String getString(String field) {
            Object value = values()[metaData.indexOf(field)];
            return value == null ? "" : value.toString();
        }

        public Table getTable(String field) {
            return (Table) values()[metaData.indexOf(field)];
        }

        /** Converts every value to its field's type, as a call hands the values on. */
        void marshal() {
            Object[] values = values();
            for (int i = 0; i < values.length; i++) {
                values[i] = metaData.convert(i, values[i]);
            }
        }
    }

    /**
     * Rows of one structure, read and written through a row cursor.
     */
    public static class Table extends Record {

        private final List<Object[]> rows = new ArrayList<>();
        private int row = -1;

        Table(MetaData structure) {
            super(structure);
        }

        Object[] values() {
            return rows.get(row);
        }

        /** Adds an empty row and moves the cursor to it. */
        public void appendRow() {
            rows.add(new Object[metaData.fields.size()]);
            row = rows.size() - 1;
        }

        /** Moves the cursor to the next row; false when there is none. */
        public boolean nextRow() {
            return ++row < rows.size();
        }

        public int getNumRows() {
            return rows.size();
        }

        /** Converts every row, and leaves the cursor on the first row for the receiver. */
        void marshal() {
            for (row = 0; row < rows.size(); row++) {
                super.marshal();
            }
            row = 0;
        }
    }

    /**
     * The fields of a structure, or the parameters of a function, with their
     * types and lengths. A table parameter names the structure of its rows.
     */
    public static class MetaData implements Serializable {

        static class Field implements Serializable {
            final String name;
            final int type;
            final int length;
            final String structure;

            Field(String name, int type, int length, String structure) {
                this.name = name;
                this.type = type;
                this.length = length;
                this.structure = structure;
            }
        }

        private final String name;
        final List<Field> fields = new ArrayList<>();
        /** The repository that resolves the structures of table parameters. */
        transient BasicRepository repository;

        public MetaData(String name) {
            this.name = name;
        }

        public void addInfo(String name, int type, int length, int offset, int decimals) {
            addInfo(name, type, length, offset, decimals, 0, null);
        }

        public void addInfo(String name, int type, int length, int offset, int decimals, int flags, String tabMetaName) {
            fields.add(new Field(name, type, length, tabMetaName));
        }

        public String getName() {
            return name;
        }

        /** A new function with these parameters, to fill and run. */
        public Function getFunction() {
            return new Function(this, repository);
        }

        int indexOf(String field) {
            for (int i = 0; i < fields.size(); i++) {
                if (fields.get(i).name.equals(field)) {
                    return i;
                }
            }
            throw new Exception(Exception.SYSTEM_FAILURE, "FIELD_NOT_FOUND", name + " has no field " + field);
        }

        /** The value as its field's type holds it; a value that does not fit is a conversion error. */
        Object convert(int index, Object value) {
            Field field = fields.get(index);
            if (value == null) {
                return null;
            }
            if (field.type == JCO.TYPE_TABLE) {
                ((Table) value).marshal();
                return value;
            }
            String text = value.toString();
            if (field.type == JCO.TYPE_INT) {
                try {
                    return Integer.valueOf(text.trim());
                } catch (NumberFormatException e) {
                    throw new ConversionException("'" + text + "' is not a number for " + field.name);
                }
            }
            if (text.length() > field.length) {
                throw new ConversionException("'" + text + "' is longer than the " + field.length + " characters of " + field.name);
            }
            return text;
        }
    }

    /**
     * One call of a function, with its import parameters and its table
     * parameters.
     */
    public static class Function implements Serializable {

        private final String name;
        private Record imports;
        private Record tables;

        Function(MetaData function, BasicRepository repository) {
            name = function.getName();
            MetaData importList = new MetaData(name);
            MetaData tableList = new MetaData(name);
            for (MetaData.Field field : function.fields) {
                (field.type == JCO.TYPE_TABLE ? tableList : importList).fields.add(field);
            }
            imports = new Record(importList);
            tables = new Record(tableList);
            for (MetaData.Field field : tableList.fields) {
                tables.setValue(new Table(repository.metaData(field.structure)), field.name);
            }
        }

        public String getName() {
            return name;
        }

        public Record getImportParameterList() {
            return imports;
        }

        public Record getTableParameterList() {
            return tables;
        }

        void marshal() {
            imports.marshal();
            tables.marshal();
        }

        /** Takes the parameters of the function that the other side returned. */
        void copy(Function returned) {
            imports = returned.imports;
            tables = returned.tables;
        }
    }

    /**
     * A repository that holds the metadata added to its cache.
     */
    public static class BasicRepository implements IRepository {

        private final Map<String, MetaData> cache = new HashMap<>();

        public BasicRepository(String name) {
        }

        public void addFunctionInterfaceToCache(MetaData function) {
            add(function);
        }

        public void addStructureDefinitionToCache(MetaData structure) {
            add(structure);
        }

        public MetaData getFunctionTemplate(String name) {
            return metaData(name);
        }

        synchronized MetaData metaData(String name) {
            MetaData metaData = cache.get(name);
            if (metaData == null && (metaData = fetch(name)) != null) {
                add(metaData);
            }
            return metaData;
        }

        /** Metadata that the cache lacks; this repository has none beyond its cache. */
        MetaData fetch(String name) {
            return null;
        }

        private void add(MetaData metaData) {
            metaData.repository = this;
            cache.put(metaData.getName(), metaData);
        }
    }

    /**
     * A repository that fetches the metadata it lacks from the SAP system,
     * through a client of the named pool.
     */
    public static class Repository extends BasicRepository {

        private final String poolName;

        public Repository(String name, String poolName) {
            super(name);
            this.poolName = poolName;
        }

        MetaData fetch(String name) {
            Client client = JCO.getClient(poolName);
            try {
                return (MetaData) client.call("METADATA", name);
            } finally {
                JCO.releaseClient(client);
            }
        }
    }

    /**
     * A connection to the SAP system that runs functions there. Requests and
     * replies are serialized objects; a reply that is a JCO.Exception is thrown.
     */
    public static class Client {

        final Pool pool;
        private final String host;
        private final int port;
        private Socket socket;
        private ObjectOutputStream out;
        private ObjectInputStream in;

        Client(String host, int port, Pool pool) {
            this.host = host;
            this.port = port;
            this.pool = pool;
        }

        /** The system's end of a connection that a client or a JCo server opened. */
        Client(Socket socket) throws IOException {
            this(null, socket.getPort(), null);
            open(socket);
        }

        public void connect() {
            if (socket == null) {
                try {
                    open(new Socket(host, port));
                } catch (IOException e) {
                    throw new Exception(Exception.COMMUNICATION, "COMMUNICATION",
                            "no SAP system at " + host + ":" + port + ": " + e);
                }
            }
        }

        private void open(Socket socket) throws IOException {
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
            this.socket = socket;
        }

        /** Runs the function in the SAP system; its parameters then hold what the system returned. */
        public void execute(Function function) {
            function.marshal();
            function.copy((Function) call("CALL", function));
        }

        Object call(Object... request) {
            connect();
            Object reply;
            try {
                send(request);
                reply = receive();
            } catch (IOException | ClassNotFoundException e) {
                throw new Exception(Exception.COMMUNICATION, "COMMUNICATION", "connection to port " + port + " failed: " + e);
            }
            if (reply instanceof Exception) {
                throw (Exception) reply;
            }
            return reply;
        }

        void send(Object message) throws IOException {
            out.writeObject(message);
            out.reset();
            out.flush();
        }

        Object receive() throws IOException, ClassNotFoundException {
            return in.readObject();
        }
    }

    /**
     * A pool of at most maxConnections connected clients of one login.
     */
    public static class Pool {

        final String name;
        private final int maxConnections;
        private final Properties login;
        private final Deque<Client> free = new ArrayDeque<>();
        private int open;

        Pool(String name, int maxConnections, Properties login) {
            this.name = name;
            this.maxConnections = maxConnections;
            this.login = login;
        }

        synchronized Client getClient() {
            Client client = free.poll();
            if (client == null) {
                if (open == maxConnections) {
                    throw new Exception(Exception.RESOURCE, "RESOURCE",
                            "all " + maxConnections + " connections of pool " + name + " are in use");
                }
                client = new Client(login.getProperty("jco.client.ashost"),
                        JCO.port(login.getProperty("jco.client.sysnr")), this);
                client.connect();
                open++;
            }
            return client;
        }

        synchronized void release(Client client) {
            free.push(client);
        }
    }

    /**
     * The client pools by name.
     */
    public static class PoolManager {

        private final Map<String, Pool> pools = new HashMap<>();

        public synchronized Pool getPool(String name) {
            return pools.get(name);
        }

        synchronized void add(Pool pool) {
            pools.put(pool.name, pool);
        }
    }

    /**
     * A program that registers its program ID at an SAP gateway and answers
     * the functions that SAP calls on it through handleRequest. Its errors go to the server exception
     * listeners.
     */
    public abstract static class Server {

        private final String gatewayHost;
        private final String gatewayService;
        private final String programId;
        private final IRepository repository;
        private boolean trace;
        private Client gateway;

        public Server(String gatewayHost, String gatewayService, String programId, IRepository repository) {
            this.gatewayHost = gatewayHost;
            this.gatewayService = gatewayService;
            this.programId = programId;
            this.repository = repository;
        }

        public void setTrace(boolean trace) {
            this.trace = trace;
        }

        /** Registers at the gateway, then answers its calls on a thread of its own. */
        public void start() {
            gateway = new Client(gatewayHost, JCO.port(gatewayService), null);
            gateway.call("REGISTER", programId);
            new Thread(this::listen, "JCO.Server " + programId).start();
        }

        protected abstract void handleRequest(Function function) throws java.lang.Exception;

        private void listen() {
            try {
                while (true) {
                    Object[] request = (Object[]) gateway.receive();
                    gateway.send(answer((String) request[0], (Map<String, String>) request[1]));
                }
            } catch (java.lang.Exception e) {
                JCO.serverError(this, e);
            }
        }

        private Object answer(String name, Map<String, String> imports) {
            if (trace && JCO.traceLevel > 0) {
                System.err.println("JCO.Server " + programId + ": call of " + name);
            }
            try {
                MetaData template = repository.getFunctionTemplate(name);
                if (template == null) {
                    throw new Exception(Exception.SYSTEM_FAILURE, "FUNCTION_NOT_FOUND", name + " is not in the repository");
                }
                Function function = template.getFunction();
                for (Map.Entry<String, String> value : imports.entrySet()) {
                    function.getImportParameterList().setValue(value.getValue(), value.getKey());
                }
                function.marshal();
                handleRequest(function);
                function.marshal();
                return function;
            } catch (AbapException e) {
                return e;
            } catch (java.lang.Exception e) {
                JCO.serverError(this, e);
                return new Exception(Exception.SYSTEM_FAILURE, "SYSTEM_FAILURE", e.toString());
            }
        }
    }

    /**
     * Receives the errors of JCo servers (see JCO.addServerExceptionListener).
     */
    public interface ServerExceptionListener {

        void serverExceptionOccurred(Server server, java.lang.Exception exception);
    }
}
