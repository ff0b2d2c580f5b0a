import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.FinderException;

// NOTE: This is a remote interface that defines the server's remote methods.
// It extends the RMI Remote interface.
    public interface BidStatus extends Remote
    {
		/**
		 * Returns one line of text describing the bid state of the item with this ID.
		 */
		public String getBidStatus(Integer itemID) throws FinderException, RemoteException;
    }
