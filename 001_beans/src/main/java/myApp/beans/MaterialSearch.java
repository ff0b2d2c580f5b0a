package myApp.beans;

import com.sap.mw.jco.JCO;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class MaterialSearch {

   private static final String POOL_NAME = "POOL";

	public static void main( String[] args ) {

    MaterialSearch ms = new MaterialSearch();

    // With option CP, "*" matches every material, subject to the MAXROWS cap in getList.
    ms.setMaterial("*");

    System.out.println(ms.getList());

  }

   private String myMaterial="";

   public MaterialSearch() {
     super();
   }

   public void setMaterial(String m) {
     myMaterial = m;
   }

   public String getMaterial() {
     return myMaterial;
   }

   public String getList() {

		//Connection handling
		JCO.Client jcoClient = null;

    // Connection to Pool


		JCO.Pool pool = JCO.getClientPoolManager().getPool(POOL_NAME);

		// The pool is created only once per JVM under POOL_NAME and allows at most 5 connections.
		// Later calls reuse it.
		if (pool == null) {
	  		JCO.addClientPool(
			    POOL_NAME,                          // Alias for this pool
		    5,                          		// Maximum number of connections
		    loadProperties("myApp.properties.sapLogin"));	// properties file
		}
		try {
			jcoClient = JCO.getClient(POOL_NAME);
	   } catch (JCO.Exception ex) {
			   // error group 106: no free connection in the pool
			   if ( 106 == ex.getGroup() ) {
			  		System.out.println("Pool is Full");
			   }
			   // Every JCo error here, including a full pool, returns an HTML table row instead of
			   // throwing.
			   return ("<tr><td>An Error Occurred in SAP</td></tr>");
			}

    // Fetches function metadata from SAP through connections of the same pool.
    JCO.Repository mrep = new JCO.Repository("JCOrep",POOL_NAME);

    JCO.Function jfun = mrep.getFunctionTemplate("BAPI_MATERIAL_GETLIST").getFunction();

    JCO.Table matnrselection = jfun.getTableParameterList().getTable("MATNRSELECTION");
    jfun.getImportParameterList().setValue("100", "MAXROWS");
    matnrselection.appendRow();
    matnrselection.setValue("I", "SIGN");
    matnrselection.setValue("CP", "OPTION");
    matnrselection.setValue(myMaterial.toUpperCase().trim(), "MATNR_LOW");

    try {
      jcoClient.connect();
      jcoClient.execute(jfun);
			JCO.releaseClient(jcoClient);
		} catch ( JCO.ConversionException ce ) {
			// Call errors are returned as plain text, not as table rows.
			return("Conversion Error "+ce.getKey()+": "+ce.toString() );
    } catch ( JCO.AbapException ae ) {
			return("SAP ABAP Error "+ae.getKey()+": "+ae.toString() );
		} catch ( JCO.Exception je ) {
			return("JCo Error "+je.getKey()+": "+je.toString() );
    } catch ( Exception e ) {
			return( "Error : " + e.toString() );
		}
    JCO.Table matnrlist = jfun.getTableParameterList().getTable("MATNRLIST");

    StringBuffer sb = new StringBuffer();
    // Rows are read through the table cursor, so nextRow must advance it after each row.
    for (int i = 0; i < matnrlist.getNumRows(); i++) {
     	sb.append("<tr><td>");
      sb.append(matnrlist.getString("MATERIAL") + "</td><td>");
      sb.append(matnrlist.getString("MATL_DESC") + "</td></tr>");
      matnrlist.nextRow();
    }
    // True whenever at least one row was appended, because each row adds "<tr><td>".
    if (sb.length()>1)
		return sb.toString();
	else
		return "<tr><td rowspan = 2>No Materials Found</td></tr>";

  }

	/**
		* Method loadProperties loads the properties from the specified properties file
		*/
		protected Properties loadProperties( String propertiesFile ) {

		// Read the properties file

		ResourceBundle myResourceBundle = null;

		try {
			// Resolved through the classpath, so "myApp.properties.sapLogin" maps to
			// myApp/properties/sapLogin.properties.
			myResourceBundle = ResourceBundle.getBundle( propertiesFile );
		} catch ( MissingResourceException mre ) {
			mre.printStackTrace();
			// A missing bundle yields null, which is handed straight to addClientPool.
			return null;
		}

		Properties myProperties = new Properties();

		for(Enumeration e = myResourceBundle.getKeys(); e.hasMoreElements() ;) {
			String key = (String) e.nextElement();
			myProperties.setProperty(key, myResourceBundle.getString(key));
		}

		return myProperties;
	}

}
