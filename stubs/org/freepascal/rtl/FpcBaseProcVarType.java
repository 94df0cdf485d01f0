// Stand-in for the missing Free Pascal runtime library: a procedure variable bound to an instance's method.
package org.freepascal.rtl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FpcBaseProcVarType
{
  public TMethod method = new TMethod();

  public FpcBaseProcVarType()
  {
  }

  public FpcBaseProcVarType(TMethod M)
  {
    M.fpcDeepCopy(method);
  }

  /** Looks the method up through the class chain so protected handlers bind too. */
  public FpcBaseProcVarType(Object Inst, String MethName, Class[] Params)
  {
    for (Class c = Inst.getClass(); c != null && method.code == null; c = c.getSuperclass())
    {
      try
      {
        Method m = c.getDeclaredMethod(MethName, Params);
        m.setAccessible(true);
        method.code = m;
      }
      catch (NoSuchMethodException e)
      {
      }
    }
    if (method.code == null)
      throw new IllegalArgumentException("No method " + MethName);
    method.data = Inst;
  }

  public void fpcDeepCopy(FpcBaseProcVarType Dest)
  {
    method.fpcDeepCopy(Dest.method);
  }

  /** The handler's own exception reaches the caller unchanged. */
  protected Object invokeObjectFunc(Object[] Args)
  {
    Object result = null;
    try
    {
      result = method.code.invoke(method.data, Args);
    }
    catch (InvocationTargetException e)
    {
      throw FpcBaseProcVarType.<RuntimeException>sneaky(e.getCause());
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneaky(Throwable E) throws T
  {
    throw (T) E;
  }
}
