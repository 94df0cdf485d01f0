// Stand-in for the missing shared SSL library: the event that asks whether a server certificate is accepted.
package ObnoRix.SSLCommon;

import ObnoRix.Base.TElX509Certificate;
import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBCertificateValidateEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    boolean tsbCertificateValidateEventCallback(TObject Sender, TElX509Certificate Certificate);
  }

  public TSBCertificateValidateEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBCertificateValidateEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBCertificateValidateEvent()
  {
  }

  public final boolean invoke(TObject Sender, TElX509Certificate Certificate)
  {
    boolean result = false;
    result = (Boolean)invokeObjectFunc(new Object[] {Sender, Certificate});
    return result;
  }

  public TSBCertificateValidateEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbCertificateValidateEventCallback", new Class[] {TObject.class, TElX509Certificate.class}).method.fpcDeepCopy(method);
  }
}
