import com.lanlevex.ejbs.item.Item;
import com.lanlevex.ejbs.item.ItemHome;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.naming.InitialContext;

public class BidStatusImpl implements BidStatus {

	  private Item item;
	  private String bidStatus;
	  private int itemID;
      private ItemHome home;

	  /**
	   * Lookup errors are only printed, so the object is still built when the item cannot be
	   * found.
	   */
	  public BidStatusImpl(Integer itemID) throws FinderException, RemoteException{

	    try{
		  this.findItem(itemID);
	    }
        catch (Exception ee) {
          System.out.println("BidStatusImpl.constructor: an exception occurred:");
          ee.printStackTrace();
        }
      }

	  /**
	   * Returns null when no ItemHome is bound or the item cannot be found.
	   */
	  public Item findItem(Integer itemID) throws FinderException, RemoteException {

    try {

		 InitialContext cntxt = new InitialContext();
		this.home = (ItemHome) cntxt.lookup("ItemHome");

        if (null != home){
			item = home.findByPrimaryKey(itemID);
		}
        else {
			System.out.println("Item Matching ItemID Not Found");
			item = null;
		}
	}

      catch (Exception e) {
        System.out.println("BidStatusImpl.findItem: an exception occurred:");
        e.printStackTrace();
        item = null;
        }

	  return item;
  }

  /**
   * Returns the status string left from the last call if an exception occurs here, or null if none
   * was ever set.
   */
  public synchronized String getBidStatus(Integer itemID) throws javax.ejb.FinderException, java.rmi.RemoteException {

    try {
		   item = this.findItem(itemID);
		   if (null != item)
		   bidStatus =
		   "Title: " + item.getTitle() + " ItemID: " + item.getItemId() + " Curent Bid: " + item.getCurrentBid()
		   + " Bid End Date: " +  item.getEndDateTime();
            else
		   bidStatus = "No Bid Status Available For ItemID: " + itemID;
		}
      catch (Exception e) {
        System.out.println("BidStatusImpl.getBidStatus: an exception occurred:");
        e.printStackTrace();
      }
      return bidStatus;
    }

    public static void main(String[] args) {
		try {
		  // The ID only drives the lookup at construction; callers pass their own ID to
		  // getBidStatus.
		  BidStatusImpl impl = new BidStatusImpl(new Integer(12345));
		  InitialContext cntxt = new InitialContext();
		  // Bound under "BidStatus", the name BidStatusClient looks up.
		  cntxt.bind("BidStatus", impl);
		  System.out.println("BidStatusImpl created and bound in the registry to the WebLogic Server");
		}
		catch (Exception e) {
		  System.out.println("BidStatusImpl.main: an exception occurred:");
		  e.printStackTrace();
		}
		}

    }
