// Stand-in for the missing Free Pascal runtime library: a method pointer, the method and its instance.
package org.freepascal.rtl;

import java.lang.reflect.Method;

public class TMethod
{
  public Method code;
  public Object data;

  public final void fpcDeepCopy(TMethod Dest)
  {
    Dest.code = code;
    Dest.data = data;
  }
}
