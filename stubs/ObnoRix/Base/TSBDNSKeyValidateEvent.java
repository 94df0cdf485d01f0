// Stand-in for the missing base library: the event that asks whether a DNSSEC key is valid.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBDNSKeyValidateEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbDNSKeyValidateEventCallback(TObject Sender, TElDNSPublicKeyRecord Key, boolean[] Valid);
  }

  public TSBDNSKeyValidateEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBDNSKeyValidateEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBDNSKeyValidateEvent()
  {
  }

  public final void invoke(TObject Sender, TElDNSPublicKeyRecord Key, boolean[] Valid)
  {
    invokeObjectFunc(new Object[] {Sender, Key, Valid});
  }

  public TSBDNSKeyValidateEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbDNSKeyValidateEventCallback", new Class[] {TObject.class, TElDNSPublicKeyRecord.class, boolean[].class}).method.fpcDeepCopy(method);
  }
}
