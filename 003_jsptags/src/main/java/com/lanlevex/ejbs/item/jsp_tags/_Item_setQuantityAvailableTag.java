/*
 * Sets an Item's available quantity from an int tag attribute when the tag starts, taking the Item
 * from the enclosing home tag. The value field and its presence flag go together: seti sets both,
 * release clears the flag, and doStartTag acts only while the flag is true.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setQuantityAvailableTag
   extends TagSupport
{
   int quantityAvailable;

   boolean quantityAvailable_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setQuantityAvailable(quantityAvailable);
      }
      catch(RuntimeException re)
      {
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         throw new JspException("error invoking bean: " + e);
      }

      // Returning SKIP_BODY means a body, if the tag has one, is never evaluated.
      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      // The int field defaults to 0, so this flag is what separates an explicit 0 from an
      // attribute that was never supplied.
      if(!quantityAvailable_isSet)
         throw new JspException("i" + 
            "not set and has no default");
   }


      public void release()
      {
         quantityAvailable_isSet = false;
         super.release();
      }

      public void seti(int quantityAvailable)
      {
         this.quantityAvailable = quantityAvailable;
         quantityAvailable_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   private Item getEJB()
      throws Exception
   {
      Item ejv = null;
      Tag t = getParent();
      if(!(t instanceof __Base_ItemHome_homeTag))
         throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
      else if(t instanceof __Base_ItemHome_homeTag)
         ejv = ((__Base_ItemHome_homeTag) t).getEJBFromHome();

      return ejv;
   }
}
