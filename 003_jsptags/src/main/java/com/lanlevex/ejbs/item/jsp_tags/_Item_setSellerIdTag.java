/*
 * Assigns a seller id from an int attribute to the Item obtained from the parent home tag, as a
 * tag without body. seti stores the id and raises sellerId_isSet, and doStartTag requires that
 * flag before calling setSellerId. release lowers the flag again.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setSellerIdTag
   extends TagSupport
{
   int sellerId;

   /**
    * Because release resets this, each use after a release must supply the id again.
    */
   boolean sellerId_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setSellerId(sellerId);
      }
      catch(RuntimeException re)
      {
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         // Checked exceptions are wrapped in a new JspException whose message embeds the
         // original's toString(). This includes the JspException raised by verifyAllAttributesSet
         // or getEJB.
         throw new JspException("error invoking bean: " + e);
      }

      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      if(!sellerId_isSet)
         throw new JspException("i" + 
            "not set and has no default");
   }


      public void release()
      {
         sellerId_isSet = false;
         super.release();
      }

      public void seti(int sellerId)
      {
         this.sellerId = sellerId;
         sellerId_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   private Item getEJB()
      throws Exception
   {
      Item ejv = null;
      Tag t = getParent();
      // Without an enclosing home tag the lookup fails here; only the direct parent is examined.
      if(!(t instanceof __Base_ItemHome_homeTag))
         throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
      else if(t instanceof __Base_ItemHome_homeTag)
         ejv = ((__Base_ItemHome_homeTag) t).getEJBFromHome();

      return ejv;
   }
}
