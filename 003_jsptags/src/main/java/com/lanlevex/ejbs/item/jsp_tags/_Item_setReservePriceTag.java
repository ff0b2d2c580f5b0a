/*
 * Sets an Item's reserve price from a float attribute, using the Item exposed by the directly
 * enclosing home tag. doStartTag runs the presence check, the lookup and the setter call in that
 * order, and turns checked failures into a JspException.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setReservePriceTag
   extends TagSupport
{
   float reservePrice;

   boolean reservePrice_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setReservePrice(reservePrice);
      }
      catch(RuntimeException re)
      {
         // Unchecked exceptions from the lookup or from setReservePrice reach the JSP container
         // with their original type.
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         throw new JspException("error invoking bean: " + e);
      }

      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      if(!reservePrice_isSet)
         throw new JspException("f" + 
            "not set and has no default");
   }


      public void release()
      {
         reservePrice_isSet = false;
         super.release();
      }

      /**
       * Marks the attribute as present. Until this runs, doStartTag fails, since a 0.0f left in
       * the field would look like a real price.
       */
      public void setf(float reservePrice)
      {
         this.reservePrice = reservePrice;
         reservePrice_isSet = true;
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
