/*
 * Sends the String supplied through sets to setDescription on the Item obtained from the enclosing
 * home tag. s_isSet records whether sets ran, and verifyAllAttributesSet enforces that before the
 * parent is looked up. release clears the flag so each tag use must supply s anew.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setDescriptionTag extends TagSupport
{

  // Method attributes
  String s;
  /**
   * Tracks the call itself, not the value. sets(null) marks s as set, so null is forwarded to
   * setDescription.
   */
  boolean s_isSet=false;
  

  
   public int doStartTag() throws JspException
   {
     
     try
     {
       verifyAllAttributesSet();
    	
		getEJB().setDescription(s );
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       // Missing-attribute and wrong-parent JspExceptions are both rewrapped here behind "error
       // invoking bean: ".
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
  private void verifyAllAttributesSet() throws Exception
   {

     if (!s_isSet)
       throw new JspException("snot set and has no default");
     
   }

    public void release() 
    { 

      // The old description stays in s, but the cleared flag stops it from being reused.
      s_isSet=false;
      super.release();
    }

   public void sets(String s) 
   {
     this.s = s;
     s_isSet=true;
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
