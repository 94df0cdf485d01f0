/*
 * Record type with no fields and only an empty constructor.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseRecordType;

final class NestedVars377 extends FpcBaseRecordType
{
  
  public NestedVars377()
  {
  }
}
