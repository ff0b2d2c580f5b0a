/*
 * Fetches the picture file string of the Item supplied by an enclosing ItemHome home tag and
 * stores it unconverted as a page attribute named by _return. _Item_getPictureFileTagTEI declares
 * a java.lang.String variable of that name so later page code can use it.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_getPictureFileTag extends TagSupport {

   private static final String HOME_JNDI_NAME = "ItemHome";
	
   String _return = null;

   public void set_return(String p) {
      _return = p;
   }

   public int doStartTag() throws JspException {
      String value;
      try {
         verifyAllAttributesSet();
         Item ejb = getEJB();
         value = ejb.getPictureFile();
         if (_return != null) {
            pageContext.setAttribute(_return, value);
         }
         return SKIP_BODY;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new JspException("error invoking bean: " + e);
      }
   }

   private void verifyAllAttributesSet() throws Exception {
   }

   public void release() {
      _return = null;
      super.release();
   }

   /**
    * Only the direct parent counts: getParent returns the nearest enclosing tag handler, so
    * another tag placed between this one and the home tag triggers the JspException.
    */
   private Item getEJB() throws Exception {
      Item ejb = null;
      Tag parent = getParent();

      if (!(parent instanceof __Base_ItemHome_homeTag)) {
         throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
      }
      else if (parent instanceof __Base_ItemHome_homeTag) {
         return ((__Base_ItemHome_homeTag) parent).getEJBFromHome();

      }
      return ejb;
   }

}
