package com.sap.mw.jco;

import java.util.Map;

/**
 * Stand-in for SAP JCo 2: a program that registers its program ID at an SAP gateway and answers
 * the functions that SAP calls on it through handleRequest. Its errors go to the server exception
 * listeners.
 */
public abstract class JCO$Server {

    private final String gatewayHost;
    private final String gatewayService;
    private final String programId;
    private final IRepository repository;
    private boolean trace;
    private JCO$Client gateway;

    public JCO$Server(String gatewayHost, String gatewayService, String programId, IRepository repository) {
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
        gateway = new JCO$Client(gatewayHost, JCO.port(gatewayService), null);
        gateway.call("REGISTER", programId);
        new Thread(this::listen, "JCO.Server " + programId).start();
    }

    protected abstract void handleRequest(JCO$Function function) throws Exception;

    private void listen() {
        try {
            while (true) {
                Object[] request = (Object[]) gateway.receive();
                gateway.send(answer((String) request[0], (Map<String, String>) request[1]));
            }
        } catch (Exception e) {
            JCO.serverError(this, e);
        }
    }

    private Object answer(String name, Map<String, String> imports) {
        if (trace && JCO.traceLevel > 0) {
            System.err.println("JCO.Server " + programId + ": call of " + name);
        }
        try {
            JCO$MetaData template = repository.getFunctionTemplate(name);
            if (template == null) {
                throw new JCO$Exception(JCO$Exception.SYSTEM_FAILURE, "FUNCTION_NOT_FOUND", name + " is not in the repository");
            }
            JCO$Function function = template.getFunction();
            for (Map.Entry<String, String> value : imports.entrySet()) {
                function.getImportParameterList().setValue(value.getValue(), value.getKey());
            }
            function.marshal();
            handleRequest(function);
            function.marshal();
            return function;
        } catch (JCO$AbapException e) {
            return e;
        } catch (Exception e) {
            JCO.serverError(this, e);
            return new JCO$Exception(JCO$Exception.SYSTEM_FAILURE, "SYSTEM_FAILURE", e.toString());
        }
    }
}
