/*
 * Calls setCategoryId on the Item from the enclosing __Base_ItemHome_homeTag, passing the int
 * given through seti. verifyAllAttributesSet runs before getEJB, so a missing attribute fails
 * before the parent is inspected. release clears the set-flag, so a reused handler needs seti
 * again.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setCategoryIdTag extends TagSupport
{

  // Method attributes
  int i;
  /**
   * A primitive int cannot show absence: i starts at 0. seti(0) still sets this to true and passes
   * the check.
   */
  boolean i_isSet=false;
  

  
   public int doStartTag() throws JspException
   {
     
     try
     {
       verifyAllAttributesSet();
    	
		getEJB().setCategoryId(i );
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
  private void verifyAllAttributesSet() throws Exception
   {

     if (!i_isSet)
       throw new JspException("inot set and has no default");
     
   }

    public void release() 
    { 

      // Only the flag is reset; the old i stays in the field, but the check blocks its use until
      // seti runs again.
      i_isSet=false;
      super.release();
    }

   public void seti(int i) 
   {
     this.i = i;
     i_isSet=true;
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
