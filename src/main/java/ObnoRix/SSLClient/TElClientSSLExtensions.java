/*
 * Extends the shared SSL extension set with two things: a list of acceptable CA names, which this
 * object owns and frees, and a fallback-connection flag with plain get and set access.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.ArrayList;
import ObnoRix.Base.EObnoRixError;
import ObnoRix.Base.SBUtils;
import ObnoRix.Base.TElRelativeDistinguishedName;
import ObnoRix.SSLCommon.TElCustomSSLExtensions;

public class TElClientSSLExtensions extends TElCustomSSLExtensions
{

  /**
   * Holds only TElRelativeDistinguishedName items, since clearAcceptableCAs casts each one.
   */
  ArrayList FAcceptableCAs = new ArrayList();
  boolean FFallbackConnection = false;
  
  
  /**
   * Frees each item before clearing the list.
   */
  final void clearAcceptableCAs()
  {
    for (int i = 0; i <= FAcceptableCAs.getCount() - 1; i++)
    	((TElRelativeDistinguishedName)FAcceptableCAs.getItem(i)).Free();
    FAcceptableCAs.clear();    
  }
  
  public final int getAcceptableCACount()
  {
    int result = FAcceptableCAs.getCount();

    return result;
  }
  
  public final TElRelativeDistinguishedName getAcceptableCA(int Index)
  {
    TElRelativeDistinguishedName result = null;
    // Valid indexes run from 0 to count - 1; with three entries, index 3 or -1 throws
    // EObnoRixError.
    if (Index < 0 || FAcceptableCAs.getCount() <= Index)
    	throw new EObnoRixError("Index out of bounds");
    result = (TElRelativeDistinguishedName)FAcceptableCAs.getItem(Index);
    return result;
  }
  
  public void Destroy()
  {
    // Frees the items first, while the list still exists. The list then goes into a one-element
    // array so freeAndNil can change the reference, which is read back afterwards.
    clearAcceptableCAs();
    Object[] AcceptableCAsRef = new Object[] { FAcceptableCAs };
    SBUtils.freeAndNil(AcceptableCAsRef);
    FAcceptableCAs = (ArrayList)AcceptableCAsRef[0];
    super.Destroy();
  }
  
  public boolean getFallbackConnection()
  {
    boolean result = false;
    result = FFallbackConnection;
    return result;
  }
  
  public void setFallbackConnection(boolean newValue)
  {
    FFallbackConnection = newValue;
  }
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
  static
  {
    fpc_init_typed_consts_helper();
  }
  
}
