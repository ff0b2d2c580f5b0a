/*
 * Forwards the java.sql.Timestamp supplied through settimestamp to setEndDateTime on the Item
 * found via the enclosing __Base_ItemHome_homeTag. The order in doStartTag is fixed: verify that
 * settimestamp ran, look up the parent, then call the bean. Any checked failure becomes one
 * JspException, while runtime exceptions keep their own type.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import java.sql.Timestamp;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setEndDateTimeTag extends TagSupport
{

  // Method attributes
  Timestamp timestamp;
  /**
   * Records that settimestamp was called. settimestamp(null) counts as set, so a null Timestamp
   * reaches setEndDateTime.
   */
  boolean timestamp_isSet=false;
  

  
   public int doStartTag() throws JspException
   {
     
     try
     {
       verifyAllAttributesSet();
    	
		getEJB().setEndDateTime(timestamp );
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       // For instance, a missing attribute surfaces as "error invoking bean:
       // javax.servlet.jsp.JspException: timestampnot set and has no default".
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
  private void verifyAllAttributesSet() throws Exception
   {

     if (!timestamp_isSet)
       throw new JspException("timestampnot set and has no default");
     
   }

    public void release() 
    { 

      // Clearing only the flag is enough, because verifyAllAttributesSet blocks the stale
      // timestamp until the setter runs again.
      timestamp_isSet=false;
      super.release();
    }

   public void settimestamp(Timestamp timestamp) 
   {
     this.timestamp = timestamp;
     timestamp_isSet=true;
   }




	/* Retrieves the EJB from the enclosing home tag; a JspException if the parent
	 * is not an __Base_ItemHome_homeTag.
	 */
	private static final String HOME_JNDI_NAME="ItemHome";
	
	private Item getEJB() throws Exception{
		Item _ejb=null;


		Tag _tt=null;
	
		if(!((_tt=getParent()) instanceof __Base_ItemHome_homeTag))
			throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
 
		if(_tt instanceof __Base_ItemHome_homeTag){
			_ejb=((__Base_ItemHome_homeTag)_tt).getEJBFromHome();
		}	
				 
		return _ejb;
	}
	

}
