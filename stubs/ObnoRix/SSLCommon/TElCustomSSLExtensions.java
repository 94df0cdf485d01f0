// Stand-in for the missing shared SSL library: the hello extensions of one side.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.TObject;

public class TElCustomSSLExtensions extends TObject
{
  protected TElServerNameSSLExtension FServerName = new TElServerNameSSLExtension();

  public TElServerNameSSLExtension getServerName()
  {
    return FServerName;
  }
}
