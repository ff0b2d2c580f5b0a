/*
 * Passes the float supplied through setf to setCurrentBid on the Item found via the enclosing home
 * tag. f_isSet tracks whether setf ran since the last release. doStartTag checks that flag first,
 * then locates the parent and calls the bean, and never evaluates a body.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setCurrentBidTag extends TagSupport
{

  // Method attributes
  float f;
  /**
   * Needed because f defaults to 0.0f. A page that sets f to 0 still marks it as set and passes.
   */
  boolean f_isSet=false;
  

  
   public int doStartTag() throws JspException
   {
     
     try
     {
       verifyAllAttributesSet();
    	
		getEJB().setCurrentBid(f );
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       // Both a missing f and a wrong parent end here, as "error invoking bean:
       // javax.servlet.jsp.JspException: ...".
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
  private void verifyAllAttributesSet() throws Exception
   {

     if (!f_isSet)
       throw new JspException("fnot set and has no default");
     
   }

    public void release() 
    { 

      // Only the flag is reset; the previous bid stays in f but is unusable until setf is called
      // again.
      f_isSet=false;
      super.release();
    }

   public void setf(float f) 
   {
     this.f = f;
     f_isSet=true;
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
