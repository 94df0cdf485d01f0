/*
 * Wraps a handler that takes only a sender and returns an X.509 certificate. invoke casts the
 * handler's return value to TElX509Certificate, so a handler that returns another type fails at
 * that cast.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.TElX509Certificate;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBCertificateNeededExEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    TElX509Certificate tsbCertificateNeededExEventCallback(TObject sender);
  }


  public TSBCertificateNeededExEvent(Object inst, String methodName, Class[] argTypes)
  {
    super(inst, methodName, argTypes);
  }

  public TSBCertificateNeededExEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBCertificateNeededExEvent()
  {
  }

  public final TElX509Certificate invoke(TObject Sender)
  {
    TElX509Certificate result = null;
    Object[] args = new Object[1];
    args[0] = Sender;
    result = (TElX509Certificate)invokeObjectFunc(args);
    return result;
  }

  /**
   * The binding is made from the method name and a one-element type list, so both have to match
   * the Callback signature.
   */
  public TSBCertificateNeededExEvent(Callback callback)
  {
    Class[] types = new Class[1];
    types[0] = TObject.class;
    new FpcBaseProcVarType(callback, "tsbCertificateNeededExEventCallback", types).method.fpcDeepCopy(super.method);
  }


}
