/*
 * Wraps a handler that receives a sender, a status type and raw bytes. invoke passes the three
 * values through invokeObjectFunc. The Callback constructor resolves the byte-array parameter type
 * by name at run time and rethrows any failure unchecked.
 */
package ObnoRix.SSLClient;

import ObnoRix.SSLCommon.TSBCertificateStatusType;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBCertificateStatusEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbCertificateStatusEventCallback(TObject sender, TSBCertificateStatusType statusType, byte[] data);
  }


  public TSBCertificateStatusEvent(Object inst, String methodName, Class[] argTypes)
  {
    super(inst, methodName, argTypes);
  }

  public TSBCertificateStatusEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBCertificateStatusEvent()
  {
  }

  public final void invoke(TObject Sender, TSBCertificateStatusType StatusType, byte[] Data)
  {
    Object[] args = new Object[3];
    args[0] = Sender;
    args[1] = StatusType;
    args[2] = Data;
    invokeObjectFunc(args);
  }

  public TSBCertificateStatusEvent(Callback callback)
  {
    try {
    Class[] types = new Class[3];
    types[0] = TObject.class;
    types[1] = TSBCertificateStatusType.class;
    // "[B" is the JVM name of byte[], and Class.forName throws a checked exception that the catch
    // below converts.
    types[2] = Class.forName("[B");
    new FpcBaseProcVarType(callback, "tsbCertificateStatusEventCallback", types).method.fpcDeepCopy(super.method);
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * The generic throws clause lets a checked Throwable escape without being declared or wrapped;
   * the return type exists only so callers can write "throw".
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
