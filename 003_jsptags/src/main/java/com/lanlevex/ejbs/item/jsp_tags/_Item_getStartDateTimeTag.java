/*
 * Reads the start date and time as a java.sql.Timestamp from the Item provided by the parent home
 * tag. When _return is set, it stores that same object under that name in the page context; unlike
 * the numeric getters, it builds no wrapper. doStartTag ends with SKIP_BODY, so any tag body is
 * ignored.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import java.sql.Timestamp;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_getStartDateTimeTag extends TagSupport
{

  // Attributes to set return value	
  String _return=null;
  public void set_return(String s) { _return = s; }
  
   public int doStartTag() throws JspException
   {
     Timestamp _vv;
     
     try
     {
       verifyAllAttributesSet();
    	
       _vv = getEJB().getStartDateTime();
       // When _return is null, the page context is left untouched.
       if ( _return != null)
         pageContext.setAttribute(_return, _vv);
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       // Only checked exceptions land here. Because the RuntimeException clause comes first,
       // runtime failures reach the page without this prefix.
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
   private void verifyAllAttributesSet() throws Exception
   {

   }

    public void release() 
    {
      _return=null;
      super.release();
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
