/*
 * Looks up the Item through the enclosing home tag, reads its title and, if _return is given,
 * binds the String to that name in the page context. Any checked failure along the way, including
 * a wrong parent tag, surfaces as a single JspException carrying the "error invoking bean: "
 * prefix.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_getTitleTag extends TagSupport
{

  // Attributes to set return value	
  String _return=null;
  public void set_return(String s) { _return = s; }
  
   public int doStartTag() throws JspException
   {
     String _vv;
     
     try
     {
       verifyAllAttributesSet();
    	
       _vv = getEJB().getTitle();
       if ( _return != null)
         pageContext.setAttribute(_return, _vv);
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       // Rethrown directly so that unchecked exceptions keep their own type instead of being
       // turned into a JspException.
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
   private void verifyAllAttributesSet() throws Exception
   {

   }

    public void release() 
    {
      // Resetting _return lets a pooled handler serve a later tag that leaves _return out.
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
