/*
 * Wraps a handler that receives a sender, request parameters and a client certificate type, so it
 * can be stored and called as a method pointer. invoke packs the three values into an argument
 * array for invokeObjectFunc.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBCertificateNeededEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbCertificateNeededEventCallback(TObject sender, TElCertificateNeededEventParams params, TClientCertificateType certificateType);
  }


  public TSBCertificateNeededEvent(Object inst, String methodName, Class[] argTypes)
  {
    super(inst, methodName, argTypes);
  }

  public TSBCertificateNeededEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBCertificateNeededEvent()
  {
  }

  public final void invoke(TObject Sender, TElCertificateNeededEventParams Params, TClientCertificateType CertificateType)
  {
    Object[] args = new Object[3];
    args[0] = Sender;
    args[1] = Params;
    args[2] = CertificateType;
    invokeObjectFunc(args);
  }

  /**
   * Binds the Callback method by name and parameter types on a temporary wrapper, then copies that
   * wrapper's method into this instance. The name string and type list have to match the interface
   * method.
   */
  public TSBCertificateNeededEvent(Callback callback)
  {
    Class[] types = new Class[3];
    types[0] = TObject.class;
    types[1] = TElCertificateNeededEventParams.class;
    types[2] =  TClientCertificateType.class;
    new FpcBaseProcVarType(callback, "tsbCertificateNeededEventCallback", types).method.fpcDeepCopy(super.method);
  }


}
