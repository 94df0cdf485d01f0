// Stand-in for the missing Free Pascal runtime library: the root object with Destroy and Free.
package org.freepascal.rtl;

public class TObject
{
  public TObject()
  {
  }

  public void Destroy()
  {
  }

  public final void Free()
  {
    Destroy();
  }
}
