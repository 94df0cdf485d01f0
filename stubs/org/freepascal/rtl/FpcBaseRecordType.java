// Stand-in for the missing Free Pascal runtime library: the base of translated records.
package org.freepascal.rtl;

public class FpcBaseRecordType
{
  public void fpcDeepCopy(FpcBaseRecordType Dest)
  {
  }
}
