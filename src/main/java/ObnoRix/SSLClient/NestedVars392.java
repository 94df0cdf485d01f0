/*
 * Record holding one public TElSSLClient reference, which stays null until a caller sets it.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseRecordType;

final class NestedVars392 extends FpcBaseRecordType
{

  public TElSSLClient self;
  
  public NestedVars392()
  {
  }
}
