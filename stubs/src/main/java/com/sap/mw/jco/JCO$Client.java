package com.sap.mw.jco;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Stand-in for SAP JCo 2: a connection to the SAP system that runs functions there. Requests and
 * replies are serialized objects; a reply that is a JCO$Exception is thrown.
 */
public class JCO$Client {

    final JCO$Pool pool;
    private final String host;
    private final int port;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;

    JCO$Client(String host, int port, JCO$Pool pool) {
        this.host = host;
        this.port = port;
        this.pool = pool;
    }

    /** The system's end of a connection that a client or a JCo server opened. */
    JCO$Client(Socket socket) throws IOException {
        this(null, socket.getPort(), null);
        open(socket);
    }

    public void connect() {
        if (socket == null) {
            try {
                open(new Socket(host, port));
            } catch (IOException e) {
                throw new JCO$Exception(JCO$Exception.COMMUNICATION, "COMMUNICATION",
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
    public void execute(JCO$Function function) {
        function.marshal();
        function.copy((JCO$Function) call("CALL", function));
    }

    Object call(Object... request) {
        connect();
        Object reply;
        try {
            send(request);
            reply = receive();
        } catch (IOException | ClassNotFoundException e) {
            throw new JCO$Exception(JCO$Exception.COMMUNICATION, "COMMUNICATION", "connection to port " + port + " failed: " + e);
        }
        if (reply instanceof JCO$Exception) {
            throw (JCO$Exception) reply;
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
