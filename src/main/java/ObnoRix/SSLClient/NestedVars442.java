/*
 * Record with two public byte arrays, both null until assigned.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseRecordType;

final class NestedVars442 extends FpcBaseRecordType
{

  public byte[] Extensions;
  
  public byte[] hiddenExtensions;
  
  public NestedVars442()
  {
  }
}
