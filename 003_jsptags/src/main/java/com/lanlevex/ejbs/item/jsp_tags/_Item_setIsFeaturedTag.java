/*
 * Passes the boolean given through setflag to setIsFeatured on the Item obtained from the
 * enclosing home tag. flag_isSet records whether setflag ran since the last release. doStartTag
 * refuses to call the bean until it is set, and then returns SKIP_BODY.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setIsFeaturedTag extends TagSupport
{

  // Method attributes
  boolean flag;
  /**
   * Needed because flag defaults to false, so an unset attribute would otherwise look like an
   * explicit false. setflag(false) sets this to true and passes.
   */
  boolean flag_isSet=false;
  

  
   public int doStartTag() throws JspException
   {
     
     try
     {
       verifyAllAttributesSet();
    	
		getEJB().setIsFeatured(flag );
          
       return SKIP_BODY;
     } 
     catch (RuntimeException _rt_e)
     {
       throw _rt_e;
     }
     catch (Exception _e)
     {
       
       // A missing flag attribute and a wrong parent both end here, wrapped behind "error invoking
       // bean: ".
       throw new JspException("error invoking bean: " + _e);
     }
   }
   
   
  private void verifyAllAttributesSet() throws Exception
   {

     if (!flag_isSet)
       throw new JspException("flagnot set and has no default");
     
   }

    public void release() 
    { 

      // The previous flag value stays in the field, but the cleared marker blocks its use until
      // setflag runs again.
      flag_isSet=false;
      super.release();
    }

   public void setflag(boolean flag) 
   {
     this.flag = flag;
     flag_isSet=true;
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
