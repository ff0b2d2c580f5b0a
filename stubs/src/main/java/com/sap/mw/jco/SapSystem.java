/*
 * Runs either as a loopback server or, given arguments, as a client that asks that server to call
 * a registered program. The server builds the BAPI_MATERIAL_GETLIST interface and its two
 * structures, loads materials.tsv, then gives each gateway connection its own thread. A connection
 * that sends REGISTER is kept under its program ID, and calls to that program are serialized on
 * that connection.
 */
package com.sap.mw.jco;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the SAP system, not a part of JCo: one program on 127.0.0.1 that is the gateway
 * sapgw00, where JCo servers register their program ID, and the system that answers
 * BAPI_MATERIAL_GETLIST from the materials in materials.tsv (MATERIAL, tab, MATL_DESC).
 *
 * <pre>
 * SapSystem                                    serves
 * SapSystem PROGRAM_ID FUNCTION [NAME=VALUE]...   calls FUNCTION on the registered program with
 *                                              those import values and prints what comes back
 * </pre>
 */
public class SapSystem {

    static final String GATEWAY = "sapgw00";

    private static final JCO.BasicRepository repository = new JCO.BasicRepository("SAP");
    private static final List<String[]> materials = new ArrayList<>();
    private static final Map<String, JCO.Client> programs = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        if (args.length > 0) {
            call(args);
            return;
        }
        JCO.MetaData metaData = new JCO.MetaData("BAPI_MATERIAL_GETLIST");
        metaData.addInfo("MAXROWS", JCO.TYPE_INT, 10, 0, 0, 5, null);
        metaData.addInfo("MATNRSELECTION", JCO.TYPE_TABLE, 0, 0, 0, 0, "BAPIMATRAM");
        metaData.addInfo("MATNRLIST", JCO.TYPE_TABLE, 0, 0, 0, 0, "BAPIMATLST");
        repository.addFunctionInterfaceToCache(metaData);
        metaData = new JCO.MetaData("BAPIMATRAM");
        metaData.addInfo("SIGN", JCO.TYPE_CHAR, 1, 0, 0);
        metaData.addInfo("OPTION", JCO.TYPE_CHAR, 2, 1, 0);
        metaData.addInfo("MATNR_LOW", JCO.TYPE_CHAR, 18, 3, 0);
        metaData.addInfo("MATNR_HIGH", JCO.TYPE_CHAR, 18, 21, 0);
        repository.addStructureDefinitionToCache(metaData);
        metaData = new JCO.MetaData("BAPIMATLST");
        metaData.addInfo("MATERIAL", JCO.TYPE_CHAR, 18, 0, 0);
        metaData.addInfo("MATL_DESC", JCO.TYPE_CHAR, 40, 18, 0);
        repository.addStructureDefinitionToCache(metaData);

        try (BufferedReader lines = new BufferedReader(new InputStreamReader(
                SapSystem.class.getResourceAsStream("materials.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
                materials.add(line.split("\t"));
            }
        }

        ServerSocket gateway = new ServerSocket(JCO.port(GATEWAY), 50, InetAddress.getLoopbackAddress());
        System.out.println("SAP system ready, gateway " + GATEWAY + " on port " + gateway.getLocalPort());
        while (true) {
            JCO.Client connection = new JCO.Client(gateway.accept());
            new Thread(() -> serve(connection)).start();
        }
    }

    /** Answers one connection's requests until it closes, or until it registers a program. */
    private static void serve(JCO.Client connection) {
        try {
            while (true) {
                Object[] request = (Object[]) connection.receive();
                switch ((String) request[0]) {
                    case "METADATA":
                        connection.send(repository.metaData((String) request[1]));
                        break;
                    case "CALL":
                        connection.send(getMaterialList((JCO.Function) request[1]));
                        break;
                    case "REGISTER":
                        programs.put((String) request[1], connection);
                        connection.send("OK");
                        return;
                    default:
                        connection.send(callProgram((String) request[1], (String) request[2], (Map<?, ?>) request[3]));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // the other side has gone
        }
    }

    private static Object callProgram(String programId, String function, Map<?, ?> imports) {
        JCO.Client program = programs.get(programId);
        if (program == null) {
            return new JCO.Exception(JCO.Exception.COMMUNICATION, "NOT_REGISTERED",
                    "no program " + programId + " is registered at " + GATEWAY);
        }
        synchronized (program) {
            try {
                return program.call(function, imports);
            } catch (JCO.Exception e) {
                return e;
            }
        }
    }

    /** BAPI_MATERIAL_GETLIST: the materials that a row of MATNRSELECTION includes, at most MAXROWS. */
    private static JCO.Function getMaterialList(JCO.Function function) {
        JCO.Table selection = function.getTableParameterList().getTable("MATNRSELECTION");
        JCO.Table list = function.getTableParameterList().getTable("MATNRLIST");
        List<Pattern> patterns = new ArrayList<>();
        for (int i = 0; i < selection.getNumRows(); i++, selection.nextRow()) {
            String low = selection.getString("MATNR_LOW");
            String option = selection.getString("OPTION");
            if (selection.getString("SIGN").equals("I") && (option.equals("EQ") || option.equals("CP"))) {
                patterns.add(Pattern.compile(option.equals("EQ") ? Pattern.quote(low)
                        : Arrays.stream(low.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"))));
            }
        }
        int maxRows = Integer.parseInt(function.getImportParameterList().getString("MAXROWS"));
        for (String[] material : materials) {
            if (maxRows > 0 && list.getNumRows() == maxRows) {
                break;
            }
            if (patterns.stream().anyMatch(pattern -> pattern.matcher(material[0]).matches())) {
                list.appendRow();
                list.setValue(material[0], "MATERIAL");
                list.setValue(material[1], "MATL_DESC");
            }
        }
        function.marshal();
        return function;
    }

    private static void call(String[] args) {
        Map<String, String> imports = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            imports.put(args[i].substring(0, equals), args[i].substring(equals + 1));
        }
        try {
            JCO.Function function = (JCO.Function) new JCO.Client("localhost", JCO.port(GATEWAY), null)
                    .call("CALL_PROGRAM", args[0], args[1], imports);
            JCO.Record tables = function.getTableParameterList();
            for (JCO.MetaData.Field parameter : tables.metaData.fields) {
                JCO.Table table = tables.getTable(parameter.name);
                for (int i = 0; i < table.getNumRows(); i++, table.nextRow()) {
                    StringBuilder row = new StringBuilder(parameter.name + ":");
                    for (JCO.MetaData.Field field : table.metaData.fields) {
                        row.append(' ').append(field.name).append('=').append(table.getString(field.name));
                    }
                    System.out.println(row);
                }
            }
        } catch (JCO.Exception e) {
            System.out.println(e.getKey() + ": " + e.getMessage());
        }
    }
}
